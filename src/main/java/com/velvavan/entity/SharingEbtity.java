package com.velvavan.entity;

public class SharingEbtity {
}
