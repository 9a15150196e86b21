/* Own small replacement for the play-services ResolveAccountResponse: a Parcelable that carries its versionCode. */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class g_2 extends r0.a_2 {
    public final int versionCode;

    public g_2(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A bare int, unlike play-services, which writes a headed safe-parcel object.
        parcel.writeInt(versionCode);
    }

    public static final Parcelable.Creator<g_2> CREATOR = new Parcelable.Creator<g_2>() {
        @Override
        public g_2 createFromParcel(Parcel parcel) {
            return new g_2(parcel.readInt());
        }

        @Override
        public g_2[] newArray(int size) {
            return new g_2[size];
        }
    };
}
