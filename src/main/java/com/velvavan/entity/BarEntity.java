package com.velvavan.entity;

public class BarEntity {
}
