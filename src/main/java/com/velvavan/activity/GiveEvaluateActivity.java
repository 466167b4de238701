/*
 * Shows an adviser's evaluations, six per page, and lets the user submit a new evaluation made of
 * three scores and a text. onCreate binds the views, configures the pull-to-refresh frame, then
 * initData reads the "adviser", "Avatar_url" and "Success_rate" extras and initView starts the
 * first page load. A pull-to-refresh reloads page 1, and reaching the last item while idle loads
 * the next page. Page results and failures all come back through adsevaluations' callback, which
 * either replaces or appends to records and closes the loading dialog. The scores and text are
 * public static fields, so code outside this class can set them, and they persist across
 * instances.
 */
package com.velvavan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.velvavan.adapter.consult.GveListadapter;
import com.velvavan.entity.AdviserDetailBean;
import com.velvavan.entity.AdviserEvaBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.my.MyPtrFrameLayout;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiveEvaluateActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.bind_submit_TV)
    TextView bindSubmitTV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.comment_recycle)
    RecyclerView commentRecycle;
    @Bind(R.id.content_ptr)
    MyPtrFrameLayout contentPtr;
    GveListadapter giveListadapter;
    private LayoutInflater inflater;
    public MyDialog alertDialog;
    public Animation operatingAnim;
    /**
     * The list the adapter shows: replaced on page 1 and appended to on later pages.
     */
    List<AdviserEvaBean.ResponseBean.RecordsBean> records;
    private AdviserEvaBean.ResponseBean evaresponseBean;
    /**
     * 1-based page number sent to the server; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;
    private int lastVisibleItem = 0;
    /**
     * Set from the size of the last response and checked by the scroll listener so that loading
     * stops after a short page.
     */
    private boolean isLastPage = false;
    /**
     * Service score sent as "service_rate"; 0 counts as not yet rated.
     */
    public static float give_i = 0;
    /**
     * Reply-time score sent as "feedback_time_rate".
     */
    public static float reply_i = 0;
    /**
     * Professional-level score sent as "professional_rate".
     */
    public static float answer_i = 0;
    public static String content;
    private String Avatar_url;
    private AdviserEvaBean.ResponseBean setevaresponseBean;
    private AdviserDetailBean.ResponseBean.AdviserBean adviser;
    private String Success_rate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giveevaluate_activity);
        ButterKnife.bind(this);
        findView();
        addOnclike();
        initData();
    }

    void findView() {
    }

    void addOnclike() {
        contentHeaderLeftImg.setOnClickListener(this);
        bindSubmitTV.setOnClickListener(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        contentPtr.setHeaderView(header);
        contentPtr.addPtrUIHandler(header);
        // Pulling needs 2.2 units of finger travel per unit of header movement, and a refresh
        // starts once the pull reaches 1.2 times the header height.
        contentPtr.setResistance(2.2f);
        contentPtr.setRatioOfHeaderHeightToRefresh(1.2f);
        contentPtr.setDurationToClose(200);
        contentPtr.setDurationToCloseHeader(2000);
        // With pull-to-refresh off, the refresh starts when the finger is released past the
        // threshold, not while the user is still pulling.
        contentPtr.setPullToRefresh(false);
        contentPtr.setKeepHeaderWhenRefresh(true);
        contentPtr.disableWhenHorizontalMove(true);
    }

    /**
     * The adviser extra must be present, because the refresh handler, the scroll listener and
     * initView all call adviser.getId().
     */
    void initData() {
        contentPtr.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                adsevaluations(adviser.getId() + "");
                contentPtr.autoRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        final LinearLayoutManager Recyclemanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentRecycle.setNestedScrollingEnabled(false);
        commentRecycle.setLayoutManager(Recyclemanager);
        commentRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page, unless the last one was reached, when scrolling stops on
                // the adapter's last item. For example, with 6 items that is last visible position 5.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == giveListadapter.getItemCount() && !isLastPage) {
                    page++;
                    adsevaluations(adviser.getId() + "");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stores the position that onScrollStateChanged compares with the item count once
                // scrolling stops.
                lastVisibleItem = Recyclemanager.findLastVisibleItemPosition();
            }
        });
        // The dialog opened here is closed by the callbacks of the first page request that
        // initView starts.
        showProgessDialog();
        setevaresponseBean = (AdviserEvaBean.ResponseBean) getIntent().getSerializableExtra("bean");
        adviser = (AdviserDetailBean.ResponseBean.AdviserBean) getIntent().getSerializableExtra("adviser");
        Avatar_url = getIntent().getStringExtra("Avatar_url");
        Success_rate = getIntent().getStringExtra("Success_rate");
        initView(adviser, setevaresponseBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.bind_submit_TV:
                // Defaults the text to empty so the "content" parameter is always sent as a
                // string.
                if (content == null) {
                    content = "";
                }
                // The three scores must all be nonzero before a submit is sent; otherwise a tip
                // asks the user to rate.
                if (give_i != 0 && answer_i != 0 && reply_i != 0) {
                    getHttpcompletMessage();
                } else {
                    Tools.showTip(this, "请给TA评分");
                }
                break;
        }
    }

    void initView(AdviserDetailBean.ResponseBean.AdviserBean adviser, AdviserEvaBean.ResponseBean evaluations) {
        giveListadapter = new GveListadapter(this, adviser, Avatar_url, Success_rate, this);
        commentRecycle.setAdapter(giveListadapter);
        // Gives the adapter an empty list so it has data before the first response arrives.
        records = new ArrayList<>();
        giveListadapter.setEcords(records);
        adsevaluations(adviser.getId() + "");
    }

    /**
     * Float scores become strings through concatenation, so a score of 4 is sent as "4.0". The
     * user id comes from the "u_id" shared preference.
     */
    void getHttpcompletMessage() {
        showProgessDialog();
        OhHttpParams ohHttpParams = new OhHttpParams();
        //服务态度
        ohHttpParams.put("service_rate", give_i + "");
        //专业水平
        ohHttpParams.put("professional_rate", answer_i + "");
        //回复时间
        ohHttpParams.put("feedback_time_rate", reply_i + "");
        ohHttpParams.put("content", content);
        ohHttpParams.put("user_id", Tools.getSharedPreferencesValues(this, "u_id"));
        ohHttpParams.put("adviser_id", adviser.getId() + "");
        RequestInfo.evaluations(this, ohHttpParams, completeListener);
    }

    /**
     * Handles the submit response. On status 200 it reloads page 1 so the new evaluation appears,
     * and it leaves the dialog open for that reload to close. Other statuses show the server's
     * message, and unparsable JSON or a network failure shows a failure tip. onFinish does
     * nothing, so each branch closes the dialog itself.
     */
    OhStringCallbackListener completeListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    Tools.showTip(GiveEvaluateActivity.this, "提交成功");
                    // Resets to page 1 so that adsevaluations replaces the list instead of
                    // appending to it.
                    page = 1;
                    adsevaluations(adviser.getId() + "");
                    giveListadapter.setNotyfy(true);
                } else {
                    Tools.showTip(GiveEvaluateActivity.this, jsonObject.getString("message"));
                    cancleProgessDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                cancleProgessDialog();
                Tools.showTip(GiveEvaluateActivity.this, "提交失败");
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
            cancleProgessDialog();
            Tools.showTip(GiveEvaluateActivity.this, "提交失败");
        }
    };

    //取消进度条弹出框;
    public void cancleProgessDialog() {
        // alertDialog stays null until showProgessDialog has run once.
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

    //开始进度条弹出框;
    public void showProgessDialog() {
        // Each call builds a new MyDialog and overwrites alertDialog, so cancleProgessDialog
        // reaches only the dialog created most recently.
        inflater = LayoutInflater.from(this);
        //风火轮;
        alertDialog = new MyDialog(this, 5);
        View v = inflater.inflate(R.layout.dialog_item, null);
        ImageView gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);
        //加载动画;
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        if (operatingAnim != null) {
            //开始动画;
            gifImageView.startAnimation(operatingAnim);
        }
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        //改变dialog的大小;
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AbViewUtil.dp2px(this, 120);
        lp.height = AbViewUtil.dp2px(this, 120);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
        alertDialog.getWindow().setAttributes(lp);
    }

    //**************************评论HTTP********************************************//
    private void adsevaluations(String id) {
        // Requests page `page` with 6 items per page. That page size must match the 6 used in the
        // last-page check below.
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("adviser_id", id);
        ohHttpParams.put("page", page + "");
        ohHttpParams.put("per", "6");
        RequestInfo.get_evaluations(this, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                if (JSON.parseObject(content).getInteger("status") == 200) {
                    evaresponseBean = JSON.parseObject(content, AdviserEvaBean.class).getResponse();
                    // A short page marks the end. For example, 4 records set isLastPage, so the
                    // scroll listener stops asking for pages. If the final page holds exactly 6,
                    // one more request returns fewer and sets it.
                    if (evaresponseBean.getRecords().size() < 6) {
                        giveListadapter.setEnd(true);
                        isLastPage = true;
                    } else {
                        giveListadapter.setEnd(false);
                        isLastPage = false;
                    }
                    // Page 1 replaces the list with the response's records, and later pages append
                    // to the list that already exists.
                    if (page == 1) {
                        records = new ArrayList<>();
                        records = evaresponseBean.getRecords();
                        giveListadapter.setEcords(records);
                    } else {
                        records.addAll(evaresponseBean.getRecords());
                        giveListadapter.setEcords(records);
                        if (page == 2) {
                            commentRecycle.scrollToPosition(1);
                        }
                    }
                    // Only a page-1 load is tied to the pull-to-refresh header, so only that load
                    // completes the refresh.
                    if (page == 1) {
                        contentPtr.refreshComplete();
                    }
                } else if (page > 1) {
                    page--;
                } else {
                    contentPtr.refreshComplete();
                }
                // onSuccess, onFailure and onFinish all cancel the dialog, and cancel tolerates
                // repeated calls.
                cancleProgessDialog();
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {
                // Same rollback as for a non-200 status: later pages undo the increment, and page
                // 1 only ends the refresh.
                if (page > 1) {
                    page--;
                } else {
                    contentPtr.refreshComplete();
                }
                cancleProgessDialog();
            }

            @Override
            public void onFinish() {
                cancleProgessDialog();
            }
        });
    }

}
