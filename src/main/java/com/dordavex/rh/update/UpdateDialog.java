/*
 * Shows an update prompt as a dialog: a web view with the update notes above a bar with a "later"
 * button and an "update now" button. onCreate builds the views through createContentView, then
 * configures the web view and loads content either as a URL or as raw HTML. Button clicks are
 * routed by their integer tags to the UpdateListener, which receives the download URL on update. A
 * forced update hides the later button and makes the dialog non-cancelable.
 */
package com.dordavex.rh.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galneza.utils.ViewUtils;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.Logger;

public class UpdateDialog extends Dialog implements OnClickListener {
    /**
     * onClick compares a button's tag with these values to choose the listener call.
     */
    private static final int LATER_TAG = 1000000001;
    private static final int UPDATE_TAG = 1000000002;

    private Context context;
    private UpdateListener listener;

    private String content;
    private String downloadUrl;
    private boolean forceUpdate;

    private Button updateButton;
    private Button laterButton;
    private WebView webView;

    public UpdateDialog(Context context, String downloadUrl, String content, boolean forceUpdate,
            UpdateListener listener) {
        // Uses the Holo light dialog theme; the constructor only stores values, and the views are
        // built in onCreate.
        super(context, android.R.style.Theme_Holo_Light_Dialog);
        this.context = context;
        this.content = content;
        this.downloadUrl = downloadUrl;
        this.listener = listener;
        this.forceUpdate = forceUpdate;
    }

    /**
     * Builds a vertical layout holding a 350x200 dp web view and a 40 dp high button bar with 50
     * dp side margins. It assigns webView, laterButton and updateButton, which onCreate then uses,
     * so it must run before those fields are touched.
     */
    private View createContentView() {
        // 最外层的线性布局
        LinearLayout topLinearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topLinearLayout.setLayoutParams(topParams);
        topLinearLayout.setOrientation(LinearLayout.VERTICAL);

        /** webview **/
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils.dpToPx(getContext(), 350), ViewUtils
                .dpToPx(getContext(), 200));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, 0, 0, 0);
        webView = new WebView(getContext());
        webView.setLayoutParams(params);
        topLinearLayout.addView(webView);

        /** 按钮栏 **/
        LinearLayout.LayoutParams buttonBarParams;
        LinearLayout buttonBar = null;
        buttonBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(getContext(), 40));
        buttonBar = new LinearLayout(getContext());
        buttonBarParams.setMargins(ViewUtils.dpToPx(getContext(), 50), 0, ViewUtils.dpToPx(getContext(), 50), 0);
        buttonBar.setLayoutParams(buttonBarParams);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);

        // Both buttons use WRAP_CONTENT width with weight 1, so they split the bar's spare width
        // evenly; when later is GONE, update takes all of it.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);

        // This margin is 10 pixels, not dp like the other sizes.
        params.rightMargin = 10;
        laterButton = new Button(getContext());
        laterButton.setText("下次更新");
        laterButton.setTag(LATER_TAG);
        laterButton.setOnClickListener(this);
        laterButton.setGravity(Gravity.CENTER);
        laterButton.setTextSize(14);
        params.gravity = Gravity.CENTER;
        buttonBar.addView(laterButton, params);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);

        updateButton = new Button(getContext());
        updateButton.setText("立即更新");
        updateButton.setTag(UPDATE_TAG);
        updateButton.setOnClickListener(this);
        updateButton.setGravity(Gravity.CENTER);
        updateButton.setTextSize(14);
        params.gravity = Gravity.CENTER;
        buttonBar.addView(updateButton, params);
        topLinearLayout.addView(buttonBar);
        
        // A styled background and white text are applied only when getResourceId returns a
        // non-zero id; otherwise the default button look stays. Any exception is logged and the
        // dialog is still built.
        try {
            if(ResourceUtils.getResourceId(getContext(), "sj_gray_btn_style", "drawable")!=0){
                laterButton.setBackgroundResource(ResourceUtils.getResourceId(getContext(), "sj_gray_btn_style", "drawable"));
                laterButton.setTextColor(Color.WHITE);
            }
            if(ResourceUtils.getResourceId(getContext(), "sj_orange_btn_style", "drawable")!=0){
                updateButton.setBackgroundResource(ResourceUtils.getResourceId(getContext(), "sj_orange_btn_style", "drawable"));
                updateButton.setTextColor(Color.WHITE);
            }
        } catch (Exception e) {
            Logger.printException(e);
        }

        return topLinearLayout;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing without a listener or with a non-Integer tag, and onClick itself never
        // dismisses the dialog.
        Object tag = v.getTag();
        if (listener != null && tag instanceof Integer) {
            int buttonTag = (Integer) tag;
            if (buttonTag == LATER_TAG) {
                listener.onLaterClick(this);
            } else if (buttonTag == UPDATE_TAG) {
                listener.onUpdateClick(this, downloadUrl);
            }
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android requires window features to be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The window content is 350x250 dp, which leaves 10 dp beyond the 200 dp web view and the
        // 40 dp bar.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewUtils.dpToPx(getContext(), 350),
                ViewUtils.dpToPx(getContext(), 250));

        setContentView(createContentView(), layoutParams);
        // webView exists only once createContentView has run inside the setContentView call above.
        WebSettings webSet = webView.getSettings();
        webSet.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
        webSet.setUseWideViewPort(true);
        webSet.setJavaScriptEnabled(true);
        webSet.setTextSize(TextSize.LARGER);
        // This second setLayoutAlgorithm call replaces the first, so SINGLE_COLUMN is the one that
        // applies.
        webSet.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);

        // 如果页面中链接，如果希望点击链接继续在当前browser中响应
        webView.setWebViewClient(new WebViewClient());
        webView.setHorizontalScrollBarEnabled(false);// 设置不显示水平滚动条
        webView.setBackgroundColor(Color.TRANSPARENT);
        // A valid URL is loaded directly; anything else is rendered as UTF-8 HTML with no base
        // URL.
        if (ViewUtils.isValidUrl(content)) {
            webView.loadUrl(content);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }

        // For a forced update the later button is hidden and the back key cannot cancel, so update
        // is the only action left.
        if (forceUpdate) {
            laterButton.setVisibility(View.GONE);
            setCancelable(false);
        }
    }

    @Override
    protected void onStart() {
        // Only defers to Dialog.
        super.onStart();
    }
}
