/*
 * Payment-channel picker. When the activity is created it builds the grid adapter over the shared
 * channels list, shows the order amount and asks the presenter to load channels behind a
 * non-cancelable loading dialog. The presenter answers through showChannels or showError.
 * showChannels refills the list, sizes the grid to one fixed-width column per channel and
 * preselects the first; showError closes the activity. Clicking a cell updates selectedChannel and
 * the check mark. The record button signs the order with the channel's pay class, builds a form
 * body and opens PayWebFragment in post mode at the channel's pay URL.
 */
package com.dordavex.blend.module.payment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavex.blend.api.bean.PayChannelDao;
import com.galneza.remote.crypto.SignUtils;
import com.dordavex.blend.api.params.ParamsBuilder;
import com.dordavex.blend.config.ApiConfig;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.core.EventBus;
import com.dordavex.blend.module.PaymentBaseFragment;
import com.dordavex.blend.module.payment.adapter.PayChannelAdapter;
import com.dordavex.blend.module.payment.presenter.PayConfigPresenterImpl;
import com.dordavex.blend.module.payment.view.PayConfigPresenter;
import com.dordavex.blend.module.payment.view.PayConfigView;
import com.dordavex.blend.user.LoginRecord;
import com.dordavex.blend.user.UserManager2;
import com.dordavex.blend.utils.CommonUtils;
import com.galneza.utils.Logger;
import com.dordavex.blend.utils.RHUtils;
import com.galneza.utils.ResourceUtils;
import com.dordavex.blend.wight.LoadingDialog;
import com.dordavex.blend.wight.LoadingDialogBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式选择
 */
public class PayChannelFragment extends PaymentBaseFragment implements View.OnClickListener, PayConfigView {
    private ImageView closeButton;
    private Button recordButton;
    private TextView amountText;
    private GridView channelGrid;//支付方式选择Grid
    private LoadingDialog loadingDialog;
    private PayConfigPresenter presenter;
    /**
     * The adapter reads this same list and the click listener indexes it, so it is refilled in
     * place rather than replaced.
     */
    List<PayChannelDao> channels = new ArrayList<PayChannelDao>();
    private PayChannelAdapter adapter;
    private LoginRecord currentUser;//缓存了帐号密码

    /**
     * The channel the record button pays with; null until channels load or a cell is clicked.
     */
    private PayChannelDao selectedChannel;

    public PayChannelFragment() {
        // The new presenter is not kept here; the presenter field is set only through
        // setPresenter, which onClick's load path and onDestroy rely on.
        new PayConfigPresenterImpl(this);
    }

    void selectChannel(PayChannelDao channelDao, int position) {
        // A null channel is ignored, leaving both the selection and the check mark unchanged.
        if (channelDao != null) {
            this.selectedChannel = channelDao;
            // The adapter marks by position, so this index must match the one used to look up
            // channelDao.
            this.adapter.selectedPosition = position;
            this.adapter.notifyDataSetChanged();
            this.channelGrid.setSelection(position);
        }
    }

    private void updateAmount(String account, float amount) {
        float betAmount = this.payInfo.getAmount() - amount;
        // Displays payInfo's full amount with the 元 suffix, whatever the arguments are.
        this.amountText.setText(this.payInfo.getAmount() + "元");
    }


    private void showLoadingDialog(String message) {
        // Built once and then reused; later calls only show it again, so the message from the
        // first call stays.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder(getActivity()).setCancelable(false)
                    .setMessage(message).setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style")).setCancelListener(new PayChannelDialogListener(this)).build();
            loadingDialog.show();
            return;
        }
        loadingDialog.show();
    }

    private void loadChannels() {
        showLoadingDialog("正在加载...");
        this.presenter.loadChannels(getActivity(), this.payInfo);
    }

    private void setupChannelGrid() {
        int channelCount = this.channels.size();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        // Width is 104 dp per channel. For example, 3 channels at density 2.0 give 3*104*2 = 624
        // px, while the columns take 3*100*2 = 600 px, so 4 dp per channel is left over despite
        // zero spacing.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (channelCount * 104 * density), LinearLayout.LayoutParams.MATCH_PARENT);
        this.channelGrid.setLayoutParams(layoutParams);
        this.channelGrid.setColumnWidth((int) (100 * density));

        this.channelGrid.setHorizontalSpacing(0);
        this.channelGrid.setStretchMode(GridView.NO_STRETCH);
        // One column per channel puts every channel in a single row.
        this.channelGrid.setNumColumns(channelCount);
        this.channelGrid.setAdapter(this.adapter);
    }

    void dismissLoadingDialog() {
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
            this.loadingDialog.dismiss();
    }

    /**
     * 初始化支付方式列表并显示充值金额
     */
    void initChannelList() {
        adapter = new PayChannelAdapter(getActivity(), this.channels);
        this.channelGrid.setAdapter(this.adapter);
        this.channelGrid.setOnItemClickListener(new PayGridItemClickListener(this));

        String betAccount = "";
        // Only a remembered current user supplies an account; otherwise a re-login hint is logged.
        if (this.currentUser != null && this.currentUser.remembered)
            betAccount = this.currentUser.account;
        else
            Logger.logInfo("请重新登录");
        updateAmount(betAccount, 0.0F);
    }

    @Override
    public void setPresenter(PayConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String message) {
        dismissLoadingDialog();
        showToast(message);
        // Any load error ends the whole payment activity after the toast.
        getActivity().finish();
    }

    @Override
    public void showChannels(String message, List<PayChannelDao> channels) {
        this.dismissLoadingDialog();
        this.channels.clear();
        this.channels.addAll(channels);
        this.setupChannelGrid();
        if (channels != null && channels.size() > 0) {
            // Defaults the payment to the first channel, matching the adapter's initial
            // selectedPosition of 0.
            this.selectedChannel = this.channels.get(0);
        }

        this.adapter.notifyDataSetChanged();
    }

    protected void goBack() {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read before initChannelList, which checks it.
        this.currentUser = UserManager2.getInstance().getCurrent();
        // The adapter must exist before loadChannels, because showChannels calls
        // notifyDataSetChanged on it.
        initChannelList();
        loadChannels();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a request code and a result code that both equal 49001 end the activity and post
        // the account-switch result through EventBus.
        if (requestCode == 49001) {
            if (resultCode == 49001) {
                getActivity().finish();
                EventBus.getInstance().postResult(3, "切换账号", 500);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Ids are resolved by name on each click, the same way onCreateView found these views.
        if (viewId == ResourceUtils.getResourceId(getActivity(), "paybase_close", "id")) {
            goBack();
            return;
        }

        if (viewId == ResourceUtils.getResourceId(getActivity(), "paybase_record", "id")) {
            if (selectedChannel == null) {//没有选择充值方式
                showToast("没有获取到充值类型");
                return;
            }
            Logger.logInfo("mPaymentinfo info is " + payInfo.toString());
            if (!TextUtils.isEmpty(selectedChannel.getPayUrl())) {
                // The order fields and the channel's pay class are signed with the app key and
                // AppConfig.EncryptToken. The result is then URL-encoded because it goes into a
                // form body.
                String datas = SignUtils.encryptParams(ParamsBuilder.build(payInfo, selectedChannel.getPayClass()), payInfo.getAppKey(), AppConfig.EncryptToken);
                try {
                    datas = URLEncoder.encode(datas, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 support is required of every Java platform, so this branch is not
                    // expected to run.
                    e.printStackTrace();
                }

                // Form body of key=value pairs joined by &; the last pair has no trailing
                // separator.
                StringBuffer buffer = new StringBuffer();
                buffer.append("_appId=" + payInfo.getAppId() + "&");
                buffer.append("_sign=1&");
                buffer.append("_datas=" + datas + "&");
                buffer.append("_type=1&");
                buffer.append("_device=" + 0 + "&");
                buffer.append("_version=8.1&");
                buffer.append("_uid=" + payInfo.getUid() + "&");
                buffer.append("_platform=" + ApiConfig.PLATFORM + "&");
                // The two metadata lookups fall back to 0 and "" respectively.
                buffer.append("_rhappid=" + RHUtils.getMetaData(getActivity(), "rhappid", 0) + "&");
                buffer.append("_rhsdk=" + RHUtils.getMetaData(getActivity(), "rhsdk", "") + "&");
                buffer.append("_asVersion=" + CommonUtils.getAsVersion(getActivity()) + "&");
                buffer.append("_isrh=1");
                String postData = buffer.toString();
                // Mode 3 makes PayWebFragment POST postData to the pay URL.
                showFragment(PayWebFragment.newInstance(3, selectedChannel.getPayUrl(), postData), false);
            } else {
                showToast("充值链接为空");
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_getconfig_ysdk",
                "layout"), container, false);
        closeButton = ((ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_close",
                "id")));
        recordButton = ((Button) view.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_record",
                "id")));
        amountText = ((TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_amount", "id")));
        channelGrid = ((GridView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "grid", "id")));
        // Both buttons go to this fragment's onClick, which tells them apart by id.
        this.closeButton.setOnClickListener(this);
        this.recordButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

}
