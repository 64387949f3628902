/*
 * Holds three order identifiers, an amount and a currency under the JSON keys cpOrder,
 * channelOrder, order, amount and currency; the constructor sets all five at once, and the setters
 * can replace any of them.
 */
package com.dordavex.blend.api.bean;

import com.google.gson.annotations.SerializedName;

public class OrderDao {
    @SerializedName("cpOrder")
    private String cpOrder;

    @SerializedName("channelOrder")
    private String channelOrder;

    @SerializedName("order")
    private String order;

    /**
     * An int with no fractional part; the currency is carried in its own field.
     */
    @SerializedName("amount")
    private int amount;

    @SerializedName("currency")
    private String currency;

    /**
     * The parameter order is order, cpOrder, channelOrder, amount, currency, which differs from
     * the field order above; the three String ids sit next to each other, so swapped arguments
     * still compile.
     */
    public OrderDao(String order, String cpOrder, String channelOrder, int amount, String currency) {
        this.order = order;
        this.cpOrder = cpOrder;
        this.channelOrder = channelOrder;
        this.amount = amount;
        this.currency = currency;
    }

    public String getOrder() {
        return order;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public String getChannelOrder() {
        return channelOrder;
    }

    public void setChannelOrder(String channelOrder) {
        this.channelOrder = channelOrder;
    }

    public int getAmount() {
        return amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        // Prints order first, then cpOrder and channelOrder, following the constructor rather than
        // the field declarations.
        return "OrderDao{" +
                "order='" + order + '\'' +
                ", cpOrder='" + cpOrder + '\'' +
                ", channelOrder='" + channelOrder + '\'' +
                ", amount=" + amount +
                ", currency='" + currency + '\'' +
                '}';
    }
}
