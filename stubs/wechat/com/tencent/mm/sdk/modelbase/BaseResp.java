// Stand-in for the WeChat SDK: a response
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_SENT_FAILED = -3;
    }

    public int errCode;
    public String errStr;
}
