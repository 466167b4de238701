// Stand-in for the IM SDK: a friend request or answer.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ContactNtf", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ContactNotificationMessage extends MessageContent {

    private String operation;
    private String message;
    private String extra;

    public ContactNotificationMessage(String operation, String message, String extra) {
        this.operation = operation;
        this.message = message;
        this.extra = extra;
    }

    public String getOperation() {
        return operation;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("operation", operation);
            json.put("message", message);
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
        dest.writeString(operation);
        dest.writeString(message);
        dest.writeString(extra);
    }
}
