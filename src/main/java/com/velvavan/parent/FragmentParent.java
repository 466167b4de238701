/*
 * Serves as the base for fragments that supply a layout id through setContentView() and wire their
 * views in init(). onCreateView inflates that layout into contentView, then calls init(), builds a
 * progress dialog and registers a Refresh receiver on the host activity. onDestroyView unregisters
 * that receiver. Refresh routes each broadcast action it listens for to an overridable hook that
 * does nothing by default. Lifecycle callbacks report page and session events to MobclickAgent and
 * StatService.
 */
package com.velvavan.parent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.obbevio.util.AbViewUtil;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.baidu.mobstat.StatService;
import com.velvavan.my.MyDialog;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class FragmentParent extends Fragment {
    public View contentView;
    public Activity activity;
    public MyDialog alertDialog;
    private Refresh refresh;
    private ImageView gifImageView;
    public Animation operatingAnim;
    /**
     * Subclasses can set this to false before onCreateView runs, which leaves the status bar
     * untouched.
     */
    public boolean ifChangeTitileCoclor = true;

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be an Activity. This reference is used by the dialog, the
        // receiver and the analytics calls.
        activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ifChangeTitileCoclor) {
            StatusBarUtil.StatusBarLightMode(activity);
        }
        // contentView must be set before init() is called, so that init and getViewById can reach
        // the layout.
        contentView = inflater.inflate(setContentView(), null);
        init();
        alertDialog = new MyDialog(activity, 5);
        View v = inflater.inflate(R.layout.dialog_item, null);
        gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);
        operatingAnim = AnimationUtils.loadAnimation(activity, R.anim.loading_animation);
        // The dialog shows the inflated loading view with zero insets, and touches outside the
        // dialog do not dismiss it.
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        // Each onCreateView registers a new Refresh, so onDestroyView must run before the next
        // onCreateView to unregister it.
        setBordCast();
        return contentView;
    }

    protected <VT extends View> VT getViewById(@IdRes int id) {
        // This is an unchecked cast: the result type comes from the call site, and a mismatch
        // fails with a ClassCastException there. Returns null for an id that is not in the layout,
        // and fails if called before onCreateView sets contentView.
        return (VT) contentView.findViewById(id);
    }

    public abstract int setContentView();//设置视图

    public abstract void init(); //对视图控件的处理


    public void startAnimActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Writes nothing to outState and does not call super, so no fragment state is saved through
     * this method.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    private void setBordCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("getnews");
        intentFilter.addAction(AbPullToRefreshView.FINSH);
        intentFilter.addAction(AbPullToRefreshView.START);
        intentFilter.addAction("fontchang");
        intentFilter.addAction("com.velvavan.qinfandu.pdchang");
        intentFilter.addAction("com.velvavan.qinfandu.imNum");
        refresh = new Refresh();
        activity.registerReceiver(refresh, intentFilter);
    }

    public class Refresh extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are compared in turn. Both the fontchang and the pdchang actions go to
            // fontChang, and any other action is ignored.
            if (intent.getAction().equals("getnews")) {
                getNews(intent);
            } else if (intent.getAction().equals(AbPullToRefreshView.FINSH)) {
                onFinsh(intent);
            } else if (intent.getAction().equals(AbPullToRefreshView.START)) {
                onStartResh(intent);
            } else if (intent.getAction().equals("fontchang")) {
                fontChang(intent);
            } else if (intent.getAction().equals("com.velvavan.qinfandu.pdchang")) {
                fontChang(intent);
            } else if (intent.getAction().equals("com.velvavan.qinfandu.imNum")) {
                imChang(intent);
            }
        }
    }

    public void imChang(Intent intent) {
    }

    public void fontChang(Intent intent) {

    }

    public void getNews(Intent intent) {
    }

    public void onStartResh(Intent intent) {

    }


    public void onFinsh(Intent intent) {
    }

    public void showProgessDialog() {
        if (alertDialog != null) {
            if (operatingAnim != null) {
                // The spinner animation runs only if it was loaded. The window is sized to 120 by
                // 120 dp with a transparent background after show(), once the dialog's window
                // exists.
                gifImageView.startAnimation(operatingAnim);
            }
            alertDialog.show();
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            lp.width = AbViewUtil.dp2px(activity, 120);
            lp.height = AbViewUtil.dp2px(activity, 120);
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
            alertDialog.getWindow().setAttributes(lp);
        }
    }

    public void cancleProgessDialog() {
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

    public void initTittleBar(Context activity, View title) {
        int height = ScreenUtil.getTittleBar(activity);
        Log.i("zxw", "height=======" + height);
        // Only the top padding is set; left, right and bottom are reset to 0.
        title.setPadding(0, height, 0, 0);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The page end is recorded before the session pause, the reverse of the order used in
        // onResume.
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(activity);
        StatService.onPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(activity);
        MobclickAgent.onPageStart(getClass().getName()); //统计页面
        StatService.onResume(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getClass().toString() puts "class " in front of the name, so this page name differs from
        // the getName() one used in onResume and onPause.
        MobclickAgent.onPageStart(getClass().toString());
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd(getClass().toString());
    }


    @Override
    public void onDestroyView() {
        // Unregisters the receiver registered in onCreateView. It must be the same Refresh
        // instance that was registered there.
        activity.unregisterReceiver(refresh);
        super.onDestroyView();
    }

}
