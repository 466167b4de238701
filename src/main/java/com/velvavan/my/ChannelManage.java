package com.velvavan.my;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * The channel tables: "channel" holds every channel, "userchannel" the fixed ones the user keeps.
 */
public class ChannelManage {
    private static ChannelManage channelManage;
    private final SQLiteOpenHelper helper;

    private ChannelManage(SQLiteOpenHelper helper) {
        this.helper = helper;
        for (String table : new String[]{"channel", "userchannel"}) {
            helper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + table
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, name TEXT, parentid INTEGER, childid INTEGER)");
        }
    }

    public static synchronized ChannelManage getManage(SQLiteOpenHelper helper) {
        if (channelManage == null || channelManage.helper != helper) {
            channelManage = new ChannelManage(helper);
        }
        return channelManage;
    }

    public void deleteAllChannel() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("channel", null, null);
        db.delete("userchannel", null, null);
    }

    public void saveMainChannel(List<ChannelItem> items) {
        save("channel", items);
    }

    public void saveUserChannel(List<ChannelItem> items) {
        save("userchannel", items);
    }

    private void save(String table, List<ChannelItem> items) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (ChannelItem item : items) {
            ContentValues values = new ContentValues();
            values.put("id", item.getId());
            values.put("name", item.getName());
            values.put("parentid", item.getParentId());
            values.put("childid", item.getChildID());
            db.insert(table, null, values);
        }
    }

    public List<ChannelItem> getUserChannel() {
        List<ChannelItem> items = new java.util.ArrayList<ChannelItem>();
        android.database.Cursor c = helper.getReadableDatabase().query("userchannel", null, null, null, null, null, "id");
        while (c.moveToNext()) {
            ChannelItem item = new ChannelItem();
            item.setId(c.getInt(c.getColumnIndex("id")));
            item.setName(c.getString(c.getColumnIndex("name")));
            item.setParentId(c.getInt(c.getColumnIndex("parentid")));
            item.setChildID(c.getInt(c.getColumnIndex("childid")));
            items.add(item);
        }
        c.close();
        return items;
    }
}
