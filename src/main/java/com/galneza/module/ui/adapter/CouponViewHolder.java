/*
 * Renders one coupon row: its name, minimum top-up amount and validity dates as text, then one of
 * two visual styles chosen by CouponHelper.isCouponUsable with the adapter's payment info. Both
 * styles take their status label from CouponHelper.getCouponStatus, so an unusable coupon still
 * shows text such as the expired or in-use label. setCoupon must come before refresh, as
 * CouponAdapter.getView does.
 */
package com.galneza.module.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.module.ui.CouponHelper;
import com.galneza.remote.bean.CouponDao;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ViewUtils;

class CouponViewHolder {
  public TextView badge;
  public TextView limitText;
  public TextView describeText;
  public TextView limitTimeText;
  public TextView statusText;
  public LinearLayout leftLayout;
  public LinearLayout root;
  final CouponAdapter owner;
  private CouponDao coupon;

  CouponViewHolder(CouponAdapter adapter) {
    owner = adapter;
  }

  public void refresh() {
    // With no coupon set, the views keep whatever a recycled row last showed.
    if (coupon != null) {
      describeText.setText(coupon.getGiftName());
      limitText.setText("需充值" + coupon.getSmoney() + "元以上");
      limitTimeText.setText(ViewUtils.formatDate(coupon.getUseStartTime()) + "-" + ViewUtils.formatDate(coupon.getUseEndTime()));
      // Each branch sets the same properties (backgrounds, colors, badge visibility, drawables),
      // because rows are recycled and a property set in only one branch would carry over to the
      // next coupon.
      if (CouponHelper.isCouponUsable(coupon, owner.paymentInfo)) {
              /* 选态 */
        leftLayout.setBackgroundResource(ResourceUtils.getDrawableRes(owner.context, "sj_coupon_left_s"));
        statusText.setBackgroundResource(ResourceUtils.getDrawableRes(owner.context, "sj_coupon_right_s"));
        statusText.setTextColor(Color.parseColor("#ffffff"));
        statusText.setText(CouponHelper.getCouponStatus(coupon, owner.paymentInfo));
        badge.setVisibility(View.VISIBLE);
        Drawable drawable1 = owner.context.getResources().getDrawable(ResourceUtils.getDrawableRes(owner.context, "sj_coupon_name_s"));
        // Bounds must be set before setCompoundDrawables, which draws with the bounds already on
        // the drawable; here they take the drawable's minimum size.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        describeText.setCompoundDrawables(drawable1, null, null, null);
        Drawable drawable2 = owner.context.getResources().getDrawable(ResourceUtils.getDrawableRes(owner.context, "sj_coupon_time_s"));
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        limitTimeText.setCompoundDrawables(drawable2, null, null, null);
        describeText.setTextColor(owner.context.getResources().getColor(ResourceUtils.getResourceId(owner.context, "sj_blue", "color")));
        limitTimeText.setTextColor(owner.context.getResources().getColor(ResourceUtils.getResourceId(owner.context, "sj_blue", "color")));
      } else {
        leftLayout.setBackgroundResource(ResourceUtils.getDrawableRes(owner.context, "sj_coupon_left"));
        statusText.setBackgroundResource(ResourceUtils.getDrawableRes(owner.context, "sj_coupon_right"));
        statusText.setTextColor(Color.parseColor("#666666"));
        statusText.setText(CouponHelper.getCouponStatus(coupon, owner.paymentInfo));
        // GONE rather than hidden, so the missing badge takes no space in an unusable coupon's
        // row.
        badge.setVisibility(View.GONE);
        Drawable drawable1 = owner.context.getResources().getDrawable(ResourceUtils.getDrawableRes(owner.context, "sj_coupon_name"));
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        describeText.setCompoundDrawables(drawable1, null, null, null);
        Drawable drawable2 = owner.context.getResources().getDrawable(ResourceUtils.getDrawableRes(owner.context, "sj_coupon_time"));
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        limitTimeText.setCompoundDrawables(drawable2, null, null, null);
        describeText.setTextColor(owner.context.getResources().getColor(ResourceUtils.getResourceId(owner.context, "sj_black_2", "color")));
        limitTimeText.setTextColor(owner.context.getResources().getColor(ResourceUtils.getResourceId(owner.context, "sj_black_3", "color")));
      }
    }
  }

  public void setCoupon(CouponDao coupon) {
    this.coupon = coupon;
  }
}
