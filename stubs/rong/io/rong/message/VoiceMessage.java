// Stand-in for the IM SDK: a voice message (the app reads only its tag).
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class VoiceMessage extends MessageContent {

    @Override
    public byte[] encode() {
        return "{}".getBytes();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
