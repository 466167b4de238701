package com.velvavan.entity;

import java.util.List;

public class ProvinceModel {

    private List<CityModel> cityList;
    private String name;

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
