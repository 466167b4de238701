package com.velvavan.utils;

import android.content.Context;

import com.velvavan.entity.City;
import com.velvavan.entity.CityModel;
import com.velvavan.entity.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份及其城市列表(取自 city.db)
 */
public class XMLCityUtil {

    public static List<ProvinceModel> getProvinceLisy(Context context) {
        CityUtil cityUtil = new CityUtil(context);
        List<ProvinceModel> provinces = new ArrayList<>();
        for (City p : cityUtil.getPrivince()) {
            ProvinceModel province = new ProvinceModel();
            province.setName(p.getName());
            List<CityModel> cities = new ArrayList<>();
            for (City c : cityUtil.getCity(p.getName())) {
                CityModel city = new CityModel();
                city.setName(c.getName());
                cities.add(city);
            }
            province.setCityList(cities);
            provinces.add(province);
        }
        return provinces;
    }
}
