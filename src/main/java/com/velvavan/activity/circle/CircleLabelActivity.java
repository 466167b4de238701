/*
 * Shows a paged, pull-to-refresh list of circle posts for one label named in the launching intent,
 * and lets the user comment on, reply to, repost, share, report and delete those posts. getPosts
 * requests the page held in page, and its callback fills the feeds list that the adapter shares,
 * then ends the list's refresh or load-more state. The adapter calls back through OnCallBack:
 * comment() stores the target post and reply in fields that onComment and its listener read later,
 * so it must run before a comment is sent. keyboardPatch is turned off while a share dialog is
 * open and on again when the dialog is confirmed or dismissed. The RxBus subscription made in
 * addOnclick feeds accept until onDestroy disposes it.
 */
package com.velvavan.activity.circle;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.adapter.ClrcleLabelAdapter;
import com.velvavan.content.Content;
import com.velvavan.entity.CircleDetailEntity;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.ImagesBean;
import com.velvavan.entity.LabeBean;
import com.velvavan.entity.ObjectEntity;
import com.velvavan.entity.SeekSearchModel;
import com.velvavan.event.DeleteCircleEvent;
import com.velvavan.http.RequestInfo;
import com.velvavan.httputils.HttpParams;
import com.velvavan.my.ShareCircleDialog;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.popuwind.CircleDetailSharePopuWindows;
import com.velvavan.popuwind.ShowImageDialog;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.rxevent.rxbus.pojo.Msg;
import com.velvavan.utils.KeyboardPatch;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleLabelActivity extends AppCompatActivity implements View.OnClickListener, Consumer<Msg>, ClrcleLabelAdapter.OnCallBack, ShareCircleDialog.OnShareCircleDialogClickListener, CircleDetailSharePopuWindows.OnShareCircleDetaileToListener, PlatformActionListener {

    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.include_left_tv)
    TextView includeLeftTv;
    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.circle_Label_xrecycle)
    XRecyclerView circleLabelXrecycle;
    @Bind(R.id.circle_TV)
    TextView circleTV;
    @Bind(R.id.circleoff_rela)
    RelativeLayout circleoffRela;
    @Bind(R.id.labellayout)
    LinearLayout labellayout;
    /**
     * One-based page number of the request in flight: refresh sets it to 1, load-more adds 1, and
     * a failed load-more takes the 1 back off.
     */
    private int page = 1;
    /**
     * The same list object is handed to the adapter, so clearing or appending here changes what
     * the adapter shows; it holds FeedsBean items cast back in comment().
     */
    private List<Object> feeds = new ArrayList<>();
    private String category;
    private LabeBean circleOfFriendsposts;
    private SeekSearchModel.ResponseBean.SchoolsBean schoolsBean;
    ClrcleLabelAdapter adapter;
    /**
     * Stays 0 when the intent has no "type" extra, which makes getPosts use its default endpoint.
     */
    private int type;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: views must be bound before addOnclick uses them, and addOnclick must
        // create the adapter before initView calls getPosts, whose callback writes to the adapter.
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_circle_label);
        ButterKnife.bind(this);
        addOnclick();
        initView();
    }

    void initView() {
        consultTV.setVisibility(View.GONE);
        if(getIntent().hasExtra("type")){
            type=getIntent().getIntExtra("type",-1);
        }
        category = getIntent().getStringExtra("category");
        // LABEL is static, so it holds the label only while this screen is alive; onDestroy resets
        // it to the empty string.
        LABEL = category;
        moreIV.setVisibility(View.GONE);
        titleNameTV.setText("＃" + category);
        // Sets up a default school from the saved preferences; a choice made on the school picker
        // replaces it in onActivityResult.
        schoolsBean = new SeekSearchModel.ResponseBean.SchoolsBean();
        schoolsBean.setName("" + Tools.getSharedPreferencesValues(this, "school_name"));
        if (Tools.getSharedPreferencesValues(this, "school_id") != null) {
            // The id is only set when a saved school id exists; otherwise the bean keeps its
            // default id.
            schoolsBean.setId(Integer.parseInt(Tools.getSharedPreferencesValues(this, "school_id")));
        }
        getPosts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops accept from being called after the activity is gone.
        LABEL = "";
        evenBus.dispose();
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    void addOnclick() {
        // These two views are looked up by hand rather than bound, so they are only usable after
        // this line runs.
        fragment_bottom_rela = (RelativeLayout) findViewById(R.id.label_bottom_rela);
        comment_inputpl = (EditText) findViewById(R.id.circle_inputpl);
        contentHeaderLeftImg.setOnClickListener(this);
        circleTV.setOnClickListener(this);
        comment_inputpl.setOnKeyListener(onKey);
        keyboardPatch = KeyboardPatch.patch(this, findViewById(R.id.labellayout), new RecyListViewOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions below 1 hide the comment bar if it is showing; any other position
                // shows a hidden bar and moves focus into the input.
                if (position < 1) {
                    if (null != fragment_bottom_rela && fragment_bottom_rela.getVisibility() == View.VISIBLE) {
                        fragment_bottom_rela.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (null != fragment_bottom_rela && fragment_bottom_rela.getVisibility() == View.INVISIBLE) {
                        fragment_bottom_rela.setVisibility(View.VISIBLE);
                        comment_inputpl.setFocusable(true);
                        comment_inputpl.setFocusableInTouchMode(true);
                        comment_inputpl.requestFocus();
                    }
                }
            }
        });
        keyboardPatch.enable();
        LinearLayoutManager Recyclemanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        circleLabelXrecycle.setNestedScrollingEnabled(false);
        circleLabelXrecycle.setLayoutManager(Recyclemanager);
        circleLabelXrecycle.setPullRefreshEnabled(true);
        circleLabelXrecycle.setLoadingMoreEnabled(true);
        circleLabelXrecycle.setLoadingMoreProgressStyle(12);
        // Each gesture only changes page and then reloads; the callback uses page to decide
        // between replacing and appending the list.
        circleLabelXrecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getPosts();
            }

            @Override
            public void onLoadMore() {
                page = page + 1;
                getPosts();
            }
        });
        // The adapter reports item actions back to this activity through setOnCallBack.
        adapter = new ClrcleLabelAdapter(this);
        adapter.setOnCallBack(this);
        adapter.setFeeds(feeds);
        circleLabelXrecycle.setAdapter(adapter);
        // The comment bar starts hidden and appears only after comment() or the keyboard callback
        // shows it.
        fragment_bottom_rela.setVisibility(View.INVISIBLE);
        // Every Msg posted on the bus reaches accept until the subscription is disposed.
        evenBus = RxBus.getInstance().tObservable(Msg.class).subscribe(this);
    }

    /**
     * Request code that marks the school picker's result in onActivityResult.
     */
    public static final int SCHOOL_RES = 10024;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SCHOOL_RES) {
            // A picker closed without a result returns no data, and the current school is kept.
            if (null == data) {
                return;
            }
            schoolsBean = (SeekSearchModel.ResponseBean.SchoolsBean) data.getSerializableExtra("school");

        }
    }

    /**
     * Sends page, label name and a page size of 6. The topic endpoint is used only when type
     * equals TYPE_QUES; TYPE_MATE and every other value, including the default 0, use the im
     * endpoint.
     */
    private void getPosts() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", "" + page);
        httpParams.put("name", "" + category);
        httpParams.put("per", 6 + "");
        if(type==Content.TYPE_MATE){
            RequestInfo.getImCirclelabe(this, "https://www.circle-app.example/api/v1.2.7/im/categories/posts", httpParams, postsListener_httpcallback);
        }else if(type==Content.TYPE_QUES){
            RequestInfo.getImCirclelabe(this, "https://www.circle-app.example/api/v1.2.7/topic/categories/posts", httpParams, postsListener_httpcallback);
        }else{
            RequestInfo.getImCirclelabe(this, "https://www.circle-app.example/api/v1.2.7/im/categories/posts", httpParams, postsListener_httpcallback);
        }
    }

    private OhStringCallbackListener postsListener_httpcallback = new
            OhStringCallbackListener
            () {

                @Override
                public void onSuccess(String content) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // Splits long bodies into 4000-character log entries; a 9000-character
                        // body logs pieces starting at 0, 4000 and 8000, the last one 1000
                        // characters long.
                        if (content.length() > 4000) {
                            for (int i = 0; i < content.length(); i += 4000) {
                                if (i + 4000 < content.length()) {
                                    Log.i("this" + i, content.substring(i, i + 4000));
                                } else {
                                    Log.i("this" + i, content.substring(i, content.length()));
                                }
                            }
                        } else {
                            Log.i("this", content);

                        }

                        if (jsonObject.getInt("status") == 200) {
                            circleOfFriendsposts = JSON.parseObject(content, LabeBean.class);
                            // Page 1 replaces the whole list, so a refresh drops posts loaded
                            // earlier; later pages are appended in order after what is already
                            // shown.
                            if (page == 1) {
                                feeds.clear();
                                feeds.addAll(circleOfFriendsposts.getResponse().getRecords());
                            } else {
                                List<CircleOfFriendsposts.ResponseBean.FeedsBean> feedss = new ArrayList<>();
                                feedss = circleOfFriendsposts.getResponse().getRecords();
                                for (int i = 0; i < feedss.size(); i++) {
                                    feeds.add(feedss.get(i));
                                }
                            }

                            // The adapter gets the same list it already holds, so the call mainly
                            // makes it redraw the new contents.
                            adapter.setFeeds(feeds);
                        } else {
                            // Non-200 replies show the server's message when there is one and
                            // leave the list as it was.
                            if (jsonObject.has("message")) {
                                Tools.showTip(CircleLabelActivity.this, jsonObject.getString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    // Page 1 ends the pull-to-refresh spinner and any later page ends the
                    // load-more footer; the list stays stuck in its loading state if the matching
                    // call is missed.
                    if (page == 1) {
                        if (circleLabelXrecycle != null) {
                            circleLabelXrecycle.refreshComplete();
                        }
                    } else {
                        circleLabelXrecycle.loadMoreComplete();
                    }
                }

                @Override
                public void onFailure(int code, String content, Throwable error) {
                    // A failed load-more steps the page back so the same page is requested again.
                    if (page > 1) {
                        circleLabelXrecycle.loadMoreComplete();
                        page = page - 1;
                    }
                }
            };


    @Override
    public void onClick(View v) {
        // The comment button sends the typed text; the header's back image closes the screen.
        switch (v.getId()) {
            case R.id.circle_TV:
                onComment();
                break;
            case R.id.content_header_left_img:
                finish();
                break;

        }
    }

    /**
     * The reply being answered, or null for a plain comment on the post; set by comment() and read
     * by onComment.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments = null;
    /**
     * The post being commented on; onComment and onCommentListener read it, so it must be set by
     * comment() first.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean = null;
    public KeyboardPatch keyboardPatch;
    private Disposable evenBus;

    /**
     * Static label of the screen now open; it is empty when none is.
     */
    public static String LABEL="";
    @Override
    public void comment(int posoition, CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments) {
        fragment_bottom_rela.setVisibility(View.VISIBLE);
        comment_inputpl.setVisibility(View.VISIBLE);
        comment_inputpl.setFocusable(true);
        comment_inputpl.requestFocus();
        AbAppUtil.showSoftInput(this, comment_inputpl);
        this.comments = comments;
        this.feedsBean = (CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(posoition);
        comment_inputpl.setText("");
        if (comments != null) {
            comment_inputpl.setHint("回复 " + comments.getNick_name());
        } else {
            comment_inputpl.setHint("评论 " + feedsBean.getCreator_name());
        }

    }

    @Override
    public void onShare(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        onVelvaVan(feedsBean);
    }

    @Override
    public void onShowPopuShare(CircleOfFriendsposts.ResponseBean.FeedsBean created) {
        // Passes 0 to the popup when the saved user id matches the post's user id and 1 otherwise;
        // no saved id counts as someone else's post.
        if (Tools.getSharedPreferencesValues(this, "u_id") != null && Tools.getSharedPreferencesValues(this, "u_id").equals("" + created.getUser_id())) {
            //是否是自己发的帖子
            new CircleDetailSharePopuWindows(this, findViewById(R.id.labellayout), 0, created, this);
        } else {
            new CircleDetailSharePopuWindows(this, findViewById(R.id.labellayout), 1, created, this);
        }
    }

    @Override
    public void onToSelectSchool() { //跳往大学选择页
        // The picked school comes back to onActivityResult under SCHOOL_RES.
        startActivityForResult(new Intent(this, TranslateSchoolActivity.class).putExtra("school", schoolsBean.getName()), SCHOOL_RES);
    }

    /**
     * Turns keyboardPatch off while the repost dialog is open; onClickListener or
     * onClickDismissListener turns it on again. The first image's small version is used as the
     * preview, or an empty string when the post has no images.
     */
    public void onVelvaVan(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        keyboardPatch.disable();
        if (feed.getImages() != null && feed.getImages().size() > 0) {
            ShareCircleDialog.showDialog(this, feed.getCreator_name() + ":" + feed.getContent(), feed.getImages().get(0).getSmall(), feed, this);
        } else {
            ShareCircleDialog.showDialog(this, feed.getCreator_name() + ":" + feed.getContent(), "", feed, this);
        }
    }


    private OhStringCallbackListener onCommentListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // After a successful comment the post is fetched again, and its fresh record is
                // posted on RxBus so subscribers can update their copy.
                if (jsonObject.getInt("status") == 200) {
                    Tools.showTip(CircleLabelActivity.this, "评论成功", Gravity.TOP, 0, 300);
                    RequestInfo.getImCircleDetail(CircleLabelActivity.this, feedsBean.getId(), new OhStringCallbackListener() {
                        @Override
                        public void onSuccess(String content) {
                            CircleDetailEntity circleDetailEntity = JSON.parseObject(content, CircleDetailEntity.class);
                            if (circleDetailEntity.getStatus() == 200) {
                                circleDetailEntity.getResponse().getRecord().setComments(circleDetailEntity.getResponse().getRecord().getComments());
                                circleDetailEntity.getResponse().getRecord().setComments_count(circleDetailEntity.getResponse().getRecord().getComments_count());
                                // Copies the notify and selected messages from the response level
                                // onto the record, so subscribers get them with the post.
                                circleDetailEntity.getResponse().getRecord().setNotify_msg(circleDetailEntity.getResponse().getNotify_msg());
                                circleDetailEntity.getResponse().getRecord().setSelected_msg(circleDetailEntity.getResponse().getSelected_msg());
                                RxBus.getInstance().post(circleDetailEntity.getResponse().getRecord());

                            }
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onFailure(int code, String content, Throwable error) {

                        }
                    });
                    // The keyboard and comment bar are only closed on success; on failure both
                    // stay open with the typed text.
                    AbAppUtil.closeSoftInput(CircleLabelActivity.this, comment_inputpl);
                    fragment_bottom_rela.setVisibility(View.INVISIBLE);
                } else {
                    // A failure tip is shown only when the reply has a message field, and the
                    // server's own text is not shown.
                    if (jsonObject.has("message")) {
                        Tools.showTip(CircleLabelActivity.this, "评论失败", Gravity.TOP, 0, 300);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };

    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // If the event is a key-down event on the "enter" button
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                // Returning false below lets the key event go on to its default handling after the
                // comment is sent.
                onComment();
            }
            return false;
        }
    };
    RelativeLayout fragment_bottom_rela;

    EditText comment_inputpl;



    /**
     * Sends the trimmed input as a comment on feedsBean and adds parent_id only when replying;
     * blank input shows a tip and nothing is sent.
     */
    private void onComment() {
        if (comment_inputpl.getText().toString().trim() == null || comment_inputpl.getText().toString().trim().equals("")) {
            Tools.showTip(CircleLabelActivity.this, "请输入评论内容 ", Gravity.TOP, 0, 300);
        } else {
            OhHttpParams params = new OhHttpParams();
            params.put("content", comment_inputpl.getText().toString().trim());
            params.put("user_id", Tools.getSharedPreferencesValues(this, "u_id"));
            if (comments != null) {
                params.put("parent_id", comments.getId() + "");
            }
            params.put("item_id", "" + feedsBean.getId());
            params.put("item_type", "6");
            RequestInfo.newcomments(this, params, onCommentListener);
        }
    }

    @Override
    public void onWechat(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // Each of the five platform share methods builds the same web-page share from the post's
        // content and sharing URL and differs only in the platform; results come back through
        // onComplete, onError and onCancel.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url()); // 标题的超链接
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this);
        wechat.share(sp);
    }

    @Override
    public void onWechatCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feed.getContent());
        sp.setTitleUrl(feed.getSharing_url()); // 标题的超链接
        sp.setUrl(feed.getSharing_url());
        sp.setSiteUrl(feed.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform1 = ShareSDK.getPlatform(WechatMoments.NAME);
        platform1.setPlatformActionListener(this);
        platform1.share(sp);
    }

    @Override
    public void onSinaCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feedsBean.getContent());
        sp.setTitleUrl(feedsBean.getSharing_url()); // 标题的超链接
        sp.setUrl(feedsBean.getSharing_url());
        sp.setSiteUrl(feedsBean.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onQQFriend(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feedsBean.getContent());
        sp.setTitleUrl(feedsBean.getSharing_url()); // 标题的超链接
        sp.setUrl(feedsBean.getSharing_url());
        sp.setSiteUrl(feedsBean.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onQQCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(feedsBean.getContent());
        sp.setTitleUrl(feedsBean.getSharing_url()); // 标题的超链接
        sp.setUrl(feedsBean.getSharing_url());
        sp.setSiteUrl(feedsBean.getSharing_url());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onReport(CircleOfFriendsposts.ResponseBean.FeedsBean created) {
        report(created);
    }

    @Override
    public void onDelete(CircleOfFriendsposts.ResponseBean.FeedsBean created) {
        removeComment(created);
    }


    @Override
    public void onQianfandulin(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        keyboardPatch.disable();
        if (feed.getImages() != null && feed.getImages().size() > 0) {
            ShareCircleDialog.showDialog(this, feed.getCreator_name() + ":" + feed.getContent(), feed.getImages().get(0).getSmall(), feed, this);
        } else {
            ShareCircleDialog.showDialog(this, feed.getCreator_name() + ":" + feed.getContent(), "", feed, this);
        }
    }

    @Override
    public void onClickListener(ShareCircleDialog promptDialog) {
        AbAppUtil.closeSoftInput(this, promptDialog.getEditTv());
        CircleOfFriendsposts.ResponseBean.FeedsBean feed = promptDialog.getFeed();
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("kind", "sharing");
        if (feed.getKind() == 4) {
            ohHttpParams.put("content", promptDialog.getEditTv().getText().toString().trim() + "//" + feed.getCreator_name() + ":" + feed.getContent());
        } else {
            ohHttpParams.put("content", "" + promptDialog.getEditTv().getText().toString().trim());
        }
        ohHttpParams.put("share_id", "" + feed.getId());
        RequestInfo.postImCircle(this, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                ObjectEntity objectEntity = JSON.parseObject(content, ObjectEntity.class);
                if (objectEntity.getStatus() == 200) {
                    Toast.makeText(CircleLabelActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    page = 1;
                    getPosts();
                } else {
                    Toast.makeText(CircleLabelActivity.this, "" + objectEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
        });
        // The patch is turned on again as soon as the request is sent, not when its reply arrives.
        keyboardPatch.enable();
    }

    @Override
    public void onClickDismissListener(ShareCircleDialog promptDialog) {
        AbAppUtil.closeSoftInput(this, promptDialog.getEditTv());
        keyboardPatch.enable();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Asks the server to delete the post by id. On success it sends a DeleteCircleEvent on both
     * EventBus and RxBus, and this class does not remove the post from feeds itself.
     */
    private void removeComment(final CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        OhHttpParams ohHttpParams = new OhHttpParams();
        // A null feed sends the request without ids.
        if (null != feed) {
            ohHttpParams.put("ids", feed.getId() + "");
        }
        RequestInfo.getdelete(this, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        Tools.showTip(CircleLabelActivity.this, "删除成功", Gravity.TOP, 0, 300);
                        EventBus.getDefault().post(new DeleteCircleEvent(feed.getId()));
                        RxBus.getInstance().post(StaticSetting.CRICLE_DELETE, new DeleteCircleEvent(feed.getId()));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
        });
    }

    /**
     * Files a report on the post with item_type "1" and no text. A 200 reply whose message is
     * "success" counts as a new report, any other 200 reply as already reported, and every other
     * status or a reply that cannot be parsed as a failure.
     */
    private void report(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        OhHttpParams ohHttpParams = new OhHttpParams();
        if (null != feed) {
            ohHttpParams.put("item_id", "" + feed.getId());
        }
        ohHttpParams.put("item_type", "1");
        ohHttpParams.put("content", "");
        RequestInfo.user_reports(this, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        if (jsonObject.has("message") && jsonObject.getString("message").equals("success")) {
                            Tools.showTip(CircleLabelActivity.this, "举报成功", Gravity.TOP, 0, 300);
                        } else {
                            Tools.showTip(CircleLabelActivity.this, "已举报", Gravity.TOP, 0, 300);
                        }
                    } else {
                        Tools.showTip(CircleLabelActivity.this, "举报失败", Gravity.TOP, 0, 300);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Tools.showTip(CircleLabelActivity.this, "举报失败", Gravity.TOP, 0, 300);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }
        });


    }

    @Override
    public void accept(Msg msg) throws Exception {
        // Only CRICLE_SHOW_LELABE messages are handled: object carries the image list and other
        // the index to open. The dialog is shown through runOnUiThread so it runs on the UI thread
        // whatever thread posted the message.
        if (msg.code == StaticSetting.CRICLE_SHOW_LELABE) {
            runOnUiThread(() ->{
                ShowImageDialog.showImg(CircleLabelActivity.this,(List<ImagesBean>)msg.object, (Integer) msg.other);
            });

        }
    }
}
