package com.galneza.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

class PyAmountCreator implements Parcelable.Creator<PyAmount> {

    @Override
    public PyAmount createFromParcel(Parcel in) {
        return new PyAmount(in);
    }

    @Override
    public PyAmount[] newArray(int size) {
        return new PyAmount[size];
    }
}
