package com.galneza.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按 writeToParcel 的顺序读回 PaymentInfo
 */
class PaymentInfoCreator implements Parcelable.Creator<PaymentInfo> {

    @Override
    public PaymentInfo createFromParcel(Parcel in) {
        PaymentInfo info = new PaymentInfo();
        info.appId = in.readInt();
        info.appKey = in.readString();
        info.agent = in.readString();
        info.serverId = in.readString();
        info.oritation = in.readString();
        info.billNo = in.readString();
        info.amount = in.readFloat();
        info.extraInfo = in.readString();
        info.subject = in.readString();
        info.uid = in.readString();
        info.isTest = in.readString();
        info.gameMoney = in.readString();
        info.multiple = in.readInt();
        info.rolename = in.readString();
        info.level = in.readString();
        info.gameuid = in.readString();
        info.roleid = in.readString();
        info.productname = in.readString();
        info.orderType = in.readString();
        info.type = in.readInt();
        return info;
    }

    @Override
    public PaymentInfo[] newArray(int size) {
        return new PaymentInfo[size];
    }
}
