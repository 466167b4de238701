/*
 * Shows one question with its comments in a list and lets the user reply, vote, and delete or
 * report. onCreate binds the views and wires clicks, then initData reads the "id" extra and
 * requests the detail. questionListener parses the reply into record and builds a
 * QuestionDetailAdapter from it. record and adapter are shared state: the reply and vote listeners
 * change record in place and then push it back to the adapter. The bottom bar switches between the
 * soft keyboard and an emoji panel hosted in a fragment, and showImg opens a full-screen pager
 * over a list of image URLs.
 */
package com.velvavan.activity.consult;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.adapter.AbViewPagerAdapter;
import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AndroidKeyboardHeight;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.adapter.consult.QuestionDetailAdapter;
import com.velvavan.entity.QuestionDetailBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.umeng.analytics.MobclickAgent;
import com.wj.photoview.HackyViewPager;
import com.wj.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the emoji fragment listeners so taps in the panel edit commentInputpl. showImg,
 * goodAt and DeleteGoodAt are public, so the adapter, which is handed this activity, can reach
 * them.
 */
public class QuestionDetailActivity extends AppCompatActivity implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.question_detail_recycleview)
    XRecyclerView questionDetailRecycleview;
    @Bind(R.id.detail_inputpl)
    EmojiconEditText commentInputpl;
    @Bind(R.id.expre_iamge)
    ImageView expreIamge;
    @Bind(R.id.questionmojicons)
    FrameLayout commentemojicons;
    @Bind(R.id.bottom_rela)
    LinearLayout bottomRela;
    @Bind(R.id.more_IV)
    ImageView more_IV;
    @Bind(R.id.question_relative)
    View question_relative;

    /**
     * Question id from the intent's "id" extra, read in initData; the detail request, delete and
     * report all send it.
     */
    private String id;
    private QuestionDetailBean questionDetailBean;
    private QuestionDetailAdapter adapter;
    private EmojiconsFragment emojiconsFragment;
    /**
     * Image viewer dialog from the latest showImg call; each call replaces it with a new dialog.
     */
    public Dialog showalertDialog;
    private View contentView;
    /**
     * Menu from the latest showPopupWindow call; the delete and report listeners dismiss it after
     * a successful reply.
     */
    private PopupWindow mPopupWindow;


    /**
     * Null until questionListener succeeds. showPopupWindow and uploadFile check it, but the vote
     * listeners read it directly, so they need the detail to have loaded.
     */
    private QuestionDetailBean.response.record_ record;
    /**
     * Row index of the most recent goodAt or DeleteGoodAt call, read back in their listeners. 0
     * means the question itself; n > 0 means comment n - 1. Each reply sets it back to its own
     * call's value before its listener reads it.
     */
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the layout when the keyboard opens, so the bottom input bar stays
        // visible; STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtil.StatusBarLightMode(QuestionDetailActivity.this);
        setContentView(R.layout.activity_questiondetail);
        // Binding must come before addOnclike and initData, because both use the bound fields at
        // once.
        ButterKnife.bind(this);
        AndroidKeyboardHeight.assistActivity(this);
        addOnclike();
        initData();
    }

    void addOnclike() {
        // The status-bar spacer is shown only on API 22 and up; on 21 and below it is removed from
        // layout.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        more_IV.setVisibility(View.VISIBLE);
        more_IV.setOnClickListener(this);
        expreIamge.setOnClickListener(this);
        contentHeaderLeftImg.setOnClickListener(this);
        commentInputpl.setOnClickListener(this);
        commentInputpl.setOnKeyListener(onKey);

        // Both callbacks end the loading state at once without fetching anything, so the list
        // never pages; all comments arrive with the detail reply.
        questionDetailRecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                questionDetailRecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                questionDetailRecycleview.loadMoreComplete();
            }
        });
    }

    void initData() {
        // getStringExtra returns null when no "id" was passed; the detail request is still sent
        // with that value.
        id = getIntent().getStringExtra("id");
        titleNameTV.setText("我来回答");
        consultTV.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionDetailRecycleview.setLayoutManager(layoutManager);
        questionDetailRecycleview.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so only the load-more footer can reach the listener set in
        // addOnclike.
        questionDetailRecycleview.setPullRefreshEnabled(false);
        questionDetailRecycleview.setLoadingMoreProgressStyle(12);
        // Created once and reused; addBq checks the fragment tag so that opening the panel again
        // does not add it twice.
        emojiconsFragment = EmojiconsFragment.newInstance(false);
        questainDetailInterface();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img://返回按钮
                //判断键盘是否在显示
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // hideSoftInputFromWindow returns true only if the keyboard was showing. So a
                // press with the keyboard open clears the draft and panel through closeBq, and
                // only a press with the keyboard already closed finishes the screen.
                if (imm.hideSoftInputFromWindow(v.getWindowToken(), 0)) {//关闭软键盘开启方法
                    imm.showSoftInput(v, 0);
                    closeBq();
                } else {
                    finish();
                }
                break;
            case R.id.more_IV:
                showPopupWindow();
                break;
            case R.id.detail_inputpl:
                // Tapping the input hides the emoji panel so the panel gives way to typing.
                commentInputpl.setFocusable(true);
                commentInputpl.requestFocus();
                findViewById(R.id.questionmojicons).setVisibility(View.GONE);
                break;
            case R.id.expre_iamge://表情
                // expreIamge's selected flag tracks the panel: unselected opens the panel, while
                // selected hides it and shows the keyboard again. The flag is flipped after either
                // branch.
                if (!expreIamge.isSelected()) {
                    openBq();
                } else {
                    commentemojicons.setVisibility(View.GONE);
                    AbAppUtil.showSoftInput(QuestionDetailActivity.this, commentInputpl);
                }
                expreIamge.setSelected(!expreIamge.isSelected());
                break;
        }

    }

    private void showPopupWindow() {
        // The popup is rebuilt on every press, so its label always reflects the current record.
        mPopupWindow = null;
        contentView = LayoutInflater.from(this).inflate(R.layout.commentpopupwindow, null);
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setFocusable(true);// 这个很重要
        mPopupWindow.setOutsideTouchable(true);
        // With a background set and outside touch enabled, taps outside the content close the
        // popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView share = (TextView) contentView.findViewById(R.id.share);
        share.setVisibility(View.GONE);
        final TextView remove_TV = (TextView) contentView.findViewById(R.id.remove_TV);
        TextView return_TV = (TextView) contentView.findViewById(R.id.return_TV);
        // Before the detail loads, record is null, so the menu offers reporting; only the
        // question's creator gets the delete option.
        if (record != null && record.getIs_creator()) {
            remove_TV.setText("删除");
        } else {
            remove_TV.setText("举报");
        }

        remove_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label set above acts as the switch: its text decides between removeComment
                // and report.
                if (remove_TV.getText().toString().equals("删除")) {
                    removeComment();
                } else {
                    report();
                }

            }
        });
        return_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // question_relative only supplies the window to attach to; CENTER with zero offsets places
        // the full-screen popup.
        mPopupWindow.showAtLocation(question_relative, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends this screen's id as "ids". On status 200, deleteListener closes the screen.
     */
    void removeComment() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("ids", id + "");
        RequestInfo.adviser_getdelete(QuestionDetailActivity.this, ohHttpParams, deleteListener);
    }

    /**
     * 举报帖子
     */
    void report() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("item_id", id + "");
        ohHttpParams.put("item_type", "4");
        // The report carries empty content, so only the item id and type identify what is
        // reported.
        ohHttpParams.put("content", "");
        RequestInfo.user_question_reports(this, ohHttpParams, reportsListener);
    }

    OhStringCallbackListener deleteListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // Any status other than 200, and any network failure, leave the popup open with no
                // message.
                if (jsonObject.getInt("status") == 200) {
                    Tools.showTip(QuestionDetailActivity.this, "删除成功", Gravity.TOP, 0, 300);
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    // The screen is closed once the question is deleted.
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
        }
    };
    OhStringCallbackListener reportsListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // Status 200 shows one tip when response.success is true and a different one when
                // it is false; other statuses and malformed JSON show the failure tip.
                if (jsonObject.getInt("status") == 200) {
                    JSONObject response = jsonObject.getJSONObject("response");
                    boolean success = response.getBoolean("success");
                    if (success) {
                        Tools.showTip(QuestionDetailActivity.this, "举报成功", Gravity.TOP, 0, 300);
                    } else {
                        Tools.showTip(QuestionDetailActivity.this, "已举报", Gravity.TOP, 0, 300);
                    }
                    // report is only called from the popup's own button, so mPopupWindow is set
                    // when this runs.
                    mPopupWindow.dismiss();
                } else {
                    Tools.showTip(QuestionDetailActivity.this, "举报失败", Gravity.TOP, 0, 300);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Tools.showTip(QuestionDetailActivity.this, "举报失败", Gravity.TOP, 0, 300);
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }
    };

    private void closeBq() {
        // Clears the draft, closes the keyboard and hides the panel; used after a sent reply and
        // on back with the keyboard open.
        commentInputpl.setText("");
        AbAppUtil.closeSoftInput(QuestionDetailActivity.this, commentInputpl);
        commentemojicons.setVisibility(View.GONE);
    }

    /**
     * 打开表情框
     */
    private void openBq() {
        // Does nothing if the panel is already showing.
        if (commentemojicons.getVisibility() == View.GONE) {
            AbAppUtil.closeSoftInput(QuestionDetailActivity.this, commentInputpl);//关闭软件盘
            // The 100 ms wait runs off the UI thread, after closeSoftInput, so the keyboard can
            // start closing first. finally makes sure the panel is still added and shown if the
            // sleep is interrupted, and runOnUiThread moves the fragment and view calls back to
            // the main thread.
            new Thread() {
                public void run() {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        QuestionDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addBq();
                                commentemojicons.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }.start();
        }
    }

    private void addBq() {
        boolean b = false;
        // The support FragmentManager's getFragments can return null when nothing has been added
        // yet, so that case commits directly.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.questionmojicons, emojiconsFragment, EmojiconsFragment.class.toString()).commit();
        } else {
            for (int i = 0; i < fragments.size(); i++) {
                // Fragments are matched by tag, the class's toString text used in both commits, so
                // a panel already in the container is not replaced again.
                if (fragments.get(i).getTag().equals(EmojiconsFragment.class.toString())) {
                    b = true;
                    break;
                }
            }
            if (!b) {//如果包含了表情，则不需要重复添加表情
                getSupportFragmentManager().beginTransaction().replace(R.id.questionmojicons, emojiconsFragment, EmojiconsFragment.class.toString()).commit();
            }
        }
    }

    /**
     * 获取问题详情
     */
    void questainDetailInterface() {
        RequestInfo.getQuestionDETAID(this, id, questionListener);
    }

    OhStringCallbackListener questionListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    // The status is checked on a plain JSONObject first, and only then is the
                    // whole body mapped by fastjson into QuestionDetailBean. Any other status
                    // leaves the list empty with no message.
                    questionDetailBean = JSON.parseObject(content, QuestionDetailBean.class);
                    record = questionDetailBean.getResponse().getRecord();
                    // adapter is created only here, so the reply and vote listeners that use it
                    // depend on this reply having arrived.
                    adapter = new QuestionDetailAdapter(QuestionDetailActivity.this, record, QuestionDetailActivity.this);
                    questionDetailRecycleview.setAdapter(adapter);
                    adapter.setComments(record.getComments());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Tools.showToast(QuestionDetailActivity.this, "加载失败");
            }
        }

        @Override
        public void onFinish() {
        }

        // A network failure and malformed JSON both end in the same load-failure toast.
        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            Tools.showToast(QuestionDetailActivity.this, "加载失败");
        }
    };

    public void showImg(List<String> urls, int po) {
        View view = LayoutInflater.from(this).inflate(R.layout.watch_img, null);
        TextView img_position = (TextView) view.findViewById(R.id.img_position);
        HackyViewPager viewPager = (HackyViewPager) view.findViewById(R.id.vp);
        showalertDialog = new Dialog(this, R.style.fulldialog);
        showalertDialog.setContentView(view);
        showalertDialog.getWindow().setWindowAnimations(R.style.popwindow_anim_style);
        showalertDialog.show();
        List<String> imgs = new ArrayList<>();
        int position = po;
        // Copies urls in order, so imgs lines up with urls index by index.
        for (int i = 1; i < urls.size() + 1; i++) {
            imgs.add(urls.get(i - 1));
        }
        // Finds the first index in imgs whose URL equals urls[po]. With duplicates it opens the
        // first copy: urls [a, b, a] with po 2 gives position 0. po must be a valid index into
        // urls.
        for (int i = 0; i < imgs.size(); i++) {
            if (urls.get(position).equals(imgs.get(i))) {
                position = i;
                break;
            }
        }
        openLoadImgs(viewPager, showalertDialog, imgs, position, img_position, this);
        showalertDialog.setCanceledOnTouchOutside(true);
        // Sizes the dialog window to the screen, taking element 0 of getScreenWH as the width and
        // element 1 as the height.
        WindowManager.LayoutParams lp = showalertDialog.getWindow().getAttributes();
        lp.width = Tools.getScreenWH(this)[0];
        lp.height = Tools.getScreenWH(this)[1];
        showalertDialog.getWindow().setAttributes(lp);
    }

    /**
     * 打开加载图片界面
     *
     * @param viewPager
     * @param alertDialog
     * @param imgs
     * @param position
     */
    public void openLoadImgs(HackyViewPager viewPager, final Dialog alertDialog, List<String> imgs,
                             int position, final TextView textView, Context context) {
        // Builds one PhotoView per URL, each loaded by Glide; the pager shows them in list order.
        final ArrayList<View> mListViews = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            final PhotoView imageView = new PhotoView(context);

            Glide.with(context).load(imgs.get(i)).into(imageView);
            imageView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // A single tap cancels the viewer dialog; all three callbacks return false.
                    if (alertDialog != null) {
                        alertDialog.cancel();
                    }
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });
            mListViews.add(imageView);
        }
        viewPager.setAdapter(new AbViewPagerAdapter(context, mListViews));
        // The counter is 1-based: position 0 of 3 images shows "1/3", and each page change
        // rewrites it the same way.
        textView.setText(position + 1 + "/" + imgs.size());
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                textView.setText(arg0 + 1 + "/" + imgs.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }


    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ENTER on ACTION_DOWN sends, so one press sends once, and text that is empty
            // after trimming is refused with a toast. Returning false lets the EditText still
            // handle the key.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {//回车监听
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!commentInputpl.getText().toString().trim().isEmpty()) {
                        uploadFile();
                    } else {
                        Tools.showToast(QuestionDetailActivity.this, "回复内容不能为空");
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听返回键
                    AbAppUtil.closeSoftInput(QuestionDetailActivity.this, commentInputpl);
                }
            }
            return false;
        }
    };

    /**
     * 发表帖子的回复
     */
    void uploadFile() {
        // Needs record, so nothing is sent until the detail request has succeeded. The content is
        // sent untrimmed.
        if (record == null) {
            return;
        }
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("content", commentInputpl.getText().toString());//内容
        ohHttpParams.put("parent_id", "");//1级父ID
        ohHttpParams.put("item_id", record.getId() + "");//帖子ID
        ohHttpParams.put("item_type", "7");
        RequestInfo.PostQuestain(this, ohHttpParams, createQuestionListener);
    }

    /**
     * 回复问题
     */
    OhStringCallbackListener createQuestionListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    Tools.showToast(QuestionDetailActivity.this, "评论成功");
                    JSONObject response = jsonObject.getJSONObject("response");
                    JSONObject record = response.getJSONObject("record");
                    // Maps the reply's record field by field into a new comment and appends it to
                    // the end of the shared list. The local record shadows the field, hence the
                    // qualified QuestionDetailActivity.this.record. A missing key throws
                    // JSONException after the success toast has shown, and then nothing is
                    // appended.
                    QuestionDetailBean.response.record_.comments comments = new QuestionDetailBean.response.record_.comments();
                    comments.setId(record.getInt("id"));
                    comments.setNick_name(record.getString("creator_name"));
                    comments.setContent(record.getString("content"));
                    comments.setAvatar_url(record.getString("creator_avatar"));
                    comments.setCreated_at(record.getString("created_at"));
                    comments.setVoted(record.getBoolean("vote_on"));
                    comments.setSchool_name(record.getString("school_name"));
                    comments.setGender(record.getString("creator_gender"));
                    comments.setVotes_count(record.getInt("votes_count"));
                    QuestionDetailActivity.this.record.getComments().add(comments);
                    adapter.setComments(QuestionDetailActivity.this.record.getComments());
                    // closeBq clears the input only after the comment is added, so a reply that
                    // fails keeps the draft.
                    closeBq();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }
    };

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Looks up the same view bound as commentInputpl and lets the emoji library edit its text.
        EmojiconEditText mEditEmojicon = (EmojiconEditText) findViewById(R.id.detail_inputpl);
        EmojiconsFragment.input(mEditEmojicon, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconEditText mEditEmojicon = (EmojiconEditText) findViewById(R.id.detail_inputpl);
        EmojiconsFragment.backspace(mEditEmojicon);
    }

    /**
     * 添加答案好
     *
     * @param item_id
     */
    public void goodAt(String item_id, int position, String item_type) {
        // position picks the row that goodAtListener updates; item_id and item_type go to the
        // request unchanged.
        this.position = position;
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("item_id", item_id);
        ohHttpParams.put("item_type", item_type);
        RequestInfo.getGoodAt(QuestionDetailActivity.this, ohHttpParams, atPosition(position, goodAtListener));
    }
    /**
     * 删除答案好
     *
     * @param item_id
     */
    public void DeleteGoodAt(String item_id, int position, String item_type) {
        this.position = position;
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("item_id", item_id);
        ohHttpParams.put("item_type", item_type);
        RequestInfo.getDeleteGoodAt(QuestionDetailActivity.this, ohHttpParams, atPosition(position, DeletegoodAtListener));
    }

    /**
     * Wraps a listener so that its onSuccess first sets position back to pos. For example, goodAt
     * on row 3 followed by DeleteGoodAt on row 0 before either reply: when row 3's reply arrives,
     * position becomes 3 again, so goodAtListener updates comment 2 and not the question. onFinish
     * and onFailure pass straight through.
     */
    private OhStringCallbackListener atPosition(final int pos, final OhStringCallbackListener listener) {
        return new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                position = pos;
                listener.onSuccess(content);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                listener.onFailure(statusCode, content, error);
            }
        };
    }

    OhStringCallbackListener goodAtListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                    if (jsonObject1.getBoolean("success")) {
                        // Row 0 is the question: it is marked voted, its count goes up by one, and
                        // the user's stored "u_icon" is appended to the avatars. Row n updates
                        // comment n-1, so position 2 changes comments.get(1).
                        if (position == 0) {
                            record.setVoted(true);
                            int votes_count = record.getVotes_count() + 1;
                            record.setVotes_count(votes_count);
                            String u_icon = Tools.getSharedPreferencesValues(QuestionDetailActivity.this, "u_icon");
                            record.getVote_avatars().add(u_icon);
                            adapter.setRecord(record);
                            adapter.setIfparentgoodAt(true);
                        } else {
                            record.getComments().get(position - 1).setVoted(true);
                            int votes_count = record.getComments().get(position - 1).getVotes_count() + 1;
                            record.getComments().get(position - 1).setVotes_count(votes_count);
                            adapter.setComments(record.getComments());
                            adapter.setIfgoodAt(position);
                        }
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
        public void onFailure(int statusCode, String content, Throwable error) {

        }
    };
    OhStringCallbackListener DeletegoodAtListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                    if (jsonObject1.getBoolean("success")) {
                        if (position == 0) {
                            List<String> iconlist = new ArrayList<>();
                            // Drops the user's avatar by comparing the text between the first and
                            // second '?' of each URL; "x?abc" compares "abc". The stored icon and
                            // every avatar must contain a '?', or index 1 is out of range, and
                            // that exception is not caught here.
                            String[] icon = Tools.getSharedPreferencesValues(QuestionDetailActivity.this, "u_icon").split("\\?");
                            for (int i = 0; i < record.getVote_avatars().size(); i++) {
                                String[] fe = record.getVote_avatars().get(i).split("\\?");
                                if (!icon[1].equals(fe[1])) {
                                    iconlist.add(record.getVote_avatars().get(i));
                                }
                            }
                            // The count drops by one however many avatars matched.
                            int votes_count = record.getVotes_count() - 1;
                            record.setVotes_count(votes_count);
                            record.setVote_avatars(iconlist);
                            record.setVoted(false);
                            adapter.setRecord(record);
                            adapter.setIfparentgoodAt(false);
                        } else {
                            // For a comment row, comment n-1 gets voted set to false and loses one
                            // vote.
                            record.getComments().get(position - 1).setVoted(false);
                            int votes_count = record.getComments().get(position - 1).getVotes_count() - 1;
                            record.getComments().get(position - 1).setVotes_count(votes_count);
                            adapter.setComments(record.getComments());
                        }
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
        public void onFailure(int statusCode, String content, Throwable error) {

        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking is paired: onResume starts the page named by the class and onPause ends
        // it.
        MobclickAgent.onPageEnd(getClass().getName());            //友盟页面标注
        MobclickAgent.onPause(this);                            //友盟数据统计
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }
}
