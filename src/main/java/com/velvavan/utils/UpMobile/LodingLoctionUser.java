package com.velvavan.utils.UpMobile;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.velvavan.http.RequestInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 读取手机通讯录,每个号码一条(去重),向服务器查询其中已注册的用户,
 * 已注册的换成用户(name 为空)放在前面,一并交给监听;查询失败时只交通讯录
 */
public class LodingLoctionUser {

    public interface onLoingLinstener {
        void lodinged(List<WaitingAddBean> waitingAddBeen);
    }

    public static void lodingUser(Context context, onLoingLinstener linstener) {
        List<WaitingAddBean> list = new ArrayList<>();
        Set<String> phones = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                if (phone == null) continue;
                phone = phone.replaceAll("[\\s-]", "");
                if (phone.startsWith("+86")) phone = phone.substring(3);
                if (phone.length() == 0 || !phones.add(phone)) continue;
                WaitingAddBean bean = new WaitingAddBean();
                bean.setName(name == null || name.trim().length() == 0 ? phone : name);
                bean.setPhone(phone);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        StringBuilder numbers = new StringBuilder();
        for (WaitingAddBean bean : list) numbers.append(numbers.length() > 0 ? "," : "").append(bean.getPhone());
        RequestInfo.upMobile(context, numbers.toString(), new OhStringCallbackListener() {
            @Override
            public void onSuccess(String s) {
                List<WaitingAddBean> all = new ArrayList<>(list);
                try {
                    JSONObject json = JSON.parseObject(s);
                    if (json.getIntValue("status") == 200) {
                        List<WaitingAddBean> users = JSON.parseArray(json.getJSONObject("response").getString("records"), WaitingAddBean.class);
                        for (WaitingAddBean user : users) {
                            for (WaitingAddBean bean : list) if (bean.getPhone().equals(user.getPhone())) all.remove(bean);
                        }
                        all.addAll(0, users);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    all = list;
                }
                if (linstener != null) linstener.lodinged(all);
            }

            @Override
            public void onFailure(int code, String errBody, Throwable errMessage) {
                if (linstener != null) linstener.lodinged(list);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
