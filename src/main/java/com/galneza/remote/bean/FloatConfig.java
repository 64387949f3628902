/*
 * Configures a floating menu: how many entries, whether it shows, red-dot and message toggles, an
 * account address, a zkey string and the list of FloatMenuItem entries. It implements
 * Serializable, and so does FloatMenuItem, so the whole object including its menu list can pass
 * through Java serialization.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FloatConfig implements Serializable {

    /**
     * The JSON key is spelled "menuMum", so a payload that uses "menuNum" leaves this field at its
     * default of 2.
     */
    @SerializedName("menuMum" )
    int menuNum = 2;
    @SerializedName("isShow" )
    boolean isShow = true;
    @SerializedName("redpoint_show" )
    public boolean redpointShow = true;
    @SerializedName("msg_show" )
    public boolean msgShow = true;
    @SerializedName("account_url" )
    public String accountUrl;
    @SerializedName("zkey" )
    public String zkey;
    /**
     * The list starts empty rather than null. getMenu returns null only if the JSON holds an
     * explicit null or setMenu(null) is called.
     */
    @SerializedName("menu" )
    List<FloatMenuItem> menu = new ArrayList<>();

    public List<FloatMenuItem> getMenu() {
        return menu;
    }

    public void setMenuNum(int menuNum) {
        this.menuNum = menuNum;
    }

    public void setMenu(List<FloatMenuItem> menu) {
        this.menu = menu;
    }


    /**
     * setIsShow and setShown both write the same isShow field.
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setShown(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * isShow and isShowing both return the same field, so either one sees a change made through
     * either setter.
     */
    public boolean isShow() {
        return isShow;
    }

    public boolean isShowing() {
        return isShow;
    }

    public int getMenuNum() {
        return menuNum;
    }

    @Override
    public String toString() {
        return "Float{" +
                "menuNum=" + menuNum +
                ", isShow=" + isShow +
                ", redpoint_show=" + redpointShow +
                ", msg_show=" + msgShow +
                ", account_url='" + accountUrl + '\'' +
                ", zkey='" + zkey + '\'' +
                ", menu=" + menu +
                '}';
    }
}
