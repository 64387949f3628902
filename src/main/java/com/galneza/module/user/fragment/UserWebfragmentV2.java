package com.galneza.module.user.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galneza.module.BaseFragment;
import com.galneza.utils.AppCacheStore;
import com.galneza.utils.HashUtils;
import com.galneza.utils.Logger;
import com.galneza.utils.PVStatistics;
import com.galneza.utils.ResourceUtils;

import java.io.File;

public class UserWebfragmentV2 extends BaseFragment implements View.OnClickListener {
    public static final String TAB_NOTICE = "notice";
    public static final String TAB_ACCOUNT = "account";
    private static final int MSG_SWITCH_ACCOUNT = 1;
    private static String packageName;
    AppCacheStore appCache;
    WebView webView;
    private ImageView closeButton;
    private View contentLayout;
    private String pendingTab;
    boolean needsReload;
    boolean pageReady = false;
    String currentTab = "notice";
    Handler handler = new FragmentHandler(this, Looper.getMainLooper());

    public static UserWebfragmentV2 newInstance(String tab) {
        Bundle args = new Bundle();
        args.putString("tab", tab);
        UserWebfragmentV2 fragment = new UserWebfragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadHomePage() {
        String url = resolveActionUrl();
        this.webView.loadUrl(url);
    }

    // Looks for a locally stored page whose file name starts with "index"
    private String resolveActionUrl() {
        String dirName = "user";

        try {
            dirName = HashUtils.md5Hex(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String path = this.getActivity().getFilesDir() + File.separator + "49app" + File.separator + dirName;
        File dir = new File(path);
        if (dir.exists()) {
            String[] indexFiles = dir.list(new FragmentIndexFilter());
            if (indexFiles != null && indexFiles.length > 0) {
                path = "file://" + path + File.separator + indexFiles[0];
                Logger.logInfo("actionurl ============> " + path);
                return path;
            }
        }

        return null;
    }

    final void jumpToTab(String tab) {
        this.webView.loadUrl("javascript:appJumpToTab('" + tab + "')");
    }

    private void initWebView() {
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setSaveFormData(false);
        this.webView.getSettings().setSavePassword(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= 21) {
            this.webView.getSettings().setMixedContentMode(0);
        }

        this.webView.requestFocus(130);
        this.webView.setWebViewClient(new UserWebViewClient(this));
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.addJavascriptInterface(new UserWebfragmentV2$SjJavaScriptInterface(this), "DordavexJSInterface");
        this.webView.addJavascriptInterface(PVStatistics.getInstance(), "PVStatistics");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.loadHomePage();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceUtils.getResourceId(this.getActivity(), "iv_close", "id")) {
            PVStatistics.getInstance().push("get_float_close");
            this.getActivity().finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appCache = new AppCacheStore(this.getActivity());
        packageName = this.getActivity().getPackageName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(this.getActivity(), "sjfrg_user_v2", "layout"), container, false);
        this.webView = (WebView) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "webview", "id"));
        this.closeButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "iv_close", "id"));
        this.contentLayout = view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "linear", "id"));
        this.closeButton.setOnClickListener(this);
        this.webView.setBackgroundColor(0);
        this.webView.getBackground().setAlpha(0);
        if (this.getResources().getConfiguration().orientation == 1) {
            int height = this.getResources().getDimensionPixelSize(ResourceUtils.getDimenRes(this.getActivity(), "sj_user_height"));
            ViewGroup.LayoutParams layoutParams = this.contentLayout.getLayoutParams();
            layoutParams.height = height;
            this.contentLayout.requestLayout();
        }

        this.initWebView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.needsReload) {
            this.needsReload = false;
            this.handler.sendEmptyMessageAtTime(1, 0L);
        }

    }
}
