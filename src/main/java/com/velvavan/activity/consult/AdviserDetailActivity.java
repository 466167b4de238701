/*
 * Shows one adviser's detail screen. The adviser entity arrives as a serializable intent extra, a
 * WebView loads that adviser's web page, and two chained HTTP requests fetch the adviser detail
 * and then a page of evaluations. The detail response (responseBean) and the first evaluation page
 * feed the bottom bar: writing an evaluation, opening a private chat, or calling through a popup
 * that first checks the call permission. Page scripts can call back through the javaop bridge to
 * open a case screen. The comment, phone and case actions do nothing until the detail request has
 * succeeded and set responseBean.
 */
package com.velvavan.activity.consult;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.velvavan.activity.CaseActivity;
import com.velvavan.activity.GiveEvaluateActivity;
import com.velvavan.activity.Login;
import com.velvavan.app.AppApplication;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.AdviserBean;
import com.velvavan.entity.AdviserDetailBean;
import com.velvavan.entity.AdviserEvaBean;
import com.velvavan.entity.Adviser_Entity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UIUtil;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class AdviserDetailActivity extends AppCompatActivity implements View.OnClickListener{
    @Bind(R.id.activitylauout)
    View activitylauout;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.comment_linear)
    LinearLayout commentLinear;
    @Bind(R.id.free_linear)
    LinearLayout freeLinear;
    @Bind(R.id.phone_linear)
    LinearLayout phoneLinear;
    @Bind(R.id.bottom_linear)
    LinearLayout bottomLinear;
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.web_progress)
    ProgressBar webProgress;
    @Bind(R.id.my_web)
    WebView web;

    /**
     * Holds the popup's inflated layout, replaced on each showPopupWindow call.
     */
    private View contentView;
    private int scrollY = 0;
    private int baseColor;
    // 刷新的状态，最后一个条目
    private int lastVisibleItem = 0;
    /**
     * page and per are sent as the evaluation paging parameters, and per's value of 6 matches the
     * last-page check in adsevaluations.
     */
    private int page = 1;
    private int per = 6;
    private String id = "";
    /**
     * Adviser detail from the first request. It is null until that request succeeds, and it is
     * checked before the comment, phone and case actions use it.
     */
    private AdviserDetailBean.ResponseBean responseBean;
    private AdviserEvaBean.ResponseBean evaresponseBean;
    /**
     * Only the first evaluation page is kept here; the comment action passes it to the evaluation
     * screen.
     */
    private AdviserEvaBean.ResponseBean setevaresponseBean;
    /**
     * Evaluation records: page 1 replaces the list, later pages append to it.
     */
    List<AdviserEvaBean.ResponseBean.RecordsBean> records;
    //评论是否已加载到最后一页
    private boolean isEnd = false;
    Adviser_Entity adviser ;  // 被传来的顾问界面的实体类
    /**
     * Loading dialog created by showProgessDialog; cancleProgessDialog cancels it when it exists.
     */
    public MyDialog alertDialog = null;
    public LayoutInflater inflater;
    public Animation operatingAnim;
    private WebChromeClient webChromeClient = null;
    /**
     * Request code matched in onRequestPermissionsResult to route the CALL_PHONE answer back to
     * callPhone.
     */
    private final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 23145;
    private PopupWindow mPopupWindow;
    /**
     * Static, so one local store is shared by every instance; addlistadviser writes to it when a
     * chat is opened.
     */
    public static Table_Local table_local=new Table_Local(AppApplication.mAppApplication,"adviser");
    private AdviserBean adviserBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(AdviserDetailActivity.this);
        setContentView(R.layout.adviserdetailactivity);
        // Binding must come before initViews and addOnclike, because both dereference the bound
        // fields.
        ButterKnife.bind(this);
        initViews();
        addOnclike();
        // The extra title spacer is shown only above API 21; at 21 and below it is GONE and takes
        // no space.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else titleSystembar1.setVisibility(View.GONE);
        // initData runs last because it reads the intent extra and starts the page load and the
        // requests.
        initData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
        // page goes back to 1 on every resume, so the next evaluation request starts from the
        // first page.
        page = 1;
    }
    void addOnclike(){
        contentHeaderLeftImg.setOnClickListener(this);
        commentLinear.setOnClickListener(this);
        freeLinear.setOnClickListener(this);
        phoneLinear.setOnClickListener(this);
    }
    void initData(){
        // getSerializableExtra gives null when the extra is missing, and the next line then
        // throws. Callers must pass an Adviser_Entity under "adviser".
        adviser = (Adviser_Entity) getIntent().getSerializableExtra("adviser");
        id = adviser.getId() + "";
        web.getSettings().setDefaultTextEncodingName("utf-8");
        web.loadUrl("https://www.consult.example/advisers/users/" + id + "?app=true");
        web.getSettings().setBlockNetworkImage(false);
        web.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = web.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        web.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Exposes javaop's annotated methods to the page's JavaScript under the name javaop.
        web.addJavascriptInterface(new javaop(), "javaop");
        // Keeps navigations inside this WebView and swaps in the bundled failure page on errors.
        web.setWebViewClient(new RongWebviewClient());
        webChromeClient = new WebChromeClient() {
            // Per-client flag so the height change below happens at most once.
            boolean changeLayoutParam = false;
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
            }

            @Override
            public void onHideCustomView() {
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webProgress.setProgress(newProgress);
                // Example: progress 85 only moves the bar; 92 switches the WebView to MATCH_PARENT
                // height and sets the flag; 100 hides the bar. The cast needs the WebView's parent
                // to be a LinearLayout.
                if (newProgress >= 90 && !changeLayoutParam) {
                    // 取得该控件的LayoutParams对象。
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) web.getLayoutParams();
                    // 控件的高度做出调整。
                    params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    web.setLayoutParams(params);
                    changeLayoutParam = true;
                }
                if (newProgress == 100) {
                    webProgress.setVisibility(View.GONE);
                }
            }
        };
        web.setWebChromeClient(webChromeClient);
        // Starts the detail request; its success chains the evaluation request.
        adsHttpTask(adviser.getId()+"");
    }
    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.content_header_left_img:
               finish();
               break;
           case R.id.comment_linear:
               // When checkLogin returns false, nothing else happens for this tap.
               if(Login.checkLogin(this)) {
                   Intent intent = new Intent(this, GiveEvaluateActivity.class);
                   // The tap does nothing without the detail response. setevaresponseBean is
                   // passed even when the evaluation request has not filled it yet.
                   if (responseBean != null) {  //将数据传给评论界面
                       intent.putExtra("adviser", responseBean.getAdviser());
                       intent.putExtra("bean", setevaresponseBean);
                       intent.putExtra("Avatar_url", adviser.getAvatar_url());
                       intent.putExtra("Success_rate", adviser.getSuccess_rate());
                       startActivity(intent);
                   }
               }

               break;
           case R.id.free_linear:
               if(Login.checkLogin(this)) {
                   Uri uri = Uri.parse("rong://" + getApplicationInfo().processName).buildUpon()
                           .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                           .appendQueryParameter("targetId", adviser.getId() + "").appendQueryParameter("title", adviser.getTrue_name()).build();
                   Intent intent = new Intent("android.intent.action.VIEW", uri);
                   Bundle bundle = new Bundle();
                   bundle.putSerializable("adviser", adviser);
                   bundle.putString("type", "2");
                   intent.putExtras(bundle);
                   // The adviser is recorded in the local table before the chat screen opens.
                   addlistadviser(adviser);
                   startActivity(intent);
               }

               break;
           case R.id.phone_linear:
               // Needs the detail response. A non-empty phone number opens the call popup; a null
               // or empty one shows a toast saying the adviser has no phone.
               if (responseBean != null) {
                   if(responseBean.getAdviser().getPhone() != null && !responseBean.getAdviser().getPhone().equals(""))
                       showPopupWindow();
                    else Tools.showToast(AdviserDetailActivity.this,"该顾问暂无电话,请通过其他联系方式");
               }
               break;
           case R.id.btn_to_top:
           scrollY=0;
               break;
       }
    }
    /**
     * Copies the entity into an AdviserBean, turning the numeric id and period into strings, and
     * adds it to table_local. The bean also stays in adviserBean.
     */
    void addlistadviser(Adviser_Entity adviser){
        adviserBean=new AdviserBean();
        adviserBean.setId(adviser.getId()+"");
        adviserBean.setLogo(adviser.getAvatar_url());
        adviserBean.setOrg(adviser.getOrg_name());
        adviserBean.setPeriod(adviser.getPeriod()+"");
        adviserBean.setName(adviser.getTrue_name());
        adviserBean.setAssurance(adviser.getAssurance());
        table_local.addAdviser(adviserBean);
    }
    protected void initViews() {
        // Reads the same extra that initData reads again afterwards.
        adviser = (Adviser_Entity) getIntent().getSerializableExtra("adviser");
        baseColor = getResources().getColor(io.rong.imkit.R.color.white);
        contentHeaderLeftImg.setPadding(UIUtil.dip2px(this,15),UIUtil.dip2px(this,15), UIUtil.dip2px(this,15), UIUtil.dip2px(this,15));
        contentHeaderLeftImg.setImageResource(R.drawable.consult_icon_return);
    }
    //加载网络请求，获取顾问个人信息
    private void adsHttpTask(final String id) {
        //发送http请求并对返回的数据进行解析
        RequestInfo.adviser_homes(this, id, new OhStringCallbackListener() {
            @Override
            public void onFinish() {
                cancleProgessDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                cancleProgessDialog();
            }

            @Override
            public void onSuccess(String content) {
                // The body must carry a numeric status field, because the Integer is unboxed into
                // an int here.
                int status = JSON.parseObject(content).getInteger("status");
                if (status == 200) {
                    AdviserDetailBean adviserDetailBean = JSON.parseObject(content, AdviserDetailBean.class);
                    responseBean = adviserDetailBean.getResponse();
                    adsevaluations(id);
                if (page==1)   {
                    }
                }
            }
        });
    }
    //请求后台评论数据
    private void adsevaluations(final String id) {
        // With page 1 and per 6, the server is asked for the first six evaluations of this
        // adviser.
        OhHttpParams ohHttpParams = new OhHttpParams(); //请求参数，
        ohHttpParams.put("adviser_id", id);
        ohHttpParams.put("page", page+"");
        ohHttpParams.put("per", per+"");
        RequestInfo.get_evaluations(this,ohHttpParams,new OhStringCallbackListener() {
            @Override
            public void onFinish() {
                cancleProgessDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                cancleProgessDialog();
            }

            @Override
            public void onSuccess(String content) {
                int status = JSON.parseObject(content).getInteger("status");
                if (status == 200) {
                    AdviserEvaBean adviserEvaBean = JSON.parseObject(content, AdviserEvaBean.class);
                    evaresponseBean = adviserEvaBean.getResponse();
                    // Fewer records than a full page marks the last page: 4 records sets isEnd to
                    // true, 6 sets it to false.
                    if(evaresponseBean.getRecords().size()<6){  //当返回的条目数小于一页时
                        isEnd=true;
                    }else isEnd=false;
                    // On page 1 the response is also kept as setevaresponseBean for the evaluation
                    // screen, and an empty result still gives a non-null list.
                    if (page != 1) {
                        if(records!=null){
                            records.addAll(evaresponseBean.getRecords());
                        } else records =new ArrayList<>();
                    } else {
                        setevaresponseBean = evaresponseBean;
                        if(evaresponseBean.getRecords().size()!=0) {  //当返回的条目数不为0时
                            records = evaresponseBean.getRecords();
                        }else records =new ArrayList<>();
                    }
                    cancleProgessDialog();
                } else {
                    cancleProgessDialog();
                }
            }
        });
    }
    /**
     * Builds a new full-screen, focusable popup from the popup layout on every call and centres it
     * over the root layout. The cancel row dismisses it. The call row checks CALL_PHONE: it
     * requests the permission under the request code when it is missing, or calls at once when it
     * is granted.
     */
    private void showPopupWindow() {
        if (mPopupWindow != null) {
            mPopupWindow = null;
        }
        contentView = LayoutInflater.from(this).inflate(R.layout.adviserpopwindow, null);
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(contentView);
        LinearLayout call_off_Linear = (LinearLayout) contentView.findViewById(R.id.call_off_Linear);
        LinearLayout call_out_Linear = (LinearLayout) contentView.findViewById(R.id.call_out_Linear);
        call_off_Linear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mPopupWindow != null)
                    mPopupWindow.dismiss();
            }
        });
        call_out_Linear.setOnClickListener(new View.OnClickListener() {      //点击拨打电话
            @Override
            public void onClick(View v) {
                int permissionCheck = ContextCompat.checkSelfPermission(AdviserDetailActivity.this,
                        android.Manifest.permission.CALL_PHONE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AdviserDetailActivity.this,
                            new String[]{android.Manifest.permission.CALL_PHONE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);

                } else {
                    callPhone();
                }
            }
        });
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // On older platform versions a PopupWindow needs a background drawable before outside
        // touches and back will dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(activitylauout, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {

                Toast.makeText(this, "需要拨打电话权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @Override
    protected void onDestroy() {
        // Dismisses a popup that is still open so it does not outlive the activity window it is
        // attached to.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        super.onDestroy();
    }
    //拨打电话
    public void callPhone(){
        // ACTION_CALL dials directly and needs CALL_PHONE; both callers reach here only after the
        // grant. responseBean is non-null on these paths, because the popup opens only after the
        // detail has loaded.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + responseBean.getAdviser().getPhone()));
        // Failures to start the call, such as no dialer, show a short message.
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "无法拨打电话", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Does nothing when no dialog exists. The request callbacks call it on finish, on failure and
     * after a parsed success.
     */
    public void cancleProgessDialog() {
        if (alertDialog != null) {
            alertDialog.cancel();
            inflater=null;
        }
    }

    /**
     * Shows a loading dialog with the loading animation started on its image, which an outside
     * touch does not cancel. Its 120dp square size and transparent background are applied to the
     * window after show().
     */
    public void showProgessDialog(Context context) {
        inflater=LayoutInflater.from(context);
        alertDialog = new MyDialog(context, 5);
        View v = inflater.inflate(R.layout.dialog_item, null);
        ImageView gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        if (operatingAnim != null) {
            gifImageView.startAnimation(operatingAnim);
        }
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AbViewUtil.dp2px(context, 120);
        lp.height = AbViewUtil.dp2px(context, 120);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
        alertDialog.getWindow().setAttributes(lp);

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onPageStart and onResume calls in onResume, so the analytics agent
        // records the page's time on screen.
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }
    /**
     * Loads every navigated URL in this same WebView and returns true so the system browser is not
     * used. Load errors, main-frame HTTP errors and HTTP auth requests replace the page with the
     * bundled load_fail.html.
     */
    private class RongWebviewClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            web.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Called for any resource with an HTTP error status. Only a main-frame failure replaces
            // the whole page with the local failure page.
            if (request.isForMainFrame()) {
                web.loadUrl("file:///android_asset/load_fail.html");
            }
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            web.loadUrl("file:///android_asset/load_fail.html");
        }
        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            web.loadUrl("file:///android_asset/load_fail.html");
        }
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }
    /**
     * Bridge object that page scripts see as javaop. item(message) opens CaseActivity with message
     * as the case id, together with the detail response and the adviser entity. It does nothing
     * until responseBean exists, and it drops any exception from starting the activity.
     * JavascriptInterface methods run on a WebView background thread, not the UI thread.
     */
    public class javaop {
        @JavascriptInterface
        public void item(String message) {
            // 打开某个案例界面
            Intent intent=new Intent(AdviserDetailActivity.this, CaseActivity.class);
            try {
                if(responseBean!=null) {  //将数据传给案例界面
                    intent.putExtra("id", message+"");
                    intent.putExtra("responseBean", responseBean);
                    intent.putExtra("adviser",adviser);
                    startActivity(intent);
                }
            } catch (Exception E) {
            }
        }
    }
}
