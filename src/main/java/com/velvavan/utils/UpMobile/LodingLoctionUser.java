package com.velvavan.utils.UpMobile;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 读取手机通讯录,每个号码一条(去重),交给监听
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
        if (linstener != null) linstener.lodinged(list);
    }
}
