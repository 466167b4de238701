/*
 * Mirrors a user's server-side lists into four local tables and uploads the local contents back.
 * init must be called first to create the Table_Local helper. loadData then starts two callback
 * chains keyed by the stored "u_id": one fetches item_type[0] into "sc" and then item_type[1] into
 * "sct", and the other fetches item_type[0] into "near" and then item_type[1] into "neart". The
 * last step of each chain calls the registered RefershListen, so it can fire once per chain. Every
 * operation uses one shared Table_Local whose active table is switched with setThis_Table just
 * before it.
 */
package com.velvavan.data;

import android.content.Context;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.WzEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.myinterface.RefershListen;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynchronousData {

    private static Context context;
    private static RefershListen refershListen;
    /**
     * Shared by upData and all four listeners, which is why each of them selects its table
     * immediately before reading or writing.
     */
    private static Table_Local table_Local;

    public static RefershListen getRefershListen() {
        return refershListen;
    }

    public static void setRefershListen(RefershListen refershListen) {
        SynchronousData.refershListen = refershListen;
    }

    public static void init(Context c) {
        context = c;
        table_Local = new Table_Local(context, "sc");
    }

    public static void loadData() {
        // The stores and read requests are started independently, so their callbacks are not
        // ordered relative to each other.
        RequestInfo.getScList(context, Tools.getSharedPreferencesValues(context, "u_id"), StaticSetting.item_type[0], "1", responseListener);
        RequestInfo.getReadList(context, Tools.getSharedPreferencesValues(context, "u_id"), StaticSetting.item_type[0], "1", read_responseListener);
    }

    /**
     * Reads all four tables and sends two uploads: "stores" built from "sc" and "sct", and
     * "browses" built from "near" and "neart". Each table's ids become a comma-separated string.
     * For ids 3 and 7, the array prints as [3,7], and stripping the brackets leaves "3,7"; an
     * empty table gives "". Any id that does not parse as an integer throws NumberFormatException
     * and stops the method.
     */
    public static void upData() throws JSONException {

        table_Local.setThis_Table("sc");
        ArrayList<WzEntity> wzEntities = table_Local.selectAll();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < wzEntities.size(); i++) {
            jsonArray.put(Integer.parseInt(wzEntities.get(i).getId()));
        }
        // The object ends up with two keys, item_type[0] and item_type[1], and is sent as a single
        // JSON string parameter.
        jsonObject.put(StaticSetting.item_type[0], jsonArray.toString().replace("[", "").replace("]", ""));

        table_Local.setThis_Table("sct");
        wzEntities = table_Local.selectAll();
        JSONArray jsonArray1 = new JSONArray();
        for (int i = 0; i < wzEntities.size(); i++) {
            jsonArray1.put(Integer.parseInt(wzEntities.get(i).getId()));
        }
        jsonObject.put(StaticSetting.item_type[1], jsonArray1.toString().replace("[", "").replace("]", ""));

        OhHttpParams params = new OhHttpParams();
        params.put("user_id", Tools.getSharedPreferencesValues(context, "u_id"));
        params.put("stores", jsonObject.toString());
        // A null listener means the outcome of this upload is not handled here.
        RequestInfo.upDataLoacl(context, params, null);


        // The browse upload is built only after the stores request has been issued, so an
        // exception from here on still leaves the first upload sent.
        table_Local.setThis_Table("near");
        wzEntities = table_Local.selectAll();
        JSONObject jsonObject1 = new JSONObject();
        JSONArray jsonArray3 = new JSONArray();
        for (int i = 0; i < wzEntities.size(); i++) {
            jsonArray3.put(Integer.parseInt(wzEntities.get(i).getId()));
        }
        jsonObject1.put(StaticSetting.item_type[0], jsonArray3.toString().replace("[", "").replace("]", ""));

        table_Local.setThis_Table("neart");
        wzEntities = table_Local.selectAll();
        JSONArray jsonArray4 = new JSONArray();
        for (int i = 0; i < wzEntities.size(); i++) {
            jsonArray4.put(Integer.parseInt(wzEntities.get(i).getId()));
        }
        jsonObject1.put(StaticSetting.item_type[1], jsonArray4.toString().replace("[", "").replace("]", ""));

        OhHttpParams params1 = new OhHttpParams();
        params1.put("user_id", Tools.getSharedPreferencesValues(context, "u_id"));
        params1.put("browses", jsonObject1.toString());
        RequestInfo.upReadDataLoacl(context, params1, null);
    }

    /**
     * First step of the stores chain. It replaces the "sc" contents with the parsed item_type[0]
     * list, then requests item_type[1] with the same user and "1" arguments.
     */
    private static OhStringCallbackListener responseListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            ArrayList<WzEntity> wzEntities = Data.jxNews(content);
            table_Local.setThis_Table("sc");
            // Clearing before inserting makes the table a full replacement of the server list
            // rather than a merge.
            table_Local.delAll();
            for (int i = 0; i < wzEntities.size(); i++) {
                table_Local.addSc(wzEntities.get(i));
            }
            RequestInfo.getScList(context, Tools.getSharedPreferencesValues(context, "u_id"), StaticSetting.item_type[1], "1", responseListener_);

        }

        // Failures are ignored, so the chain ends here: "sct" is not refreshed and the listener is
        // never notified.
        @Override
        public void onFailure(int errorNo, String error, Throwable strMsg) {
        }

        @Override
        public void onFinish() {
        }
    };
    /**
     * Second step of the stores chain. It replaces "sct" with the item_type[1] list, then notifies
     * the refresh listener if one is set.
     */
    private static OhStringCallbackListener responseListener_ = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            table_Local.setThis_Table("sct");
            table_Local.delAll();
            ArrayList<WzEntity> wzEntities = Data.jxNews(content);
            for (int i = 0; i < wzEntities.size(); i++) {
                table_Local.addSc(wzEntities.get(i));
            }
            if (refershListen != null) {
                refershListen.resh();
            }
        }

        @Override
        public void onFailure(int errorNo, String error, Throwable strMsg) {
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * First step of the read chain. Unlike the stores chain, it does not clear "near", so fetched
     * entries are added through addSc to whatever the table already holds.
     */
    private static OhStringCallbackListener read_responseListener = new OhStringCallbackListener() {


        @Override
        public void onSuccess(String content) {
            table_Local.setThis_Table("near");
            ArrayList<WzEntity> wzEntities = Data.jxNews(content);
            for (int i = 0; i < wzEntities.size(); i++) {
                table_Local.addSc(wzEntities.get(i));
            }
            // The follow-up request is only made on success, so a failed first fetch leaves
            // "neart" untouched.
            RequestInfo.getReadList(context, Tools.getSharedPreferencesValues(context, "u_id"), StaticSetting.item_type[1], "1", read_responseListener_);
        }

        @Override
        public void onFailure(int errorNo, String error, Throwable strMsg) {
        }

        @Override
        public void onFinish() {
        }
    };
    /**
     * Second step of the read chain. It appends the item_type[1] entries into "neart" without
     * clearing, then notifies the listener.
     */
    private static OhStringCallbackListener read_responseListener_ = new OhStringCallbackListener() {


        @Override
        public void onSuccess(String content) {
            table_Local.setThis_Table("neart");
            ArrayList<WzEntity> wzEntities = Data.jxNews(content);
            for (int i = 0; i < wzEntities.size(); i++) {
                table_Local.addSc(wzEntities.get(i));
            }
            if (refershListen != null) {
                refershListen.resh();
            }
        }

        @Override
        public void onFailure(int errorNo, String error, Throwable strMsg) {
        }

        @Override
        public void onFinish() {
        }
    };
}
