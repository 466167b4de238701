// Stand-in for the IM SDK: the app's picture-and-text notice (system conversation).
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "QFD:ImgTextMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CommodityNoticeMessage extends MessageContent {

    private String content;
    private String imgUrl;
    private String extra;

    public CommodityNoticeMessage(String content, String imgUrl, String extra) {
        this.content = content;
        this.imgUrl = imgUrl;
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            json.put("imgUrl", imgUrl);
            json.put("extra", extra);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(imgUrl);
        dest.writeString(extra);
    }
}
