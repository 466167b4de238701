/*
 * Declares the cache contract for ChannelItem records: reads return rows as string-keyed maps,
 * while list, update and delete take an Android-style selection string with its positional
 * arguments, and updates carry their new values as ContentValues.
 */
package com.velvavan.dao;

import android.content.ContentValues;

import com.velvavan.my.ChannelItem;

import java.util.List;
import java.util.Map;

public interface ChannelDaoInface {
	public boolean addCache(ChannelItem obj);

	public Map<String, String> viewCache(String id, String[] ChannelName);

	public List<Map<String, String>> listCache(String selection,
			String[] selectionArgs);

	public boolean updateCache(ContentValues obj, String selection,
			String[] selectionArgs);

	public boolean deleteCache(String selection, String[] selectionArgs);

	public void clearFeedTable();
}
