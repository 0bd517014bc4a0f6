// A stand-in replacing RongCloud IMKit/IMLib (2.x API) for this project: IM is a host service, so nothing connects; the calls are accepted and lists stay empty.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }
}
