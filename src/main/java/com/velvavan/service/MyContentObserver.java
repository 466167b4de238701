package com.velvavan.service;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

public class MyContentObserver extends ContentObserver {
    private Context mcontext;
    private Handler mHandler;
    private int MSG_OUTBOXCONTENT=2;

    public MyContentObserver(Handler inhandler, Context context) {
        super(inhandler);
        mcontext=context;
        mHandler=inhandler;

    }

    /**
     * 调用第一个注册的操作，当有短信信息变化的时候
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = mcontext.getContentResolver().query(Uri.parse("content://sms/inbox"), null, null, null, null);
         while (cursor.moveToNext()) {
             String message=cursor.getString(cursor.getColumnIndex("body"));
             if(message.contains("千帆渡")){
                 mHandler.obtainMessage(MSG_OUTBOXCONTENT,message.substring(message.indexOf("：")+1, message.indexOf("：")+7).toString()).sendToTarget();
                 break;
             }
        }
    }
}
