/*
 * Holds a menu count, a visibility flag and a list of FloatData entries, which Gson maps under
 * menuMum, isShow and menu.
 */
package com.dordavex.blend.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FloatMenuDao implements Serializable{
    /**
     * Defaults to 2 when the key is absent; nothing here ties it to the size of menu.
     */
    @SerializedName("menuMum")
    int menuCount = 2;
    @SerializedName("isShow")
    boolean show = true;
    /**
     * Starts as an empty list, so getMenu returns non-null unless setMenu or the payload supplies
     * null.
     */
    @SerializedName("menu")
    List<FloatData> menu = new ArrayList<>();

    public List<FloatData> getMenu() {
        return menu;
    }

    public void setMenuCount(int menuCount) {
        this.menuCount = menuCount;
    }

    public void setMenu(List<FloatData> menu) {
        this.menu = menu;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * setVisible and isVisible are aliases for setShow and isShow, and all four use the one show
     * field.
     */
    public void setVisible(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isVisible() {
        return show;
    }

    public int getMenuCount() {
        return menuCount;
    }

    @Override
    public String toString() {
        return "Float{" +
                "menuMum=" + menuCount +
                ", isShow=" + show +
                ", menu=" + menu +
                '}';
    }
}
