/*
 * Shows a paged list of recommended schoolmates loaded from the server, ten per request, with
 * pull-to-refresh and load-more on an `XRecyclerView`. `notifyInitData` sends the current `page`
 * and an optional search type and name. `localSchoolListener` then replaces or extends `records`,
 * rebuilds the all, boy and girl lists, and posts a message so that `handler` redraws the adapter.
 * A bottom dialog swaps the adapter to one of those filtered lists. The search screen's result, or
 * values cached under "schoolmoretype" and "schoolmorename", restart paging from page 1. Other
 * buttons share an invite link through ShareSDK platforms or open the nearby-friends screen.
 */
package com.velvavan.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.adapter.NearRecommendFriendsAdapter;
import com.velvavan.entity.NearRecommendBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolCircleActivity extends AppCompatActivity implements View.OnClickListener, PlatformActionListener {
    /**
     * One-based page number sent with each request. `onLoadMore` raises it, refresh and new search
     * filters reset it to 1, and `onFailure` lowers it again for pages above 1.
     */
    private int page = 1;
    /**
     * Set to false once a response holds fewer than ten records; after that, `onLoadMore` only
     * closes the footer.
     */
    private boolean hasmore = true;
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;

    private NearRecommendFriendsAdapter adapter;
    private LinearLayoutManager layoutManager;
    @Bind(R.id.seek_edit)
    TextView seekEdit;
    @Bind(R.id.school_title_linear)
    LinearLayout schoolTitleLinear;
    @Bind(R.id.school_circle_xrecycleview)
    XRecyclerView schoolCircleXrecycleview;
    /**
     * The full list loaded so far. It is replaced on page 1 and appended to on later pages, and
     * `initRecords` derives the filter lists from it.
     */
    private List<NearRecommendBean.ResponseBean.RecordsBean> records;
    @Bind(R.id.rl_friendlsit_no)
    RelativeLayout rl_friendlsit_no;
    @Bind(R.id.address_book_layout)
    LinearLayout address_book_layout;
    @Bind(R.id.QQ_layout)
    LinearLayout QQ_layout;
    @Bind(R.id.weixin_layout)
    LinearLayout weixin_layout;
    @Bind(R.id.iv_findfriend_sel)
    ImageView iv_findfriend_sel;
    /**
     * Compared with the result code, not the request code, in `onActivityResult`.
     */
    private static int SCHOOLSEEK = 10082;
    private NearRecommendBean nearRecommendBean;
    /**
     * Search type and name. They are added to the request only when `s_type` is non-empty.
     */
    private String s_type, name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置沉浸状态栏
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.schoolcircleactivity);
        // Binding must follow `setContentView`, because the binder finds views in the inflated
        // layout, and `addOnclick` and `initDate` both use the bound fields.
        ButterKnife.bind(this);
        addOnclick();
        // The status-bar spacer is shown only above API 21; on API 21 itself it is hidden.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);

        }
        initDate();//初始化数据
    }

    /**
     * Builds the adapter and its empty list before `notifyInitData`, so the first response has an
     * adapter to refresh.
     */
    void initDate() {
        rl_friendlsit_no.setVisibility(View.GONE);
        records = new ArrayList<>();
        adapter = new NearRecommendFriendsAdapter(this);
        titleNameTV.setText("本校同学");
        consultTV.setVisibility(View.GONE);
        moreIV.setVisibility(View.GONE);
        iv_findfriend_sel.setOnClickListener(this);
        consultTV.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        schoolCircleXrecycleview.setLayoutManager(layoutManager);
        schoolCircleXrecycleview.setLoadingMoreEnabled(true);
        schoolCircleXrecycleview.setLoadingMoreProgressStyle(12);
        adapter.setRecords(records);
        schoolCircleXrecycleview.setAdapter(adapter);
        adapter.setSchoolcircle(true);
        QQ_layout.setOnClickListener(this);
        address_book_layout.setOnClickListener(this);
        weixin_layout.setOnClickListener(this);
        // First request, for page 1 with no search filter unless `s_type` was already set.
        notifyInitData();
    }

    /**
     * Reloads from page 1 whenever a non-empty "schoolmoretype" is cached. The school name is shown
     * only for a logged-in user, wrapped in parentheses.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // `onResume` also runs right after `onCreate`, so when a type is cached, page 1 is
        // requested a second time here with that filter.
        s_type = Tools.getXmlCanchValues(this, "schoolmoretype");
        name = Tools.getXmlCanchValues(this, "schoolmorename");
        if (!Tools.isEmpty(s_type)) {
            page = 1;
            hasmore = true;
            notifyInitData();
        }
        if (Login.isLogin(this)) {
            String school_name = Tools.getSharedPreferencesValues(this, "school_name");
            // The school name from shared preferences is shown in parentheses, for example
            // "(Name)".
            scroll_name_tv.setText("(" + school_name + ")");
        }

    }

    void addOnclick() {
        schoolTitleLinear.setOnClickListener(this);
        contentHeaderLeftImg.setOnClickListener(this);
        schoolCircleXrecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                hasmore = true;
                notifyInitData();
                // The refresh indicator is closed as soon as the request is sent, not when the
                // response arrives.
                schoolCircleXrecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // With no more pages, no request is made and only the load-more footer is closed.
                if (hasmore) {
                    page += 1;
                    notifyInitData();
                } else {
                    schoolCircleXrecycleview.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The search screen returns its type and name in the result intent. The list is emptied
        // and redrawn at once, then page 1 is requested with the new filter.
        if (resultCode == SCHOOLSEEK) {
            s_type = data.getStringExtra("type");
            name = data.getStringExtra("name");
            page = 1;
            hasmore = true;
            // A fresh list, so the previous results disappear before the new response arrives.
            records = new ArrayList<>();
            adapter.setRecords(records);
            handler.obtainMessage(11).sendToTarget();
            notifyInitData();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.iv_findfriend_sel:
                initDialog();
                break;
            case R.id.school_title_linear:
                Intent intent = new Intent(this, SchoolSeekActivity.class);
                // Request code 1002 is not checked later; `onActivityResult` matches on the result
                // code `SCHOOLSEEK` instead.
                startActivityForResult(intent, 1002);
                break;
            case R.id.weixin_layout:
                // Sharing and the address-book screen run only when `Login.checkLogin` passes.
                if (Login.checkLogin(this)) {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(Tools.getSharedPreferencesValues(this, "u_name") + "邀请你加入星海社，快来和他一起开启校园生活");
                    // The invite link ends with the stored "u_id", so each user shares a personal
                    // link.
                    sp.setTitleUrl("https://www.invite-site.example/friends/invite/" + Tools.getSharedPreferencesValues(this, "u_id"));  //网友点进链接后，可以看到分享的详情
                    sp.setUrl("https://www.invite-site.example/friends/invite/" + Tools.getSharedPreferencesValues(this, "u_id"));
                    sp.setSiteUrl("https://www.invite-site.example/friends/invite/" + Tools.getSharedPreferencesValues(this, "u_id"));
                    sp.setShareType(Platform.SHARE_WEBPAGE);//设置分享类型
                    sp.setImageUrl(Tools.getSharedPreferencesValues(this, "u_icon"));
                    Platform sina = ShareSDK.getPlatform(Wechat.NAME);
                    // Only this share path registers the activity as listener, so `onError` and
                    // its install tip apply only to the Wechat platform.
                    sina.setPlatformActionListener(this); // 设置分享事件回调
                    // 执行图文分享
                    sina.share(sp);
                }
                break;
            case R.id.QQ_layout:
                if (Login.checkLogin(this)) {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(Tools.getSharedPreferencesValues(this, "u_name") + "邀请你加入星海社，快来和他一起开启校园生活");
                    sp.setTitleUrl("https://www.invite-site.example/friends/invite/" + Tools.getSharedPreferencesValues(this, "u_id"));  //网友点进链接后，可以看到分享的详情
                    sp.setUrl("https://www.invite-site.example/friends/invite/" + Tools.getSharedPreferencesValues(this, "u_id"));
                    sp.setSiteUrl("https://www.invite-site.example/friends/invite/" + Tools.getSharedPreferencesValues(this, "u_id"));
                    sp.setImageUrl(Tools.getSharedPreferencesValues(this, "u_icon"));
                    sp.setShareType(Platform.SHARE_WEBPAGE);//设置分享类型
                    Platform platform = ShareSDK.getPlatform(QQ.NAME);
                    platform.share(sp);
                }
                break;
            case R.id.address_book_layout:
                if (Login.checkLogin(this)) {
                    Intent intent_novel = new Intent(this, AddLoctionFriendsActivity.class);
                    startActivity(intent_novel);
                }
                break;
        }
    }

    /**
     * Opens a bottom sheet whose three options pass `records_all`, `records_boy` or `records_girl`
     * to `initRecordInfo`; every button, including cancel, closes the dialog.
     */
    private void initDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom, null);
        TextView dialog_tittle = (TextView) dialogView.findViewById(R.id.dialog_tittle);
        dialog_tittle.setText("推荐同学");
        dialogView.findViewById(R.id.tv_record_all).setOnClickListener(v -> {
            initRecordInfo(records_all);
            dialog.cancel();
        });
        dialogView.findViewById(R.id.tv_record_boy).setOnClickListener(v -> {
            initRecordInfo(records_boy);
            dialog.cancel();
        });
        dialogView.findViewById(R.id.tv_record_girl).setOnClickListener(v -> {
            initRecordInfo(records_girl);
            dialog.cancel();
        });
        dialogView.findViewById(R.id.bt_cancel).setOnClickListener(v -> dialog.cancel());
        dialog.setContentView(dialogView);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // With bottom gravity, `y` offsets the dialog 20 pixels up from the bottom edge.
        lp.y = 20; // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Shows one filtered list. An empty list shows the placeholder and hides the recycler. The
     * adapter holds the filtered list until the next response calls `setRecords(records)` again,
     * and `records` itself is unchanged.
     */
    private void initRecordInfo(List<NearRecommendBean.ResponseBean.RecordsBean> info) {
        if (info.size() > 0) {
            adapter.setRecords(info);
            handler.obtainMessage(11).sendToTarget();
            rl_friendlsit_no.setVisibility(View.GONE);
            schoolCircleXrecycleview.setVisibility(View.VISIBLE);

        } else {
            rl_friendlsit_no.setVisibility(View.VISIBLE);
            schoolCircleXrecycleview.setVisibility(View.GONE);
        }
    }

    /**
     * "per" is fixed at ten, which matches the size check in `onSuccess` that decides `hasmore`.
     */
    void notifyInitData() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("page", page + "");
        ohHttpParams.put("per", "10");
        if (!Tools.isEmpty(s_type)) {
            ohHttpParams.put("type", s_type);
            ohHttpParams.put("name", name);
        }
        RequestInfo.getLocalSchool(this, ohHttpParams, localSchoolListener);
    }

    OhStringCallbackListener localSchoolListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // Only status 200 updates the list. Any other status shows the server's "message"
                // when present, and malformed JSON is only logged.
                if (jsonObject.getInt("status") == 200) {
                    nearRecommendBean = JSON.parseObject(content, NearRecommendBean.class);
                    // For example, if page 3 returns 7 records, `hasmore` becomes false and the
                    // next scroll to the bottom sends no request.
                    if (nearRecommendBean.getResponse().getRecords().size() < 10) {
                        hasmore = false;
                    }
                    if (page == 1) {
                        // On page 1 the parsed list itself becomes `records`, so later pages are
                        // appended to that same list.
                        records = nearRecommendBean.getResponse().getRecords();
                        if (records.size() == 0) {
                            // An empty first page shows the placeholder; this branch does not hide
                            // the recycler.
                            rl_friendlsit_no.setVisibility(View.VISIBLE);
                        } else {
                            rl_friendlsit_no.setVisibility(View.GONE);
                            schoolCircleXrecycleview.setVisibility(View.VISIBLE);
                        }
                    } else {
                        records.addAll(nearRecommendBean.getResponse().getRecords());
                    }
                    // The filter lists are rebuilt before the adapter is reset, so the dialog
                    // always filters the full current list.
                    initRecords();
                    adapter.setRecords(records);
                    // Message 11 has no case of its own; any value other than 1 just redraws the
                    // adapter.
                    handler.obtainMessage(11).sendToTarget();
                } else if (jsonObject.has("message")) {
                    Tools.showTip(SchoolCircleActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
            // Undoing the increment makes the next load-more retry the same page. For example, if
            // loading page 3 fails, `page` returns to 2 and the next scroll requests 3 again.
            if (page > 1) {
                page -= 1;
                schoolCircleXrecycleview.loadMoreComplete();
            }
        }

        @Override
        public void onFinish() {
            // Only load-more requests (page above 1) close the footer here; page 1 requests leave
            // it alone.
            if (page != 1) {
                schoolCircleXrecycleview.loadMoreComplete();
            }
        }
    };

    /**
     * Message 1 from onError shows a tip; every other message only refreshes the adapter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Tools.showTip(SchoolCircleActivity.this, "请先安装微信");
                return;
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Owned by the activity and refilled by `initRecords` on every response. The dialog hands
     * these same lists to the adapter.
     */
    private List<NearRecommendBean.ResponseBean.RecordsBean> records_all = new ArrayList<>();
    private List<NearRecommendBean.ResponseBean.RecordsBean> records_boy = new ArrayList<>();
    private List<NearRecommendBean.ResponseBean.RecordsBean> records_girl = new ArrayList<>();

    /**
     * Gender 1 goes to the girl list and gender 2 to the boy list, while every record goes to the
     * all list. For example, genders [1, 2, 0] give all 3, girl 1 and boy 1.
     */
    private void initRecords() {
        // records holds the full current list, so the filter lists are rebuilt from it
        records_all.clear();
        records_boy.clear();
        records_girl.clear();
        if (records != null && records.size() > 0) {
            records_all.addAll(records);
            for (NearRecommendBean.ResponseBean.RecordsBean record : records) {
                if (!StringUtil.isEmpty(record.getGender() + "")) {
                    if (record.getGender() == 1) {//女
                        records_girl.add(record);
                    }
                    if (record.getGender() == 2) {//男
                        records_boy.add(record);
                    }
                } else {
                    records_girl.add(record);
                }
            }
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Share errors produce a tip only when the checked app is missing; other errors are
        // ignored.
        if (!isWeixinAvilible(this)) {
            handler.obtainMessage(1).sendToTarget();
        }

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Bind(R.id.scroll_name_tv)
    TextView scroll_name_tv;

    /**
     * Walks all installed packages and returns true on the first exact package-name match. It
     * returns false when the list is null or nothing matches.
     */
    public static boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
