/*
 * Keeps three integer state flags in the shared "other" preferences file, each behind a get/save
 * pair that reads with a default of 0 and writes through apply(), so the value is visible in
 * memory at once and reaches disk in the background.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.SharedPreferences;

public class StorageRongOtherUtil {

    private static final String rong_du_keeper_state = "rong_du_keeper_state";
    private static final String rong_d_d_state = "rongyun_dingdan_tixing_yuedu_zhuangtai";
    private static final String rong_feed_back_state = "rong_feed_back_state";

    public final static String XML_USER = "other";

    /**
     * Uses the user id itself as the file name, giving each id its own preferences file; none of
     * the state methods below go through it.
     */
    public static SharedPreferences getSharedPreferences(Context context, String userId) {
        String name = userId;
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getUserSharedPreferences(Context context) {
        return context.getSharedPreferences(XML_USER, Context.MODE_PRIVATE);
    }

    /**
     * Yields 0 both when the flag was saved as 0 and when it was never saved.
     */
    public static int getXdKeeperState(Context context) {
        return getUserSharedPreferences(context).getInt(rong_du_keeper_state, 0);
    }

    public static void saveXdKeeperState(Context context, int type) {
        SharedPreferences.Editor editor = getUserSharedPreferences(context).edit();
        editor.putInt(rong_du_keeper_state, type);
        editor.apply();
    }

    public static int getRongState(Context context) {
        return getUserSharedPreferences(context).getInt(rong_d_d_state, 0);
    }

    public static void saveRongState(Context context, int type) {
        SharedPreferences.Editor editor = getUserSharedPreferences(context).edit();
        editor.putInt(rong_d_d_state, type);
        editor.apply();
    }

    public static int getFeedBackState(Context context) {
        return getUserSharedPreferences(context).getInt(rong_feed_back_state, 0);
    }

    public static void saveFeedBackState(Context context, int type) {
        SharedPreferences.Editor editor = getUserSharedPreferences(context).edit();
        editor.putInt(rong_feed_back_state, type);
        editor.apply();
    }

}
