/*
 * Maps table cache_http with one private userId field and no accessors.
 */
package com.velvavan.cache;

import com.velvavan.orm.db.annotation.Table;

@Table(name = "cache_http")
public class HttpRequestDbEntity {
    private String userId;
}
