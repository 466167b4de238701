package com.velvavan.entity;

public class City implements Comparable<City> {

    private String name;
    private String firstLetter;

    @Override
    public int compareTo(City another) {
        if (firstLetter.equals(another.firstLetter)) {
            return 0;
        } else if (firstLetter.equals("#")) {
            return 1;
        } else if (another.firstLetter.equals("#")) {
            return -1;
        }
        return firstLetter.compareTo(another.firstLetter);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
