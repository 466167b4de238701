/*
 * Keeps a capped list of integer ids in memory and mirrors it into a SharedPreferences file as a
 * JSON array string. init must run first. It opens the named preferences file and appends every
 * stored id to the static list. Each add drops the oldest entry once the list holds num ids,
 * appends the new one, and rewrites the whole array under the same key.
 */
package com.velvavan.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvavan.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

//不喜欢的id
public class DisLikeIdsData {
    private static Context context;
    public static ArrayList<Integer> dislike_ids = new ArrayList<>();

    /**
     * Cap on list size: with 20 ids held, adding a 21st removes index 0 first, so add keeps only
     * the latest 20.
     */
    private static int num = 20;
    private static SharedPreferences preferences = null;
    private static String name;

    public synchronized static void init(Context c, String n) {
        context = c;
        preferences = c.getSharedPreferences(n, Context.MODE_PRIVATE);
        name = n;
        if (preferences == null) {
            preferences.edit().putString(n, "").commit();
        } else {
            try {
                // A missing key reads as "[]", which gives an empty list. A malformed string
                // throws, the exception is only printed, and any ids already added stay in place.
                JSONArray jsonArray = new JSONArray(preferences.getString(n, "[]"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    dislike_ids.add(jsonArray.getInt(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void add(int id) {
        if (dislike_ids.size() >= num) {
            dislike_ids.remove(0);
        }
        dislike_ids.add(id);
        save();
    }

    public static void add(String id) {
        if (dislike_ids.size() >= num) {
            dislike_ids.remove(0);
        }
        // Integer.parseInt throws NumberFormatException for non-numeric text, so callers must pass
        // digits only.
        dislike_ids.add(Integer.parseInt(id));
        save();
    }

    /**
     * The int is autoboxed to Integer, so contains compares by value through equals.
     */
    public static boolean isContent(int id) {
        return dislike_ids.contains(id);
    }

    private static void save() {
        // An empty list is never written, so the stored array keeps its last non-empty content.
        if (dislike_ids.size() > 0) {
            JSONArray jsonArray = new JSONArray(dislike_ids);
            preferences.edit().putString(name, jsonArray.toString()).commit();
        }
    }
}
