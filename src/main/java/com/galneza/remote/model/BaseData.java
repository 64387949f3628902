/*
 * A generic envelope that Gson fills from a server reply. It maps the JSON keys Msg, Result,
 * ErrorCode and Data onto public fields with accessors. LoginApi's device-token call returns it
 * wrapping CidLoginDao.
 */
package com.galneza.remote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务器返回数据 data的基础类
 */
public class BaseData<T> implements Serializable {

    @SerializedName("Msg")
    public String msg = "";
    @SerializedName("Result")
    public boolean result = false;
    /**
     * Gson creates the object through its no-arg constructor, so fields absent from the JSON keep
     * these initial values. A reply without ErrorCode reads as 200, and one without Result reads
     * as false.
     */
    @SerializedName("ErrorCode")
    public int errorCode = 200;
    @SerializedName("Data")
    public T data;

    public String getMsg() {
        return msg;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseData{" +
                "Msg='" + msg + '\'' +
                ", result=" + result +
                ", errorCode=" + errorCode +
                ", Data=" + data +
                '}';
    }
}
