package com.velvavan.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvavan.entity.City;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市数据:assets 中的 city.db(表 city:province、city),第一次使用时拷到数据库目录
 */
public class CityUtil {
    private final Context context;

    public CityUtil(Context context) {
        this.context = context;
    }

    private SQLiteDatabase open() {
        File file = context.getDatabasePath("city.db");
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                try (InputStream is = context.getAssets().open("city.db");
                     FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = is.read(buffer)) != -1) fos.write(buffer, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            }
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    private List<City> query(String column, String selection, String[] args) {
        List<City> list = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = open();
            cursor = db.query(true, "city", new String[]{column}, selection, args, null, null, "id", null);
            while (cursor.moveToNext()) {
                City city = new City();
                city.setName(cursor.getString(0));
                list.add(city);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return list;
    }

    /** 所有省份 */
    public List<City> getPrivince() {
        return query("province", null, null);
    }

    /** 某省的城市 */
    public List<City> getCity(String province) {
        return query("city", "province=?", new String[]{province});
    }
}
