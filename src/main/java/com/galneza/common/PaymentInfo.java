/*
 * Carries one purchase request between components as a Parcelable. create copies an
 * SjyxPaymentInfo field by field, turns the amount string into a float and sets the order type
 * from whether a uid is present. The object then travels in an Intent extra: writeToParcel
 * flattens its values in a fixed order and CREATOR rebuilds it on the receiving side. Receiving
 * code can then use the setters to fill in the uid, game uid and agent, and the type field decides
 * which payment screen is shown.
 */
package com.galneza.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.remote.bean.CouponDao;

public final class PaymentInfo implements Parcelable {

    int appId;
    String appKey;
    String agent;
    String serverId;
    String oritation;
    String billNo;
    float amount;
    String extraInfo;
	String subject;
	String uid;
	String isTest;
	String gameMoney;
	int multiple;
	String rolename;
	String level;
	String gameuid;
	String roleid;
	String productname;
	/**
	 * Defaults to "0" for instances not built by create; create always overwrites it with "0" or
	 * "1".
	 */
	String orderType ="0";
	private CouponDao coupon;
	private String productId;
	/**
	 * Defaults to 1 and create leaves it there. PaymentActivity shows PaymentFragment when it is 1
	 * and PayWebFragment for any other value.
	 */
	int type=1;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	public String getProductId() {
		return productId;
	}

    public static Parcelable.Creator<PaymentInfo> getCREATOR() {
        return CREATOR;
    }

    public String getProductname() {
		return productname;
	}

    public void setProductname(String productname) {
		this.productname = productname;
	}


	public void setGameuid(String gameuid) {
		this.gameuid = gameuid;
	}

	public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getServerId() {
        return serverId;
    }

  
    public String getOritation() {
        return oritation;
    }


    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getExtraInfo() {
        return extraInfo;
    }


    public String getSubject() {
        return subject;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIsTest() {
        return isTest;
    }


    public String getGameMoney() {
		return gameMoney;
	}

	public int getMultiple() {
		return multiple;
	}

	public String getRolename() {
		return rolename;
	}

	public String getLevel() {
		return level;
	}
	
	public String getGameuid() {
		return gameuid;
	}
	
	public String getRoleid() {
		return roleid;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	/**
	 * Returns 0 because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}



	@Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written in a strict sequence, and the reading side must consume them in the
        // same order and with the same types. Adding, removing or reordering a write without
        // matching the creator shifts every value after it. coupon and productId are not among the
        // written values.
        dest.writeInt(appId);
        dest.writeString(appKey);
        dest.writeString(agent);
        dest.writeString(serverId);
        dest.writeString(oritation);
        dest.writeString(billNo);
        dest.writeFloat(amount);
        dest.writeString(extraInfo);
        dest.writeString(subject);
        dest.writeString(uid);
        dest.writeString(isTest);
        dest.writeString(gameMoney);
        dest.writeInt(multiple);
        dest.writeString(rolename);
        dest.writeString(level);
        dest.writeString(gameuid);
        dest.writeString(roleid);
        dest.writeString(productname);
        dest.writeString(orderType);
        dest.writeInt(type);
    }

    /**
     * Android looks up this exact field name to unparcel the class, and the work is delegated to
     * PaymentInfoCreator.
     */
    public static final Creator<PaymentInfo> CREATOR = new PaymentInfoCreator();

    
	public CouponDao getCoupon() {
		return coupon;
	}

	public void setCoupon(CouponDao coupon) {
		this.coupon = coupon;
	}



    /**
     * Builds a fresh instance by reading every field from the argument, so a null argument throws
     * at once. coupon and type are left at their defaults.
     */
    public static PaymentInfo create(SjyxPaymentInfo paymentInfo){
    	 
    	PaymentInfo info = new PaymentInfo();
         info.appId = paymentInfo.getAppId();
         info.appKey = paymentInfo.getAppKey();
         info.agent = paymentInfo.getAgent();
         info.serverId = paymentInfo.getServerId();
         info.oritation = paymentInfo.getOritation();
         info.billNo = paymentInfo.getBillNo();
         // Float.parseFloat throws NumberFormatException for text like "abc" and
         // NullPointerException for null, so the amount must be a plain number string; "6.00"
         // becomes 6.0f.
         info.amount = Float.parseFloat(paymentInfo.getAmount());
         info.extraInfo =paymentInfo.getExtraInfo();
         info.subject=paymentInfo.getSubject();
         info.uid=paymentInfo.getUid();
         info.isTest=paymentInfo.getIsTest();

         info.gameMoney=paymentInfo.getGameMoney();
         info.multiple=paymentInfo.getMultiple();
         info.rolename=paymentInfo.getRolename();
         info.level=paymentInfo.getLevel();
         info.gameuid=paymentInfo.getGameuid();
         info.roleid=paymentInfo.getRoleid();
         info.productname=paymentInfo.getProductname();
         info.productId=paymentInfo.getProductId();
         // A non-empty uid gives order type "0", while null or "" gives "1". For example, uid ""
         // leads to "1".
         if(paymentInfo.getUid()!=null&&!"".equals(paymentInfo.getUid())){
        	 info.orderType="0";
         }else{
        	 info.orderType= "1";
         }
         return  info;
    }


    @Override
    public String toString() {
        return "PaymentInfo{" +
                "appId=" + appId +
                ", appKey='" + appKey + '\'' +
                ", agent='" + agent + '\'' +
                ", serverId='" + serverId + '\'' +
                ", oritation='" + oritation + '\'' +
                ", billNo='" + billNo + '\'' +
                ", amount=" + amount +
                ", extraInfo='" + extraInfo + '\'' +
                ", subject='" + subject + '\'' +
                ", uid='" + uid + '\'' +
                ", isTest='" + isTest + '\'' +
                ", gameMoney='" + gameMoney + '\'' +
                ", multiple=" + multiple +
                ", rolename='" + rolename + '\'' +
                ", level='" + level + '\'' +
                ", gameuid='" + gameuid + '\'' +
                ", roleid='" + roleid + '\'' +
                ", productname='" + productname + '\'' +
                ", orderType='" + orderType + '\'' +
                ", coupon=" + coupon +
                ", productId='" + productId + '\'' +
                ", type=" + type +
                '}';
    }
}
