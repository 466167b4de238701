/*
 * Shows the signed-in user's own posts as a paged pull-to-refresh list and resends posts kept in
 * local tables after an earlier send. Header refresh and footer load set newPpager and post
 * message 0 to mHander, so runMessage asks RequestInfo for that page. responseListener shows the
 * resend banner when pending rows exist, and getData parses the reply on a worker thread before
 * merging into tzEntities and rendering through message 3. Resending walks list by sendIndex:
 * pushTZ creates the post, uploadFile then sends its images, and only a confirmed upload deletes
 * the row and moves on to the next one.
 */
package com.velvavan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.task.AbThreadFactory;
import com.obbevio.util.AbLogUtil;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.velvavan.adapter.MyPostAdapter;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.WzEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyListView;
import com.velvavan.parent.ActivityListParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPost extends ActivityListParent implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Button nodata_resh;
    private MyPostAdapter mypostAdapter;
    /**
     * One-based page number. Header refresh resets it to 1, footer load adds one, and a failed
     * request steps it back while it is above 1.
     */
    private int newPpager = 1;
    /**
     * Record count of the most recently parsed page. It is written on the worker thread in
     * getData.
     */
    private int reshNum;
    private String user_id;
    /**
     * Rows bound to mypostAdapter. They are changed only inside the runnable posted to mHander, so
     * on the thread that owns the list view.
     */
    private List<WzEntity> tzEntities = new ArrayList<WzEntity>();
    /**
     * Helper for the local table. It opens on "failsave", and resetSendFail switches it to
     * "pushsave" once the failsave rows are used up.
     */
    private Table_Local table_TzOp;
    private LinearLayout post_failed;
    private TextView click_post;
    private TextView delect_post;
    private LinearLayout post_no_data;
    private LinearLayout no_post;
    /**
     * Pending posts read from the current local table. resetSendFail indexes into it with
     * sendIndex.
     */
    private ArrayList<WzEntity> list;
    private ArrayList<List<String>> imgurls;
    /**
     * Index in list of the entry now being resent. It advances only after that entry's image
     * upload reports success.
     */
    private int sendIndex = 0;
    private boolean isLogin;

    @Override
    public int setContentView() {

        return R.layout.activity_mypost;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void afertOp() {
        // init() runs before the listeners below are attached, because it assigns click_post,
        // delect_post, nodata_resh, post_no_data and the list views they need.
        this.title.setBackgroundColor(getResources().getColor(R.color.white));
        this.title_content.setTextColor(getResources().getColor(
                android.R.color.black));
        this.title_content.setText("我的提问");
        setBacktoFinsh(R.drawable.blue_back);
        init();
        super.afertOp();
        // Opens the screen in the header-refreshing state.
        this.mAbPullToRefreshView.headerRefreshing();
        this.contentList.setOnItemClickListener(this);
        this.click_post.setOnClickListener(this);
        this.delect_post.setOnClickListener(this);
        this.nodata_resh.setOnClickListener(this);
        this.post_no_data.setOnClickListener(this);
    }

    /**
     * Dispatches on the message code. 0 requests page newPpager for user_id, 1 restarts the header
     * refresh, and 3 renders tzEntities; any other code does nothing.
     */
    private void runMessage(int what) {
        switch (what) {
            case 0:// load the current page
                RequestInfo
                        .getMyTZLIST(this.getApplication(), user_id, newPpager
                                + "", responseListener);
                break;
            case 1:
                mAbPullToRefreshView.headerRefreshing();
                break;
            case 3:
                // The empty-state view tracks the merged list, not the last page, so a later empty
                // page leaves earlier rows on screen.
                if (tzEntities.size() <= 0) {
                    no_post.setVisibility(View.VISIBLE);
                } else {
                    no_post.setVisibility(View.GONE);
                }
                // Page 1 builds a fresh adapter, so a refresh drops the old one. For example,
                // after onFooterLoad moves to page 2, the appended rows appear through
                // notifyDataSetChanged on the adapter already set.
                if (newPpager == 1) {
                    mypostAdapter = new MyPostAdapter(tzEntities,
                            this);
                    contentList.setAdapter(mypostAdapter);
                } else {
                    mypostAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    public void init() {
        post_failed = (LinearLayout) findViewById(R.id.post_failed);
        post_no_data = (LinearLayout) findViewById(R.id.post_no_data);
        no_post = (LinearLayout) findViewById(R.id.no_post);
        nodata_resh = (Button) findViewById(R.id.nodata_resh);
        click_post = (TextView) findViewById(R.id.click_post);
        delect_post = (TextView) findViewById(R.id.delect_post);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.rf_mypost);
        contentList = (MyListView) findViewById(R.id.mylist_mypost);
        contentList.setSelector(android.R.color.transparent);
        // The user id comes from shared preferences under "u_id". It is sent with every page
        // request.
        user_id = Tools.getSharedPreferencesValues(getApplication(), "u_id");
        isLogin = Tools.getSharedPreferences(getApplication()).getBoolean(
                "isLogin", false);
        table_TzOp = new Table_Local(this, "failsave");
        // Pending resends are first read from the "failsave" table.
        list = table_TzOp.selectAll();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            runMessage(msg.what);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nodata_resh:
                mAbPullToRefreshView.headerRefreshing();
                break;
            case R.id.click_post:
                // The thread below only hides the banner, about two seconds later. The hide is in
                // finally, so it happens even if the sleep is interrupted. resetSendFail starts at
                // once on the main thread and does not wait for it.
                Tools.showTip(activity, "正在重新发送...");
                new Thread() {
                    public void run() {
                        try {
                            sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    post_failed.setVisibility(View.GONE);
                                }
                            });
                        }
                    }

                    ;
                }.start();
                resetSendFail();
                break;
            case R.id.delect_post:
                // Discards the pending entries both in memory and in whichever table table_TzOp
                // currently points to.
                list.clear();
                table_TzOp.delAll();
                post_failed.setVisibility(View.GONE);
                break;
            case R.id.post_no_data:
                mAbPullToRefreshView.headerRefreshing();
                break;
        }

    }

    /**
     * 重新发送
     */
    private void resetSendFail() {
        // Once sendIndex is past the end, the source switches to "pushsave". This includes an
        // empty list, since 0 > -1. For example, with two entries both uploaded, sendIndex is 2
        // and 2 > 1. If pushsave has rows they are resent from index 0; otherwise the banner hides
        // and message 1 refreshes the list.
        if (sendIndex > list.size() - 1) {
            table_TzOp.setThis_Table("pushsave");
            list = table_TzOp.selectAll();
            sendIndex = 0;
            if (list.size() > 0) {
                post_failed.setVisibility(View.VISIBLE);
                resetSendFail();
            } else {
                post_failed.setVisibility(View.GONE);
                mHander.obtainMessage(1).sendToTarget();
                list.clear();
            }

        } else {
            // Builds the create request from the entry at sendIndex. The content field is filled
            // from the entry's getType() value.
            OhHttpParams params = new OhHttpParams();
            params.put("user_id",
                    Tools.getSharedPreferencesValues(this, "u_id"));
            params.put("title", list.get(sendIndex).getTitle());
            // has_pic is "true" only for a non-null, non-empty image path list.
            if (list.get(sendIndex).getImgurls() != null
                    && list.get(sendIndex).getImgurls().size() > 0) {
                params.put("has_pic", "true");
            } else {
                params.put("has_pic", "false");
            }
            params.put("content", list.get(sendIndex).getType());
            params.put("category_id", list.get(sendIndex).getCategory_id());
            RequestInfo.pushTZ(this, params, new OhStringCallbackListener() {
                @Override
                public void onFinish() {
                    // Ends whichever pull gesture is still showing, whatever the outcome.
                    if (mAbPullToRefreshView.isPullLoading()) {
                        mAbPullToRefreshView.onFooterLoadFinish();
                    }
                    if (mAbPullToRefreshView.isPullRefreshing()) {
                        mAbPullToRefreshView.onHeaderRefreshFinish();
                    }
                }

                @Override
                public void onSuccess(String content) {
                    final String id;
                    try {
                        JSONObject j = new JSONObject(content);
                        // Only status 200 continues. The new post's id is read from
                        // response.records.id and goes into the upload URL.
                        if (j.getInt("status") == 200) {
                            JSONObject j1 = j.getJSONObject("response");
                            j1 = j1.getJSONObject("records");
                            id = j1.getString("id");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The size check skips the upload if list was cleared in the
                                    // meantime, for example by the delete action.
                                    if (list.size() > 0) {
                                        uploadFile(list.get(sendIndex).getImgurls(), id);
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    // A failed create shows the retry view. sendIndex is not advanced, so the
                    // resend chain stops at this entry.
                    post_no_data.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * post方式上传文件到服务器
     */
    private void uploadFile(final List<String> img_path, final String id) {
        // Runs on the shared executor because reading and Base64-encoding image files is slow. The
        // request itself is handed back to the UI thread.
        AbThreadFactory.getExecutorService().execute(
                new Runnable() {

                    @Override
                    public void run() {
                        final String url = "http://www.app-portal.example/common/user/topics/" + id + "/upload";
                        final OhHttpParams params = new OhHttpParams();
                        final StringBuilder files = new StringBuilder();
                        try {
                            // Encodes each image file and joins the results with commas, with no
                            // trailing comma. Two paths give "A,B"; a null or empty list gives an
                            // empty "pics" value.
                            for (int i = 0; img_path != null && i < img_path.size(); i++) {
                                String path = img_path.get(i);
                                File file = new File(path);
                                files.append(Tools.encodeBase64File(file));
                                if (i < img_path.size() - 1) {
                                    files.append(",");
                                }
                            }
                            params.put("pics", files.toString());
                            params.put("user_id", Tools.getSharedPreferencesValues(MyPost.this, "u_id"));
                            params.put("id", id);
                            final OhStringCallbackListener httpResponseListener = new OhStringCallbackListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onFinish() {
                                    cancleProgessDialog();
                                }

                                @Override
                                public void onSuccess(String content) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(content);
                                        // Success needs both status 200 and response.state true.
                                        // Only then is the local row deleted by its _id, sendIndex
                                        // advanced and resetSendFail called again, so entries go
                                        // out strictly one after another.
                                        if (jsonObject.getInt("status") == 200 && jsonObject.getJSONObject("response").getBoolean("state")) {
                                            Tools.showTip(activity, "重新发帖成功");
                                            try {
                                                table_TzOp.delAUTOINCREMENTID(list.get(sendIndex).get_id());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            sendIndex++;
                                            resetSendFail();
                                        } else if (jsonObject.getInt("status") != 200 && !jsonObject.getJSONObject("response").getBoolean("state")) {
                                            Tools.showTip(activity, "发帖失败");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    AbLogUtil.d(getClass(), "图片上传完毕");
                                }

                                @Override
                                public void onFailure(int statusCode, String content, Throwable error) {

                                }
                            };
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    RequestInfo.initDoPost(activity, url, params, httpResponseListener);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Parses one page of records off the main thread into a local list, then merges it on the main
     * thread.
     */
    private void getData(final String content) {
        // The page flag is captured before the background work, because newPpager can change while
        // parsing runs.
        final boolean firstPage = newPpager == 1;
        AbThreadFactory.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                final List<WzEntity> parsed = new ArrayList<WzEntity>();
                try {
                    JSONObject j = new JSONObject(content);
                    j = j.getJSONObject("response");
                    JSONArray ja = j.getJSONArray("records");
                    // A JSONException stops the loop partway through. Records parsed before it are
                    // still merged.
                    reshNum = ja.length();
                    for (int i = 0; i < reshNum; i++) {
                        WzEntity tze = new WzEntity();
                        List<String> l = new ArrayList<String>();
                        j = ja.getJSONObject(i);
                        tze.setTitle(j.getString("title"));
                        tze.setDistance_created_at(j.getString("distance_created_at"));
                        tze.setDate(j.getString("created_at"));
                        tze.setCategory_name(j.getString("category_name"));
                        tze.setCreator_name(j.getString("creator_name"));
                        tze.setPlNum(j.getString("comments_count"));
                        tze.setId(j.getString("id"));
                        tze.setCategory_parent_id(j.getString("parent_category_id"));
                        tze.setCategory_id(j.getString("category_id"));
                        // Optional keys are set only when present, so missing counts or images
                        // keep the entity's defaults.
                        if (j.has("vote_on")) {
                            tze.setZan(j.getBoolean("vote_on"));
                        }
                        if (j.has("votes_count")) {
                            tze.setVotes_count(j.getString("votes_count"));
                        }
                        if (j.has("shared_count")) {
                            tze.setShared_count(j.getString("shared_count"));
                        }
                        if (j.has("user_img")) {
                            tze.setUser_img(j.getString("user_img"));
                        }
                        if (j.has("images")) {
                            JSONArray j2 = j.getJSONArray("images");
                            for (int k = 0; k < j2.length(); k++) {
                                l.add(j2.getString(k));
                            }
                            tze.setImgurls(l);
                        }
                        parsed.add(tze);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posted even after a parse error, so the empty-state view and adapter still update.
                mHander.post(new Runnable() {
                    @Override
                    public void run() {
                        // The first page replaces the rows; later pages append to them.
                        if (firstPage) {
                            tzEntities.clear();
                        }
                        tzEntities.addAll(parsed);
                        runMessage(3);
                    }
                });
            }
        });
    }

    OhStringCallbackListener responseListener = new OhStringCallbackListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {

            if (mAbPullToRefreshView.isPullLoading()) {
                mAbPullToRefreshView.onFooterLoadFinish();
            }
            if (mAbPullToRefreshView.isPullRefreshing()) {
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }
        }

        @Override
        public void onSuccess(String content) {
            // The resend banner appears whenever pending local entries exist, checked on each
            // successful page load.
            if (list.size() > 0) {
                post_failed.setVisibility(View.VISIBLE);
            } else {
                post_failed.setVisibility(View.GONE);
            }
            getData(content);
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            // Rolls the page back so the next footer load asks for the same page again. For
            // example, a failed page 3 leaves newPpager at 2, and the next pull requests 3.
            if (newPpager > 1) {
                newPpager--;
            }
            post_no_data.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        TextView title = (TextView) view.findViewById(R.id.post_title);
        title.setTextColor(getResources().getColor(android.R.color.darker_gray));
        // A position equal to tzEntities.size() is the row after the last entry, so it opens
        // nothing. The title is grayed even there.
        if (position != tzEntities.size()) {
            Intent intent = new Intent(this.getApplication(), WzDetail.class);
            // The detail screen gets the topic URL built from the entry id, the entity itself, and
            // contentType 1.
            intent.putExtra("url", "http://www.app-portal.example/common/newest/forum/topics/" + tzEntities.get(position).getId());
            intent.putExtra("id", tzEntities.get(position).getId() + "");
            intent.putExtra("contentType", 1);
            intent.putExtra("wzentity", tzEntities.get(position));
            startActivity(intent);
        }
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // The page is incremented before the request is queued. onFailure undoes this if the load
        // fails.
        newPpager++;
        mHander.obtainMessage(0).sendToTarget();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        newPpager = 1;
        mHander.obtainMessage(0).sendToTarget();
    }

}
