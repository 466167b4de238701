/*
 * Keeps a capped list of string ids in memory and mirrors it into a SharedPreferences file as a
 * JSON array. init opens the named file and appends the stored strings to the list. Each add
 * evicts the oldest entry at the cap, appends the new id, and rewrites the whole array. isContent
 * does a linear, exact-match search.
 */
package com.velvavan.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

//点赞的id
public class ZanIdsData {
    private static Context context;
    public static ArrayList<String> zan_ids = new ArrayList<>();
    private static SharedPreferences preferences;
    /**
     * Cap: once 20 ids are held, add removes index 0 before appending, so the list keeps the most
     * recent 20.
     */
    private static int num = 20;
    private static String name;

    public synchronized static void init(Context c, String n) {
        context = c;
        preferences = c.getSharedPreferences(n, Context.MODE_PRIVATE);
        name = n;
        if (preferences == null) {
            preferences.edit().putString(n, "").commit();
        } else {
            try {
                // A missing key parses as an empty array. A parse error is printed, and the list
                // keeps whatever was added before it.
                JSONArray jsonArray = new JSONArray(preferences.getString(n, "[]"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    zan_ids.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void add(int id) {
        if (zan_ids.size() >= num) {
            zan_ids.remove(0);
        }
        // The int is stored as text, so int and String ids share one format: add(5) stores "5",
        // which isContent("5") finds.
        zan_ids.add(id + "");
        save();
    }

    public static void add(String id) {
        if (zan_ids.size() >= num) {
            zan_ids.remove(0);
        }
        zan_ids.add(id);
        save();
    }

    public static boolean isContent(String id) {
        // null and the empty string are rejected up front, so neither is ever reported as present.
        // Other ids must match exactly: " 5" does not match "5".
        if (id == null || id.equals("")) {
            return false;
        }
        for (int i = 0; i < zan_ids.size(); i++) {
            if (zan_ids.get(i).equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static void save() {
        // Writing is skipped when the list is empty, leaving the previously stored array in place.
        if (zan_ids.size() > 0) {
            JSONArray jsonArray = new JSONArray(zan_ids);
            preferences.edit().putString(name, jsonArray.toString()).commit();
        }
    }
}
