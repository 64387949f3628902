/*
 * Holds three strings for a Google Play payment callback: extra info, product id and order id.
 */
package com.galneza.remote.bean;

public class GooglePayCallbackDao {

    /**
     * The fields have no SerializedName, so if Gson handles this class it uses the keys
     * "extraInfo", "productId" and "orderId".
     */
    private String extraInfo;
    private String productId;
    private String orderId;

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    @Override
    public String toString() {
        return "GooglePayCallbackDao{" +
                "extraInfo='" + extraInfo + '\'' +
                ", productId='" + productId + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
