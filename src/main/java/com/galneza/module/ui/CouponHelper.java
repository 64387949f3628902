/*
 * Decides whether a coupon applies to a payment, and which status text to show, using four checks:
 * the status code, the payment amount against the coupon's minimum, the current time against its
 * start and end times, and the payment's app id against the coupon's comma-separated id list.
 * validateCoupon shows a toast for the first failing check. isCouponUsable and getCouponStatus run
 * the checks silently, and a null payment matches any amount and any listed id.
 */
package com.galneza.module.ui;

import android.content.Context;
import android.widget.Toast;

import com.galneza.common.PaymentInfo;
import com.galneza.remote.bean.CouponDao;

// Coupon validation and helper
public class CouponHelper {

  /**
   * 检测代金券是否可用
   */
  public static boolean validateCoupon(Context context, CouponDao couponDao, PaymentInfo paymentInfo) {
    // A null payment skips every check and accepts the coupon.
    if (paymentInfo == null) {
      return true;
    }
    boolean result = false;
    float payPrice = paymentInfo.getAmount();
    // Status codes 2, 3 and 4 are each rejected with their own toast; only status 1 can produce a
    // true result at the end.
    if (couponDao.getStatus() == 2) {
      Toast.makeText(context, "代金券" + couponDao.getGiftName() + "已经使用了", Toast.LENGTH_SHORT).show();
    } else if (couponDao.getStatus() == 3) {
      Toast.makeText(context, "代金券" + couponDao.getGiftName() + "在使用中", Toast.LENGTH_SHORT).show();
    } else if (couponDao.getStatus() == 4) {
      Toast.makeText(context, "代金券" + couponDao.getGiftName() + "已失效", Toast.LENGTH_SHORT).show();
    } else if (payPrice < couponDao.getSmoney()) {
      Toast.makeText(context, "未满" + couponDao.getSmoney() + "元,不可用", Toast.LENGTH_SHORT).show();
    } else {
      boolean inTime = false;
      long timeStamp = System.currentTimeMillis() / 1000;
      // Both bounds are exclusive and are parsed from strings as seconds since the epoch, matching
      // the division by 1000 above; a non-numeric time throws NumberFormatException.
      if (timeStamp > Long.parseLong(couponDao.getUseStartTime()) && timeStamp < Long.parseLong(couponDao.getUseEndTime())) {
        inTime = true;
      }
      boolean inApp = false;
      if (inTime && couponDao.getGameId() != null) {
        String gameIds[] = couponDao.getGameId().split(",");
        int len = gameIds.length;
        for (int i = 0; i < len; i++) {
          // Ids are compared as exact strings with no trimming, so the list "101, 102" does not
          // match app id 102, because that entry is " 102".
          if (gameIds[i].equals(paymentInfo.getAppId() + "")) {
            inApp = true;
            break;
          }
        }
      }
      // Outside the time window the id loop is skipped, so inApp stays false and this same game
      // toast is shown.
      if (!inApp) {
        Toast.makeText(context, "当前游戏不可用", Toast.LENGTH_SHORT).show();
      }

      if (inApp && couponDao.getStatus() == 1) {
        result = true;
      }
    }

    return result;
  }

  /**
   * 代金券是否可用
   */
  public static boolean isCouponUsable(CouponDao couponDao, PaymentInfo info) {
    boolean result = false;
    // With a null payment the price equals the minimum, so the not-less-than check passes.
    float payPrice = info == null ? couponDao.getSmoney() : info.getAmount(); // 无订单时不比对金额与游戏
    if (couponDao.getStatus() == 1 && !(payPrice < couponDao.getSmoney())) {
      boolean inTime = false;
      long timeStamp = System.currentTimeMillis() / 1000;
      if (timeStamp > Long.parseLong(couponDao.getUseStartTime()) && timeStamp < Long.parseLong(couponDao.getUseEndTime())) {
        inTime = true;
      }
      boolean inApp = false;
      if (couponDao.getGameId() != null) {
        String gameIds[] = couponDao.getGameId().split(",");
        int len = gameIds.length;
        for (int i = 0; i < len; i++) {
          if (info == null || gameIds[i].equals(info.getAppId() + "")) {
            inApp = true;
            break;
          }
        }
      }
      if (inApp && inTime) {
        result = true;
      }
    }
    return result;
  }

  public static String getCouponStatus(CouponDao couponDao, PaymentInfo paymentInfo) {
    String result = "";
    float payPrice = paymentInfo == null ? couponDao.getSmoney() : paymentInfo.getAmount(); // 无订单时不比对金额与游戏
    long timeStamp = System.currentTimeMillis() / 1000;
    if (timeStamp > Long.parseLong(couponDao.getUseStartTime()) && timeStamp < Long.parseLong(couponDao.getUseEndTime())) {
      if (payPrice < couponDao.getSmoney()) {
        result = "不可使用";
      } else {
        boolean inApp = false;
        if (couponDao.getGameId() != null) {
          String gameIds[] = couponDao.getGameId().split(",");
          int len = gameIds.length;
          for (int i = 0; i < len; i++) {
            if (paymentInfo == null || gameIds[i].equals(paymentInfo.getAppId() + "")) {
              inApp = true;
              break;
            }
          }
          // Any status other than 3 maps to the usable text here, including 2 and 4.
          result = inApp ? (couponDao.getStatus() == 3 ? "使用中" : "可使用") : "不可使用";
        } else {
          result = "不可使用";
        }
      }
    } else {
      result = "已过期";
    }
    return result;
  }
}
