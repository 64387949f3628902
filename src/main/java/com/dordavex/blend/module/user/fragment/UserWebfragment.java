package com.dordavex.blend.module.user.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.blend.module.BaseFragment;
import com.dordavex.blend.module.JsBridge;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ViewUtils;

/**
 * 用户中心网页，页面经 JsBridge 调用 SDK
 */
public class UserWebfragment extends BaseFragment implements View.OnClickListener {
    private static final int TYPE_SIMPLE = 2;

    public static UserWebfragment newInstance(int type, String url, boolean canGoBack) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("url", url);
        args.putBoolean("canGoBack", canGoBack);
        UserWebfragment fragment = new UserWebfragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getLayoutRes(getActivity(), "sjfrg_user"), container, false);
        TextView titleView = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "tv_Title"));
        ImageView backButton = (ImageView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "imgbtn_back"));
        ImageView closeButton = (ImageView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "imgbtn_close"));
        WebView webView = (WebView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "webview"));
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setVisibility(getArguments().getBoolean("canGoBack") ? View.VISIBLE : View.GONE);
        // 简单页面不显示标题
        titleView.setVisibility(getArguments().getInt("type") == TYPE_SIMPLE ? View.GONE : View.VISIBLE);

        webView.getSettings().setJavaScriptEnabled(true);
        final Uri home = Uri.parse(getArguments().getString("url"));
        webView.setWebViewClient(new WebViewClient() {
            // 只有用户中心自己的页面留在这里(可调用 JsBridge)，其他站点交给浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri target = Uri.parse(url);
                if (TextUtils.equals(target.getScheme(), home.getScheme())
                        && TextUtils.equals(target.getAuthority(), home.getAuthority())) {
                    return false;
                }
                ViewUtils.openUrl(view.getContext(), url);
                return true;
            }
        });
        webView.addJavascriptInterface(new JsBridge(getActivity(), webView, titleView), "DordavexJSInterface");
        webView.loadUrl(getArguments().getString("url"));
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtils.getIdRes(getActivity(), "imgbtn_back")) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }
}
