/*
 * Lists the phone's contacts for adding or inviting friends. afertOp sets up the title bar, and
 * init attaches an adapter over upWaitingAddBeens. On API 23 and up, loading waits for the
 * READ_CONTACTS permission; below that it starts at once. The activity passes itself as listener
 * to LodingLoctionUser, and lodinged receives the loaded list. lodinged splits the entries into
 * unnamed and named contacts, flattens them into typed rows with headers, and groups the named
 * ones into letter sections before refreshing the adapter.
 */
package com.velvavan.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvavan.adapter.AddLoctionFriendsAdapter;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.PingyingTools;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UpMobile.LodingLoctionUser;
import com.velvavan.utils.UpMobile.WaitingAddBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加通讯录好友
 */
public class AddLoctionFriendsActivity extends ActivityParent implements LodingLoctionUser.onLoingLinstener {


    private RecyclerView recy_list;
    /**
     * Section keys in display order; lodinged walks this array, so the "#" section for names
     * without an A-Z initial comes before "A".
     */
    private String[] chars = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z"};

    private AddLoctionFriendsAdapter addLoctionFriendsAdapter;
    private List<Object> feeds = new ArrayList<>();

    /**
     * Gives the parent class the layout id to inflate.
     */
    @Override
    public int setContentView() {
        return R.layout.activity_add_loction_friends;
    }

    @Override
    public void afertOp() {
        setBacktoFinsh(R.drawable.icon_return);
        title_content.setText("添加通讯录好友");
        setThemeColor(R.color._titlebar);
        init();
    }

    private void init() {
        recy_list = (RecyclerView) findViewById(R.id.recy_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recy_list.setLayoutManager(layoutManager);
        // The adapter gets the same list object that lodinged fills, so that list must be changed
        // in place, not replaced. It is declared further down, but field initializers run before
        // any method, so it is already non-null here.
        addLoctionFriendsAdapter = new AddLoctionFriendsAdapter(this, upWaitingAddBeens);
        recy_list.setAdapter(addLoctionFriendsAdapter);
        // Runtime permissions exist only from API 23 on, so older versions load the contacts
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            getReadContacts();
        } else {
            MobilelodingUser();
        }

    }

    private void MobilelodingUser() {
        LodingLoctionUser.lodingUser(this, this);
    }


    private void getReadContacts() {
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission
                    .READ_CONTACTS);
            // Without the permission, either request it directly or first show a dialog whose
            // confirm button requests it; both use code 100, which onRequestPermissionsResult
            // checks.
            if (checkPermission != PackageManager.PERMISSION_GRANTED) { // 如果没有权限
                // 判断是否弹出"请求权限"的dialog
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    requestPermissions(new String[]{Manifest.permission
                            .READ_CONTACTS}, 100);// permission是数组类型，因为像拍照什么的需要同时使用相机和读写sd卡，所以这里用数组来接收
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage("您需要在设置里打开读取联系人权限。")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener
                                    () {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(AddLoctionFriendsActivity.this, new
                                            String[]{Manifest
                                            .permission.READ_CONTACTS}, 100);
                                }
                            }).create().show();
                }
            } else { // 有权限了
                // Already granted: load the contacts now.
                MobilelodingUser();
            }
        }
    }


    /**
     * For code 100, loading starts only if the first result is a grant for READ_CONTACTS; a denial
     * does nothing and the list stays empty. Other codes go to the parent.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.READ_CONTACTS)) { // 申请的权限与回调结果的权限数组中第一个相同并且granResult
                    // [0]代表回调成功。
                    MobilelodingUser();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * One row for the adapter. topc holds the header text or section letter and is empty for
     * contact rows; waitingAddBean is null for header rows. lodinged uses type 0 for both the
     * unnamed and the named group headers.
     */
    public class UpWaitingAddBean {
        int type;//0 标题 1是web绑定者   2 是待邀请title 3待邀请的人
        String topc;
        WaitingAddBean waitingAddBean;

        public UpWaitingAddBean(int type, String topc, WaitingAddBean waitingAddBean) {
            this.type = type;
            this.topc = topc;
            this.waitingAddBean = waitingAddBean;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTopc() {
            return topc;
        }

        public void setTopc(String topc) {
            this.topc = topc;
        }

        public WaitingAddBean getWaitingAddBean() {
            return waitingAddBean;
        }

        public void setWaitingAddBean(WaitingAddBean waitingAddBean) {
            this.waitingAddBean = waitingAddBean;
        }
    }

    /**
     * Rows shown by the adapter, built by lodinged in display order.
     */
    private List<UpWaitingAddBean> upWaitingAddBeens = new ArrayList<>();

    @Override
    public void lodinged(List<WaitingAddBean> waitingAddBeen) {
        List<WaitingAddBean> web = new ArrayList<>();
        List<WaitingAddBean> mobile = new ArrayList<>();
        for (WaitingAddBean addBean : waitingAddBeen) {
            if (Tools.isEmpty(addBean.getName())) {
                web.add(addBean);
            } else {
                mobile.add(addBean);
            }
        }
        feeds.clear();
        if (web.size() > 0) {
            feeds.add("您有" + web.size() + "个好友待添加");
            feeds.addAll(web);
            upWaitingAddBeens.add(new UpWaitingAddBean(0, "您有" + web.size() + "个好友待添加", null));
            // Unnamed contacts are added as type 1 rows in the order they were received.
            for (int i = 0; i < web.size(); i++) {
                upWaitingAddBeens.add(new UpWaitingAddBean(1, "", web.get(i)));
            }
        }
        if (mobile.size() > 0) {
            feeds.add("您有" + mobile.size() + "个好友可邀请");
            feeds.addAll(mobile);
            upWaitingAddBeens.add(new UpWaitingAddBean(0, "您有" + mobile.size() + "个好友可邀请", null));
            // Each letter scans every named contact, so getTopc runs 27 times per contact. For
            // example, two names starting with L and one starting with a digit give "#" with one
            // row, then "L" with two rows; within a section the input order is kept.
            for (int i = 0; i < chars.length; i++) {
                List<WaitingAddBean> _list = new ArrayList<>();
                for (int j = 0; j < mobile.size(); j++) {
                    String pingy = getTopc(mobile.get(j).getName());
                    if (pingy.equals(chars[i])) {
                        _list.add(mobile.get(j));
                    }
                }
                // Letters with no matching contact get no section title.
                if (_list.size() > 0) {
                    upWaitingAddBeens.add(new UpWaitingAddBean(2, chars[i], null));
                    for (int k = 0; k < _list.size(); k++) {
                        upWaitingAddBeens.add(new UpWaitingAddBean(3, "", _list.get(k)));
                    }
                }
            }
        }
        addLoctionFriendsAdapter.notifyDataSetChanged();
    }

    private String getTopc(String name) {
        // Takes the first character of the converted name, uppercased, so the converted string
        // must not be empty. Anything outside A-Z, such as a digit, falls into "#".
        String sortString = PingyingTools.getPinying(name, "").substring(0, 1).toUpperCase();
        String topc;
        if (sortString.matches("[A-Z]")) {
            topc = sortString.toUpperCase();
        } else {
            topc = "#";
        }
        return topc;
    }
}
