/*
 * Describes one coupon or gift as Gson reads it from JSON: its identity, name, text, image, game,
 * validity window, two money amounts, a type and a status. Most fields are private and set through
 * accessors. The public flag valid is not annotated, so Gson reads and writes it under its own
 * field name. Getters and setters only store and return values, and they do no checking or
 * conversion.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class CouponDao {

    @SerializedName("id")
    private String id;

    @SerializedName("gift_name")
    private String giftName;
    @SerializedName("description")
    private String description;
    @SerializedName("images")
    private String images;
    @SerializedName("game_id")
    private String gameId;
    /**
     * Start and end times stay as the raw strings from the server; nothing here parses or compares
     * them.
     */
    @SerializedName("use_start_time")
    private String useStartTime;
    @SerializedName("use_end_time")
    private String useEndTime;
    /**
     * money and smoney are JSON numbers read into ints, and each is 0 when its key is missing.
     */
    @SerializedName("money")
    private int money;
    @SerializedName("smoney")
    private int smoney;
    @SerializedName("type")
    private String type;
    /**
     * Status starts at 4. Because the class has the implicit no-argument constructor, a JSON
     * object without "status" leaves it at 4, while an explicit value replaces it.
     */
    @SerializedName("status")
    private int status = 4;

    /**
     * This field has no SerializedName, so Gson uses the key "valid". When the key is missing it
     * keeps the boolean default, false.
     */
    public boolean valid;

    public String getId() {
        return id;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setSmoney(int smoney) {
        this.smoney = smoney;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getDescription() {
        return description;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public int getMoney() {
        return money;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSmoney() {
        return smoney;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // game_id, money, smoney and status print without quotes, and the other values print
        // quoted.
        return "CouponDao{" +
                "id='" + id + '\'' +
                ", gift_name='" + giftName+ '\'' +
                ", description='" + description+ '\'' +
                ", images='" + images+ '\'' +
                ", game_id=" + gameId +
                ", use_start_time='" + useStartTime + '\'' +
                ", use_end_time='" + useEndTime + '\'' +
                ", money=" + money +
                ", smoney=" + smoney +
                ", type='" + type + '\'' +
                ", status=" + status +
                '}';
    }
}
