/*
 * Shows the message centre for the user whose id is stored under u_id as two lists: one of comment
 * and like notices, and one of notifications. Two mutually exclusive check boxes switch between
 * the lists. afertOp styles the title bar and wires a clear-all dialog to other_down, then init
 * binds views and listeners and setData starts two independent requests. Each successful response
 * is parsed into MsgCenterEntity objects, stored in msgs or tzs and bound through a new
 * MsgCenterAdapter; a list with more than twenty entries gets a loading footer. Tapping a comment
 * entry opens WzDetail, and a successful clear empties both lists in place.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbImageUtil;
import com.obbevio.util.AbViewUtil;
import com.obbevio.view.pullview.AbListViewFooter;
import com.gc.materialdesign.widgets.Dialog;
import com.velvavan.adapter.MsgCenterAdapter;
import com.velvavan.entity.MsgCenterEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenter extends ActivityParent implements
        CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    /**
     * Comment and like entries behind message_list_pl, and the list onItemClick indexes by
     * position; null until the comment load succeeds.
     */
    private ArrayList<MsgCenterEntity> msgs;
    /**
     * Notification entries behind message_list_tz; null until the notification load succeeds.
     */
    private ArrayList<MsgCenterEntity> tzs;
    /**
     * Each adapter is replaced by a new one on every successful load of its list.
     */
    private MsgCenterAdapter msgAdapter;
    private MsgCenterAdapter msgTzAdapter;
    // 评论和赞
    private ListView message_list_pl;
    // 通知
    private ListView message_list_tz;
    // 切换图片
    private CheckBox message_to_pl;
    private CheckBox message_to_tz;

    /**
     * Holds only the most recently created footer, shared by both lists.
     */
    private AbListViewFooter footView;

    /**
     * Returns the layout resource this screen uses.
     */
    public int setContentView() {
        return R.layout.messagecenter;
    }

    @Override
    public void afertOp() {
        title.setBackgroundColor(getResources().getColor(R.color.white));
        title_content.setText("我的消息");
        setBacktoFinsh(R.drawable.blue_back);
        other.setText("清空");
        other.setTextColor(getResources().getColor(R.color.titlebar));
        // The dialog is built once and reused; each click re-applies its button texts and accept
        // listener before showing it.
        final Dialog dialog = new Dialog(activity, "消息列表", "是否清空消息列表?");
        other_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while configuring or showing the dialog is printed and swallowed,
                // so the click does nothing further.
                try {
                    dialog.setAcceptText("确定");
                    dialog.setCancelText("取消");
                    dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the same stored u_id value that setData uses for the comment
                            // request.
                            OhHttpParams params = new OhHttpParams();
                            params.put("user_id", Tools.getSharedPreferencesValues(
                                    MessageCenter.this, "u_id"));
                            // onFinish and onFailure are empty, so a failed clear leaves both
                            // lists unchanged and the dialog open.
                            RequestInfo.postClearMsg(MessageCenter.this, params,
                                    new OhStringCallbackListener() {
                                        @Override
                                        public void onFinish() {

                                        }

                                        @Override
                                        public void onFailure(int i, String s, Throwable throwable) {

                                        }

                                        @Override
                                        public void onSuccess(String s) {
                                            // Either list is still null if its load has not
                                            // succeeded. The comment list is assigned before its
                                            // records are parsed, so its adapter may still be
                                            // null and is checked too. Clearing in place
                                            // keeps the adapter bound to the same list, so
                                            // notifying is enough.
                                            if (msgs != null && msgAdapter != null) {
                                                msgs.clear();
                                                msgAdapter.notifyDataSetChanged();
                                            }
                                            if (tzs != null) {
                                                tzs.clear();
                                                msgTzAdapter.notifyDataSetChanged();
                                            }
                                            // The dialog is dismissed only here, after the server
                                            // reports success.
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        init();
    }

    /**
     * Looks views up by id, so it must run after the content view is set; listeners are attached
     * before setData requests data.
     */
    private void init() {
        message_list_pl = (ListView) findViewById(R.id.message_list_pl);
        message_list_tz = (ListView) findViewById(R.id.message_list_tz);
        message_to_pl = (CheckBox) findViewById(R.id.message_to_pl);
        message_to_tz = (CheckBox) findViewById(R.id.message_to_tz);
        // 监听
        message_list_pl.setOnItemClickListener(this);
        message_list_tz.setOnItemClickListener(this);
        message_to_pl.setOnCheckedChangeListener(this);
        message_to_tz.setOnCheckedChangeListener(this);
        // 设置左侧图标
        int wh = AbViewUtil.dp2px(activity, 7);
        // Each box gets its own selector drawable on its left, sized by wh, which is 7 dp
        // converted to device pixels.
        AbImageUtil.setTextViewDrableLeft(activity, message_to_pl, wh,
                R.drawable.selector_msg_c_n);
        AbImageUtil.setTextViewDrableLeft(activity, message_to_tz, wh,
                R.drawable.selector_msg_c_m);
        // The two loads finish independently and in either order, each filling only its own list
        // and adapter.
        setData();
    }

    /**
     * 设置数据
     */
    private void setData() {
        // 评论
        RequestInfo.getMessageList(MessageCenter.this,
                "comment_notify,assent_notify",
                Tools.getSharedPreferencesValues(this, "u_id"),
                new OhStringCallbackListener() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(int i, String s, Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        // Handles the comment_notify and assent_notify records. A JSONException
                        // thrown partway leaves msgs reassigned to a partly filled list with no
                        // new adapter, which is the case the clear handler guards against.
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only status 200 is handled; any other status leaves msgs and the
                            // comment list as they were.
                            if (jsonObject.getInt("status") == 200) {
                                JSONArray array = jsonObject.getJSONObject("response").getJSONArray("records");
                                msgs = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    // jsonObject is reused to point at each record, since the
                                    // outer response is not read again.
                                    jsonObject = array.getJSONObject(i);
                                    MsgCenterEntity entity = new MsgCenterEntity();
                                    entity.setBpl_content(jsonObject.getString("title"));
                                    entity.setName(jsonObject.getString("sender_name"));
                                    entity.setDis_date(jsonObject
                                            .getString("distance_created_at"));
                                    entity.setMsg_icon(jsonObject.getString("sender_avatar"));
                                    entity.setType(jsonObject.getString("type"));
                                    // Both branches set the id, but only entries whose type
                                    // differs from item_type[0] also read category_id, so records
                                    // of that type need not carry it.
                                    if (entity.getType().equals(
                                            StaticSetting.item_type[0])) {
                                        entity.setId(jsonObject.getString("id"));
                                    } else {
                                        entity.setId(jsonObject.getString("id"));
                                        entity.setCategory_id(jsonObject.getString("category_id"));
                                    }
                                    // Like notices are only flagged through setZan(true) and carry
                                    // no content; every other record reads comment_content and
                                    // passes it through Tools.replaceImgForHtml.
                                    if (jsonObject.getString("message_type")
                                            .equals("assent_notify")) {
                                        entity.setZan(true);
                                    } else {
                                        entity.setContent(Tools.replaceImgForHtml(jsonObject
                                                .getString("comment_content")));
                                    }
                                    msgs.add(entity);
                                }
                                // The comment list passes -1 and the notification list passes 0 as
                                // the adapter's third argument.
                                msgAdapter = new MsgCenterAdapter(MessageCenter.this, msgs, -1);
                                message_list_pl.setAdapter(msgAdapter);
                                // The footer is added only above twenty entries: twenty-one adds
                                // it, while exactly twenty does not.
                                if (msgs.size() > 20) {
                                    setListFoot(0);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        // 通知
        RequestInfo.getTzList(MessageCenter.this, new OhStringCallbackListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(String s) {
                // Notifications take their title from article_title, their date from published_at
                // and their content from content, again passed through Tools.replaceImgForHtml.
                // The same status and exception rules apply as for comments.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 200) {
                        JSONArray array = jsonObject.getJSONObject("response").getJSONArray("records");
                        tzs = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            jsonObject = array.getJSONObject(i);
                            MsgCenterEntity tz = new MsgCenterEntity();
                            tz.setBpl_content(jsonObject.getString("article_title"));
                            tz.setDate(jsonObject.getString("published_at"));
                            tz.setContent(Tools.replaceImgForHtml(jsonObject.getString("content")));
                            tzs.add(tz);
                        }
                        msgTzAdapter = new MsgCenterAdapter(MessageCenter.this, tzs, 0);
                        message_list_tz.setAdapter(msgTzAdapter);
                        // This uses the same threshold as the comment list, with type 1 selecting
                        // the notification list.
                        if (tzs.size() > 20) {
                            setListFoot(1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void setListFoot(int type) {
        // 设置底部加载
        if ((type == 0 ? message_list_pl : message_list_tz).getFooterViewsCount() <= 0) {
            // Because of the footer-count check, each list gets at most one footer even if this
            // runs again. Type 0 selects the comment list and any other value the notification
            // list.
            footView = new AbListViewFooter(this);
            footView.setState(AbListViewFooter.STATE_LOADING);
            footView.setText("正在推荐中...");
            footView.setProgressWH(32);
            footView.setFooterProgressBarDrawable(getResources().getDrawable(
                    R.drawable.animtion_rote));
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            footView.setLayoutParams(params);
            if (type == 0) {
                message_list_pl.addFooterView(footView);
            } else {
                message_list_tz.addFooterView(footView);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Notification rows have no detail action, so taps on them are ignored.
        if (parent.getId() == R.id.message_list_tz) return;
        // Once a footer is added, the footer row sits at position msgs.size(); for example, with
        // 25 messages a tap at position 25 is dropped here.
        if (position >= msgs.size()) return;
        // Entries whose type equals item_type[0] open as articles with contentType 0, and all
        // others open as forum topics with contentType 1. Both pass the entity id as the URL
        // suffix and as a string extra.
        if (msgs.get(position).getType().equals(StaticSetting.item_type[0])) {
            Intent intent = new Intent(activity, WzDetail.class);
            intent.putExtra("url", "http://www.news.example/common/newest/articles/"
                    + msgs.get(position).getId());
            intent.putExtra("id", "" + msgs.get(position).getId());
            intent.putExtra("contentType", 0);
            super.startAnimActivity(intent);
        } else {
            Intent intent = new Intent(activity, WzDetail.class);
            intent.putExtra("url", "http://www.news.example/common/newest/forum/topics/"
                    + msgs.get(position).getId());
            intent.putExtra("id", "" + msgs.get(position).getId());
            intent.putExtra("contentType", 1);
            super.startAnimActivity(intent);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.message_to_pl:
                // Keeps the two boxes opposite each other. Checking this box unchecks the
                // notification box, whose own callback then runs with isChecked false and shows
                // the comment list. setChecked fires the listener only when the state actually
                // changes, which stops the two callbacks from looping.
                message_to_tz.setChecked(isChecked ? false : true);
                // Only the side being unchecked switches lists. For example, checking the
                // notification box unchecks this one, which lands here with false, hides the
                // comment list, shows notifications and hides the clear action.
                if (!isChecked) {
                    message_list_pl.setVisibility(View.GONE);
                    message_list_tz.setVisibility(View.VISIBLE);
                    other.setVisibility(View.GONE);
                }
                break;
            case R.id.message_to_tz:
                message_to_pl.setChecked(isChecked ? false : true);
                // This mirrors the case above: unchecking this box shows the comment list and
                // brings back the clear action, which applies to comments.
                if (!isChecked) {
                    message_list_pl.setVisibility(View.VISIBLE);
                    message_list_tz.setVisibility(View.GONE);
                    other.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
