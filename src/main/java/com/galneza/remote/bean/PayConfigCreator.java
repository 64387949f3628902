package com.galneza.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

class PayConfigCreator implements Parcelable.Creator<PayConfig> {

    @Override
    public PayConfig createFromParcel(Parcel in) {
        return new PayConfig(in);
    }

    @Override
    public PayConfig[] newArray(int size) {
        return new PayConfig[size];
    }
}
