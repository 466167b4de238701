// Stand-in for the IM SDK: null-safe Parcel reads and writes for message contents.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) {
            out.writeString(value);
        }
    }

    public static void writeToParcel(Parcel out, Double value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) {
            out.writeDouble(value);
        }
    }

    public static void writeToParcel(Parcel out, Integer value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) {
            out.writeInt(value);
        }
    }

    public static void writeToParcel(Parcel out, Parcelable value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) {
            out.writeParcelable(value, 0);
        }
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 0 ? null : in.readString();
    }

    public static Double readDoubleFromParcel(Parcel in) {
        return in.readInt() == 0 ? null : in.readDouble();
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == 0 ? null : in.readInt();
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> type) {
        return in.readInt() == 0 ? null : in.<T>readParcelable(type.getClassLoader());
    }
}
