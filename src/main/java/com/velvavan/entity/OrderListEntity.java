package com.velvavan.entity;

/**
 * 订单实体类
 */
public class OrderListEntity {
}
