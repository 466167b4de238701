/*
 * Sends save-interest and delete-interest requests through RequestInfo and turns the JSON replies
 * into integer codes for a caller's CodeListener. Each call stores its listener in the shared
 * codeListener field, and the callback objects read that field only when a reply arrives. A reply
 * therefore goes to the listener of the most recent call, even if that call came after the request
 * was sent. Parse errors and request failures report code 1, and onFinish reports 0.
 */
package com.velvavan.utils;

import android.content.Context;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.velvavan.http.RequestInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兴趣  工具类
 */
public class InterestUtils {

    /**
     * Passed as the context to every RequestInfo call.
     */
    Context context;
    CodeListener codeListener;
    public InterestUtils(Context context) {
        this.context=context;
    }


    public void addInterest(OhHttpParams params,CodeListener listener){
        this.codeListener=listener;
        RequestInfo.postSaveInterest(context,params,saveInterestListener);
    }

    public void delInterest(OhHttpParams params,CodeListener listener){
        this.codeListener=listener;
        RequestInfo.postDelInterest(context,params,deltInterestListener);

    }


    /**
     * Delete replies pass the server's integer status to getCancle, while failures and completion
     * go through getCode.
     */
    OhStringCallbackListener deltInterestListener=new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {

            try {
                JSONObject jsonObject=new JSONObject(content);
                codeListener.getCancle(jsonObject.getInt("status"));
            } catch (JSONException e) {
                // If the body has no integer "status", the error is logged and reported through
                // the failure code.
                e.printStackTrace();
                codeListener.getCode(1);
            }
        }

        @Override
        public void onFinish() {
            codeListener.getCode(0);
        }

        @Override
        public void onFailure(int errorType, String error_msg, Throwable tx) {
            codeListener.getCode(1);
        }
    };


    /**
     * Save replies pass the integer status straight to getCode, the same method that receives 0 on
     * completion and 1 on failure.
     */
    OhStringCallbackListener saveInterestListener=new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject=new JSONObject(content);
                codeListener.getCode(jsonObject.getInt("status"));
            } catch (JSONException e) {
                e.printStackTrace();
                codeListener.getCode(1);
            }

        }


        @Override
        public void onFinish() {
            codeListener.getCode(0);//完成
        }

        @Override
        public void onFailure(int errorType, String error_msg, Throwable tx) {
            codeListener.getCode(1);//失败
        }
    };
    public interface CodeListener{
        /**
         * 取消
         * @param code
         */
        void getCancle(int code);

        /**
         *
         * @param code 0  就是onfinish  操作之后的回调
         */
        void getCode(int code);
    }
}
