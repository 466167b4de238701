// Stand-in for the Baidu location SDK: the address of a fix (empty where the setting names none)
package com.baidu.location;

public final class Address {
    public final String province;
    public final String city;

    Address(String province, String city) {
        this.province = province;
        this.city = city;
    }
}
