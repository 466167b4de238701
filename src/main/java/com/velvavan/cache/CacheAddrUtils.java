/*
 * Keeps a local database cache of friends and groups for the user whose id is stored under "u_id",
 * and refreshes it from the server. For friends, the listener first receives the cached rows, and
 * after a non-empty server reply the user's rows are replaced and read back again, so it can be
 * called twice. For groups, only the server path runs: member avatars are flattened into a string
 * before saving, and the saved rows are read back. Request failures are ignored in both cases.
 */
package com.velvavan.cache;

import android.app.Activity;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.http.RequestInfo;
import com.velvavan.orm.db.sqlite.WhereBuilder;
import com.velvavan.orm.ex.DbException;
import com.velvavan.utils.DBmangerTools;
import com.velvavan.utils.LogUtils;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CacheAddrUtils {
    /**
     * The listener gets the cached list at once and, after a reply, either the reloaded cache or,
     * when the server list is empty, an empty list while the old cache stays in place.
     */
    public static void getFriendsList(final Activity mActivity, final OnFriendUpdataOve friendUpdataOve) {

        // Reads the cache first so the list can fill before the network answers.
        getDataFriend(mActivity, friendUpdataOve);
        RequestInfo.getFriendsList(mActivity, new OhStringCallbackListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);

                if (jsonObject.getInteger("status") == 200) {
                    List<RecordsBean> recordsBean = new ArrayList<RecordsBean>();
                    List<RecordsBean> records = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), RecordsBean.class);
                    if (records != null) {
                        recordsBean.clear();
                        recordsBean.addAll(records);
                    }
                    if (recordsBean != null && recordsBean.size() > 0) {
                        try {
                            // Deletes only the current user's rows before saving, so the cache is
                            // replaced rather than merged; if the delete fails, the save still
                            // runs.
                            DBmangerTools.getDbManger(mActivity).delete(RecordsBean.class, WhereBuilder.b("userId", "=", Tools.getSharedPreferencesValues(mActivity, "u_id")));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        for (RecordsBean feed : recordsBean) {
                            // The user id is set only when "u_id" is non-null and non-empty, and
                            // it must be a decimal integer or parseInt throws.
                            if (!(Tools.getSharedPreferencesValues(mActivity, "u_id") == null) && !Tools.getSharedPreferencesValues(mActivity, "u_id").equals(""))
                                feed.setUserId(Integer.parseInt(Tools.getSharedPreferencesValues(mActivity, "u_id")));
                        }
                        try {
                            DBmangerTools.getDbManger(mActivity).save(recordsBean);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        LogUtils.e("好友数据 缓存成功");
                        // Reads back from the database so the listener gets the sorted, stored
                        // list rather than the parsed reply.
                        getDataFriend(mActivity, friendUpdataOve);
                    } else if (friendUpdataOve != null)
                        friendUpdataOve.onUpdataOver(recordsBean);
                }
            }

            @Override
            public void onFailure(int responseCode, String failureMessage, Throwable error) {
            }
        });

    }

    /**
     * Queries rows whose userId equals the stored "u_id" and sorts them with
     * ConractsPinyinComparator. On a database error, the listener still runs, with an empty list.
     */
    public static void getDataFriend(Activity mActivity, OnFriendUpdataOve friendUpdataOve) {
        List<RecordsBean> recordsBean = new ArrayList<>();
        try {
            List<RecordsBean> records = DBmangerTools.getDbManger(mActivity).selector(RecordsBean.class).where("userId", "=", Tools.getSharedPreferencesValues(mActivity, "u_id")).findAll();
            if (records != null) {
                recordsBean.clear();
                recordsBean.addAll(records);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (recordsBean != null)
            Collections.sort(recordsBean, new ConractsPinyinComparator());
        if (friendUpdataOve != null)
            friendUpdataOve.onUpdataOver(recordsBean);
    }

    /**
     * Unlike the friends path, no cached data is sent before the request.
     */
    public static void getGroupList(final Activity mActivity, final OnGroupUpdataOve friendUpdataOve) {
        RequestInfo.getGroupList(mActivity, new OhStringCallbackListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);

                if (jsonObject.getInteger("status") == 200) {
                    List<GroupRecords> recordsBean = new ArrayList<GroupRecords>();
                    List<GroupRecords> records = JSON.parseArray(jsonObject.getJSONObject("response").getJSONArray("records").toJSONString(), GroupRecords.class);
                    if (records != null) {
                        recordsBean.clear();
                        recordsBean.addAll(records);
                    }
                    for (GroupRecords record : recordsBean) {
                        // setPhotoData fills the photos column, and the avatar line copies
                        // avatar_url into the field mapped to the "avatar_url" column so that it
                        // is saved.
                        record.setPhotoData();
                        record.setAvatar_url(record.getMessage_list_avatar_url());
                    }
                    if (recordsBean != null && recordsBean.size() > 0) {
                        try {
                            DBmangerTools.getDbManger(mActivity).delete(GroupRecords.class, WhereBuilder.b("userId", "=", Tools.getSharedPreferencesValues(mActivity, "u_id")));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // With an empty "u_id", the user's old rows are still deleted, but nothing
                        // is saved and the listener is not called.
                        if (!Tools.isEmpty(Tools.getSharedPreferencesValues(mActivity, "u_id"))) {
                            for (GroupRecords feed : recordsBean) {
                                feed.setUserId(Integer.parseInt(Tools.getSharedPreferencesValues(mActivity, "u_id")));
                            }
                            try {
                                DBmangerTools.getDbManger(mActivity).save(recordsBean);

                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            LogUtils.e("好友数据 缓存成功");
                            getDataGroup(mActivity, friendUpdataOve);
                        }
                    } else if (friendUpdataOve != null)
                        friendUpdataOve.onGroupUpdataOver(recordsBean);
                }
            }

            @Override
            public void onFailure(int responseCode, String failureMessage, Throwable error) {
            }
        });
    }

    /**
     * Returns rows in database order, unsorted; on a database error the listener receives an empty
     * list.
     */
    private static void getDataGroup(Activity mActivity, OnGroupUpdataOve friendUpdataOve) {
        List<GroupRecords> recordsBean = new ArrayList<>();
        try {
            List<GroupRecords> records = DBmangerTools.getDbManger(mActivity).selector(GroupRecords.class).where("userId", "=", Tools.getSharedPreferencesValues(mActivity, "u_id")).findAll();
            if (records != null) {
                recordsBean.clear();
                recordsBean.addAll(records);
            }
            for (GroupRecords record : recordsBean) {
                record.setAvatar_url(record.getMessage_list_avatar_url());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (friendUpdataOve != null)
            friendUpdataOve.onGroupUpdataOver(recordsBean);
    }

    public interface OnFriendUpdataOve {
        void onUpdataOver(List<RecordsBean> friendRecords);
    }

    public interface OnGroupUpdataOve {
        void onGroupUpdataOver(List<GroupRecords> groupRecords);
    }

}
