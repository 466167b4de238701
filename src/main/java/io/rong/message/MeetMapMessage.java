/*
 * A chat message payload carrying a meeting's time, address, head count and coordinates, tagged as
 * counted and persisted. encode() and the byte[] constructor turn it into and out of UTF-8 JSON,
 * while writeToParcel and the Parcel constructor, reached through CREATOR, carry it between
 * Android components. Every field, numbers included, is written to JSON as text after
 * getExpression expands "[/uHEX]" tokens. The Parcel read order must match the write order field
 * by field.
 */
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "QFD:SimpleLocationMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MeetMapMessage extends MessageContent {

    private String meetingTime;
    private Double longitude;
    private String meetingAddress;
    private Integer meetingCount;
    private Double latitude;

    public MeetMapMessage() {

    }

    public MeetMapMessage(String meetingTime, Double longitudeString, String meetingAddress, Integer meetingCount, Double latitude) {
        this.meetingAddress = meetingAddress;
        this.longitude = longitudeString;
        this.meetingTime = meetingTime;
        this.meetingCount = meetingCount;
        this.latitude = latitude;
    }


    public String getMeetingTime() {
        return meetingTime;
    }

    public void setMeetingTime(String meetingTime) {
        this.meetingTime = meetingTime;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMeetingCount(Integer meetingCount) {
        this.meetingCount = meetingCount;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getMeetingAddress() {
        return meetingAddress;
    }

    public void setMeetingAddress(String meetingAddress) {
        this.meetingAddress = meetingAddress;
    }

    /**
     * A null count reads as 0, so encode writes "0" rather than "null" for it.
     */
    public int getMeetingCount() {
        return meetingCount == null ? 0 : meetingCount;
    }

    public void setMeetingCount(int meetingCount) {
        this.meetingCount = meetingCount;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("meetingTime", getExpression(getMeetingTime()));
            // A null coordinate becomes the text "null" here, which optDouble cannot parse, so it
            // decodes as NaN.
            jsonObj.put("longitude", getExpression(getLongitude()+""));
            jsonObj.put("meetingAddress", getExpression(getMeetingAddress()));
            jsonObj.put("meetingCount", getExpression(getMeetingCount()+""));
            jsonObj.put("latitude", getExpression(getLatitude()+""));
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        // A JSONException above is only logged, so whatever keys were already put are still
        // encoded; an empty array is returned only if UTF-8 is unavailable.
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new byte[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes; moving one read shifts every later value
     * into the wrong field.
     */
    protected MeetMapMessage(Parcel in) {

        meetingTime = ParcelUtils.readFromParcel(in);
        longitude = ParcelUtils.readDoubleFromParcel(in);
        meetingAddress = ParcelUtils.readFromParcel(in);
        meetingCount = ParcelUtils.readIntFromParcel(in);
        latitude = ParcelUtils.readDoubleFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));

    }

    public MeetMapMessage(byte[] data) {
        String jsonStr = null;
        // Android's default charset is UTF-8, matching the bytes encode() produces.
        jsonStr = new String(data);

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Missing keys give "", NaN or 0 instead of throwing; only unparsable JSON is caught,
            // leaving every field null.
            meetingTime = jsonObj.optString("meetingTime");
            longitude = jsonObj.optDouble("longitude");
            meetingAddress = jsonObj.optString("meetingAddress");
            meetingCount = jsonObj.optInt("meetingCount");
            latitude = jsonObj.optDouble("latitude");

            // The "user" object is optional and is read only when present; encode() never writes
            // it.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * Replaces each "[/u" hex "]" token with the character for that code point, e.g. "[/u41]x"
     * becomes "Ax"; null input yields "". quoteReplacement stops a produced "$" or "\" from being
     * read as a group reference.
     */
    private String getExpression(String content) {
        String regex = "\\[/u([0-9A-Fa-f]+)\\]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content == null ? "" : content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(toExpressionChar(matcher.group(1))));
        }
        matcher.appendTail(sb);
        Log.d("getExpression--", sb.toString());
        return sb.toString();
    }

    private String toExpressionChar(String expChar) {
        // Code points above 0xFFFF come back as a surrogate pair; values above 0x10FFFF make
        // toChars throw IllegalArgumentException.
        int inthex = Integer.parseInt(expChar, 16);
       return String.valueOf(Character.toChars(inthex));
    }

    /**
     * Android calls this to rebuild single messages and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MeetMapMessage> CREATOR = new Parcelable.Creator<MeetMapMessage>() {


        @Override
        public MeetMapMessage createFromParcel(Parcel source) {
            return new MeetMapMessage(source);
        }

        @Override
        public MeetMapMessage[] newArray(int size) {
            return new MeetMapMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int i) {

        ParcelUtils.writeToParcel(dest, meetingTime);

        ParcelUtils.writeToParcel(dest, longitude);

        ParcelUtils.writeToParcel(dest, meetingAddress);

        ParcelUtils.writeToParcel(dest, meetingCount);

        ParcelUtils.writeToParcel(dest, latitude);

        // User info travels in the Parcel even though encode() leaves it out of the JSON.
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }
}
