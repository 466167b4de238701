package com.velvavan.entity;

import java.util.List;

public class WiftEntity {

    private String country_ename;
    private String country_name;
    private List<String> daleis;
    private List<String> keys;
    private List<List<String>> maps;
    private boolean select;

    public String getCountry_ename() {
        return country_ename;
    }

    public void setCountry_ename(String country_ename) {
        this.country_ename = country_ename;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public List<String> getDaleis() {
        return daleis;
    }

    public void setDaleis(List<String> daleis) {
        this.daleis = daleis;
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public List<List<String>> getMaps() {
        return maps;
    }

    public void setMaps(List<List<String>> maps) {
        this.maps = maps;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
