package com.velvavan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local tables that Table_Local reads and writes.
 */
public class SQLHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "velvavan.db";
    private static final int VERSION = 1;
    /** 收藏的资讯(sc)、问答(sct、scts),最近阅读(near、neart),推送(pushsave),发布失败(failsave) */
    private static final String[] ARTICLE_TABLES = {"sc", "sct", "scts", "near", "neart", "pushsave", "failsave"};

    public SQLHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : ARTICLE_TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER,"
                    + " typeid TEXT, type TEXT, tztype TEXT, country TEXT, title TEXT, date TEXT, ly TEXT, nickname TEXT,"
                    + " categoryid TEXT, categoryparentid TEXT, imgurls TEXT, img_url TEXT, plnum TEXT, userimg TEXT)");
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS adviser (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER,"
                + " name TEXT, org TEXT, period TEXT, logo TEXT, assurance TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS like (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER,"
                + " pic_file_name TEXT, title TEXT, pic_url TEXT, like_on TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS imuserinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER,"
                + " name TEXT, schoolname TEXT, user_icon TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
