/*
 * Empty serializable class with no fields or methods.
 */
package com.velvavan.cache;

import java.io.Serializable;

public class GroupPhotos implements Serializable {
}
