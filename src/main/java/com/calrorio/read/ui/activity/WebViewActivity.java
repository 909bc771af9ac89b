/*
 * Shows a web page inside the app. The WebView is built in code and attached to the ll_webview
 * container in initView. It loads the URL extra in initData, and onDestroy detaches and destroys
 * it. The page's own title replaces the title bar text. The back button walks the page history
 * before closing, and the close label always finishes the activity.
 */
package com.calrorio.read.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.read.base.BaseActivtiy;
import com.xj.read.R;

/**
 * 功能：网页。Loads the link given in the URL extra in a WebView placed inside ll_webview.
 */
public class WebViewActivity extends BaseActivtiy {
    /**
     * Intent extra key of the link to open.
     */
    public static final String URL = "url";

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_sign)
    TextView titleSign;
    @BindView(com.calrorio.read.R.id.ll_webview)
    LinearLayout llwebview;

    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return com.calrorio.read.R.layout.activity_web_view;
    }

    @Override
    protected void initLoadBefore() {
        // The right-hand title label is reused as a close button; onClick finishes the activity
        // when it is tapped.
        titleSign.setVisibility(View.VISIBLE);
        titleSign.setText(getString(com.calrorio.read.R.string.common_close));
    }

    @Override
    protected void initView() {
        mWebView = new WebView(this);
        // JavaScript and DOM storage are switched on so pages that rely on scripts or web storage
        // can run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open inside this page rather than in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title callback comes from the WebView on its own schedule, so a title view
                // that is no longer bound is skipped rather than used.
                if (titleTxt != null) {
                    titleTxt.setText(title);
                }
            }
        });
        llwebview.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(URL);
        // A missing extra leaves the WebView empty instead of loading anything.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @OnClick({R.id.title_back, R.id.title_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Back steps through the page history first, then leaves.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.title_sign:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is taken out of its container before it is destroyed, and both happen before
        // the base class tears the activity down.
        llwebview.removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}
