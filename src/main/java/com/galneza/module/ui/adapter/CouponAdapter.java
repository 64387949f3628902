/*
 * Feeds a list of coupons to a ListView. It inflates one row layout per new view and hands each
 * row's coupon to a CouponViewHolder, which decides how the row looks. The payment info given at
 * construction is read by the holder through package-private fields, so each coupon is judged
 * against the current order.
 */
package com.galneza.module.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.common.PaymentInfo;
import com.galneza.remote.bean.CouponDao;
import com.galneza.utils.ResourceUtils;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
  /**
   * Package-private so CouponViewHolder can resolve resources and check coupons through its owner
   * reference.
   */
  Context context;
  LayoutInflater inflater;
  PaymentInfo paymentInfo;
  private List<CouponDao> coupons;
  private CouponDao selectedCoupon = null;

  public CouponAdapter(Context context, PaymentInfo paymentInfo) {
    this.context = context;
    this.paymentInfo = paymentInfo;
    this.inflater = LayoutInflater.from(context);
  }

  /**
   * The first list is kept by reference and later lists are appended to it, so the caller's first
   * list grows too. No change notification is sent, so callers refresh the view themselves.
   */
  public void addCoupons(List<CouponDao> coupons) {
    if (this.coupons == null) {
      this.coupons = coupons;
    } else {
      this.coupons.addAll(coupons);
    }
  }

  public void addCouponsWithSelection(List<CouponDao> coupons, CouponDao selectedCoupon) {
    this.selectedCoupon = selectedCoupon;
    if (this.coupons == null) {
      this.coupons = coupons;
    } else {
      this.coupons.addAll(coupons);
    }
  }

  @Override
  public int getCount() {
    // A null list before the first add reports zero rows.
    return coupons == null ? 0 : coupons.size();
  }

  @Override
  public Object getItem(int position) {
    return coupons.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CouponViewHolder holder = null;
    if (convertView == null) {
      // Views are looked up once here and cached in the tag; later calls reuse the holder from the
      // recycled view.
      LinearLayout root = (LinearLayout) inflater.inflate(ResourceUtils.getLayoutRes(context, "sjcard_item3"), parent, false);
      holder = new CouponViewHolder(this);
      holder.root = root;
      holder.badge = (TextView) root.findViewById(ResourceUtils.getIdRes(context, "tv_amount"));
      holder.limitText = (TextView) root.findViewById(ResourceUtils.getIdRes(context, "tv_limit"));
      holder.describeText = (TextView) root.findViewById(ResourceUtils.getIdRes(context, "tv_describe"));
      holder.limitTimeText = (TextView) root.findViewById(ResourceUtils.getIdRes(context, "tv_limit_time"));
      holder.statusText = (TextView) root.findViewById(ResourceUtils.getIdRes(context, "btnTv_detail"));
      holder.leftLayout = (LinearLayout) root.findViewById(ResourceUtils.getIdRes(context, "layout_coupon_left"));
      convertView = root;
      root.setTag(holder);
    } else {
      holder = (CouponViewHolder) convertView.getTag();
    }

    holder.setCoupon(coupons.get(position));
    holder.refresh();
    // Params are reset on every bind so each row fills the list's width and wraps its content
    // height.
    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
    return convertView;
  }

}
