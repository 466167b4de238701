/*
 * Base activity that places each subclass screen inside a shared title bar layout and adds back
 * handling, a loading dialog, status bar theming, a share sheet, and lifecycle hooks for image
 * loading and analytics. In onCreate it registers with the app manager, calls before(), sets the
 * title bar layout, and binds its views in initTitle. It then inflates the subclass layout id into
 * titlebar, sets activity, calls afertOp(), and registers a receiver that forwards "fontchang"
 * broadcasts to fontChang(). Subclasses supply setContentView() and afertOp(), and may override
 * setonclick() to intercept title clicks.
 */
package com.velvavan.parent;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.my.MyDialog;
import com.velvavan.velvavan.R;
import com.velvavan.utils.AppManagerUtil;
import com.velvavan.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Subclasses return a layout id from setContentView(), where 0 means a title bar with no content.
 * afertOp() runs once all views are bound and activity is set.
 */
public abstract class ActivityParent extends FragmentActivity {

    /**
     * Assigned in onCreate only after before() and initTitle() have run, so code that reads it,
     * such as setThemeColor, must run after that point.
     */
    public Activity activity;
    public View title_systembar;
    public TextView backto;
    public ImageView backto_img;
    public TextView title_content;
    public TextView other;
    public RelativeLayout title;
    public LinearLayout other_down;
    public ImageView other_icon;
    public LinearLayout lin_back;
    /**
     * Built in initTitle from the dialog_item layout, with its text and animated image.
     * showProgessDialog() and cancleProgessDialog() show and cancel it.
     */
    public MyDialog alertDialog;
    public TextView alertDialog_Tv;
    public RequestManager requestManager;
    private ImageView gifImageView;
    private BroadcastGet broadcastGet;
    /**
     * Holds the last dialog created by progress(). An earlier one is no longer reachable through
     * cancel().
     */
    protected Dialog mDialog;


    public View title_line;
    public LinearLayout titlebar;
    /**
     * Stays null when setContentView() returns 0.
     */
    public View contentView;

    public View getContentView() {
        return contentView;
    }

    private LayoutInflater inflater;
    public Animation operatingAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is added to the app manager here and removed first thing in onDestroy.
        StatusBarUtil.StatusBarLightMode(this);
        AppManagerUtil.getAppManager().addActivity(this);
        before();
        // The title bar layout must be set before initTitle(), whose findViewById calls look up
        // its views.
        setContentView(R.layout.titlebar);
        initTitle();

        // The subclass layout is inflated with no parent, so the MATCH_PARENT params given to
        // addView decide its size inside titlebar.
        if (setContentView() != 0) {
            contentView = inflater.inflate(setContentView(), null);
            titlebar.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Set just before afertOp() so that subclasses can use it there.
        activity = this;
        afertOp();
        // Registered last and unregistered in onDestroy.
        setBordCast();
    }

    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent status flag and leaves the other window flags as
        // they are.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void fontChang(Intent intent) {

    }

    private void setBordCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fontchang");
        broadcastGet = new BroadcastGet();
        ActivityParent.this.registerReceiver(broadcastGet, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Exceptions from super.onDestroy() are printed and swallowed, so Glide teardown and
        // unregistering the receiver still run.
        AppManagerUtil.getAppManager().removeActivity(this);
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestManager.onDestroy();
        ActivityParent.this.unregisterReceiver(broadcastGet);
    }


    /**
     * A resource id of 0 leaves the image unchanged. Otherwise the image is sized to a square of
     * dp2px(activity, 15) pixels.
     */
    public void setBacktoFinsh(@DrawableRes int rif) {
        if (rif != 0) {
            int wh = AbViewUtil.dp2px(activity, 15);
            backto_img.setImageResource(rif);
            backto_img.getLayoutParams().height = wh;
            backto_img.getLayoutParams().width = wh;
        }
    }

    /**
     * Width and height are applied as given, with no dp conversion.
     */
    public void setBacktoFinsh(@DrawableRes int rif, int width, int height) {
        if (rif != 0) {
            backto_img.setImageResource(rif);
            backto_img.getLayoutParams().height = height;
            backto_img.getLayoutParams().width = width;
        }
    }


    /**
     * 布局前的预处理
     */
    public void before() {

    }

    private void initTitle() {
        // The Glide manager is tied to this activity and is paused and resumed in onPause and
        // onResume.
        requestManager = Glide.with(this);
        // The inflater is kept for onCreate, which uses it to inflate the subclass layout.
        inflater = LayoutInflater.from(this);
        lin_back = (LinearLayout) findViewById(R.id.lin_back);
        other_down = (LinearLayout) findViewById(R.id.other_down);
        titlebar = (LinearLayout) findViewById(R.id.titlebar);


        title_content = (TextView) findViewById(R.id.title_content);
        backto = (TextView) findViewById(R.id.backto);
        backto_img = (ImageView) findViewById(R.id.backto_img);
        other = (TextView) findViewById(R.id.other);
        other_icon = (ImageView) findViewById(R.id.other_icon);
        title = (RelativeLayout) findViewById(R.id.title);
        title_line = findViewById(R.id.title_line);
        title_systembar = findViewById(R.id.title_systembar);
        backto.setOnClickListener(parentClick);
        lin_back.setOnClickListener(parentClick);
        alertDialog = new MyDialog(this, 5);
        View v = inflater.inflate(R.layout.dialog_item, null);
        alertDialog_Tv = (TextView) v.findViewById(R.id.dialog_tv);
        gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        // The status bar spacer is shown only above LOLLIPOP, that is on API 22 and up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            title_systembar.setVisibility(View.VISIBLE);
        } else {
            title_systembar.setVisibility(View.GONE);
        }

    }

    public void setThemeColor(@ColorRes int color) {
        title_systembar.setBackgroundColor(getResources().getColor(color));
        title.setBackgroundColor(getResources().getColor(color));
        // On KitKat and up, the spacer is shown when the theme sets windowTranslucentStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean st = false;
            int[] attrsArray = {android.R.attr.windowTranslucentStatus};
            TypedArray typedArray = activity.obtainStyledAttributes(attrsArray);
            st = typedArray.getBoolean(0, st);
            typedArray.recycle();
            if (st) {
                title_systembar.setVisibility(View.VISIBLE);
            }
        } else {
            title_systembar.setVisibility(View.GONE);
        }
        // The status bar is made transparent so that the spacer's theme colour shows through
        // behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // This last check decides the final visibility: on API 22 and up the spacer is shown,
        // otherwise it is hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            title_systembar.setVisibility(View.VISIBLE);
        } else {
            title_systembar.setVisibility(View.GONE);
        }
        StatusBarUtil.StatusBarLightMode(this);

    }

    public void showProgessDialog() {
        if (alertDialog != null) {
            if (operatingAnim != null) {
                // The animation starts before the dialog is shown. If operatingAnim is null, the
                // dialog appears without it.
                gifImageView.startAnimation(operatingAnim);
            }
            alertDialog.show();
            // Attributes are read after show() and written back, giving a 120dp square dialog with
            // a transparent window background.
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            lp.width = AbViewUtil.dp2px(this, 120);
            lp.height = AbViewUtil.dp2px(this, 120);

            alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
            alertDialog.getWindow().setAttributes(lp);
        }
    }

    public void cancleProgessDialog() {
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

    /**
     * Shared by backto and lin_back. When setonclick() returns true, the click is consumed and the
     * default back behaviour is skipped.
     */
    View.OnClickListener parentClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!setonclick(v)) {
                switch (v.getId()) {
                    case R.id.lin_back:
                    case R.id.backto:
                        finshTo();
                        break;
                }
            }
        }
    };

    public void setHide(boolean isHide) {
        if (isHide) {
            title_line.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        } else {
            title_line.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hook for subclasses; return true to take over a click on the title views.
     */
    public boolean setonclick(View v) {
        return false;
    }

    /**
     * 展示分享
     *
     * @param context
     * @param title
     * @param url
     */
    public static void showShare(final Context context, final String url, final String title, final String imgurl) {
        String testImageUrl = "http://static.example/mobile/share/logo.png";
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setSilent(true);
        oks.setTitleUrl(url);
        oks.setTitle(title);
        oks.setText(title);
        // An image URL is used only if it has a '/' after its first character. For example,
        // "a/b.png" has lastIndexOf 1 and is used, while "logo.png" (-1) and "/x" (0) fall back to
        // the default image.
        if (imgurl != null && imgurl.lastIndexOf("/") > 0) {
            oks.setImageUrl(imgurl);
        } else {
            oks.setImageUrl(testImageUrl);
        }


        // The link is set only for a non-empty url.
        if (!AbStrUtil.isEmpty(url)) {
            oks.setUrl(url);
        }
        oks.disableSSOWhenAuthorize();
        oks.show(context);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(final Platform platform, Platform.ShareParams paramsToShare) {
                // 改写二类分享内容中的text字段
                if ("SinaWeibo".equals(platform.getName())) {
                    // For the platform named in the check, the text becomes the title followed
                    // directly by the url. The other branches leave the text as the title.
                    paramsToShare.setText(title + "" + url);
                } else if (Wechat.NAME.equals(platform.getName())) {
                } else if (WechatMoments.NAME.equals(platform.getName())) {
                }
            }

        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Image requests are paused while the screen is hidden. Both analytics services close the
        // page that onResume opened, keyed by the class name.
        requestManager.pauseRequests();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
        StatService.onPause(activity);

    }

    @Override
    protected void onResume() {
        super.onResume();
        requestManager.resumeRequests();
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
        StatService.onResume(activity);

    }

    /**
     * Only intents whose action is "fontchang" reach fontChang(); any other intent is ignored.
     */
    public class BroadcastGet extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                if (intent.getAction().equals("fontchang")) {
                    fontChang(intent);
                }
            }
        }
    }

    public void finshTo() {
        // The soft keyboard is hidden before finishing so that it does not stay open over the
        // previous screen.
        AbAppUtil.closeSoftInput(activity);
        finish();
    }

    public void startAnimActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to its defaults, which sets font scale to 1, so text
        // is laid out at standard size whatever the system font setting is.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when the touch falls outside the bounds of an EditText. For example, a
        // field at left 10, top 100 with width 200 and height 50 keeps the keyboard for a touch at
        // (50, 120) but hides it for (50, 300). For a null view or a view that is not an EditText,
        // it returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // A null token does nothing. HIDE_NOT_ALWAYS leaves alone a keyboard that the user opened
        // explicitly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    /**
     * ProgressDialog
     */
    protected ProgressDialog progress() {
        // Neither a touch outside nor setCancelable dismisses this dialog, but the key listener
        // still closes it on back.
        return progress("", "", null,false);
    }

    protected ProgressDialog progress(DialogInterface.OnCancelListener listener) {
        // Cancelable by a touch outside, and the given listener runs on cancel.
        return progress("", "", listener,true);
    }

    protected ProgressDialog progress(String pTitle, String pMessage, final DialogInterface.OnCancelListener pCancelClickListener,boolean outsideCancel) {
        ProgressDialog progress = null;
        // Returns null while finishing, so callers must handle a null dialog.
        if (isFinishing()) return null;
        progress = new ProgressDialog(this);
        progress.show();
        progress.setCanceledOnTouchOutside(outsideCancel);
        progress.setCancelable(outsideCancel);
        progress.setContentView(View.inflate(this, R.layout.dialog_process, null));
        // A ColorDrawable with no colour is transparent, so only the custom layout is visible.
        progress.getWindow().setBackgroundDrawable(new ColorDrawable());
        progress.setOnCancelListener(pCancelClickListener);
        progress.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back always dismisses the dialog, even when it is not cancelable, and a dismiss
                // does not call the cancel listener.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        mDialog = progress;
        return progress;
    }

    /**
     * 取消Dialog
     */
    protected void cancel() {
        // cancel() does call the listener passed to progress(), unlike the back key dismiss.
        if (mDialog != null) mDialog.cancel();
    }

    /**
     * 获取布局
     *
     * @return
     */
    public abstract int setContentView();

    /**
     * Called at the end of onCreate, after views, activity and the optional content view are
     * ready, and before the broadcast receiver is registered.
     */
    public abstract void afertOp();

}
