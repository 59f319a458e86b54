/*
 * Shows one of two bundled HTML pages in a WebView, chosen by the integer intent extra
 * "agreementType". onCreate sets the layout; initDate runs once the WebView is bound, configures
 * it and loads the page from the app's assets.
 */
package com.velsatra.smartvillage.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.wv_aa)
    WebView wv_aa;

    @Override
    public void onCreate() {
        SetContentLayout(R.layout.activity_agreement);
    }

    @Override
    public void initDate(@Nullable Bundle savedInstanceState) {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        wv_aa.setWebViewClient(new WebViewClient());
        wv_aa.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = wv_aa.getSettings();
        //设置WebView支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置WebView默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(140);//设置当前项目显示字体大小倍数
        wv_aa.setVerticalScrollBarEnabled(false);
        String url = "file:///android_asset/";

        // A missing extra defaults to 0, the service page. Any value other than 0 or 1 sets no
        // title and loads the bare asset folder URL.
        int agreementType = getIntent().getIntExtra("agreementType",0);
        if(0 == agreementType){
            setTitle("服务协议");
            url += "agreement_service.html";
        }else if(1 == agreementType){
            setTitle("隐私政策");
            url += "agreement_locksmith.html";
        }
        wv_aa.loadUrl(url);
    }

}
