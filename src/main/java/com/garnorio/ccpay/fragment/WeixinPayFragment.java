package com.garnorio.ccpay.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garnorio.ccpay.js.WxPayJs;

/**
 * 微信支付
 */

public class WeixinPayFragment extends WebFragment {
    private PayListener payListener;
    private boolean standalone;

    @Override
    protected void releaseResources() {
        super.releaseResources();
        payListener = null;
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        boolean intercept = false;
        // A null URL or any other scheme is left to the WebView.
        if(url != null && url.startsWith("weixin://")){
            intercept = true;
            //唤醒微信
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                // If no app can handle the URL, the error is only printed, and onPayFinish is
                // still scheduled.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            //1秒后通知监听器
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 1000 ms later through the fragment handler. The listener is read at
                    // that time because releaseResources may have cleared it meanwhile.
                    if(payListener != null){
                        payListener.onPayFinish();
                    }
                }
            },1000);
        }
        return intercept;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        addJavascriptInterface(new WxPayJs(){
            @Override
            @JavascriptInterface
            public void onPayResult(final int resultCode) {
                // The bridge method is called from the WebView's JavaScript thread. post moves the
                // listener calls onto the fragment's handler.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Codes 203 and 201 also trigger onBackPressed first. For example, 201
                        // calls onBackPressed and then onPayResult(201), while 200 calls only
                        // onPayResult(200).
                        if ((203 == resultCode) || (201 == resultCode)) {
                            if (payListener != null)
                                payListener.onBackPressed();
                        }
                        if (payListener != null)
                            payListener.onPayResult(resultCode);
                    }
                });
            }
        },"weixinPayListener");
    }

    @Override
    public void setUrl(String url) {
        super.setUrl(url);
    }

    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }

    /**
     * 微信H5支付页面的地址
     */
    public void setOrderInfo(String orderInfo) {
        // The order info is used directly as the page URL.
        setUrl(orderInfo);
    }

    /**
     * 加载支付页面: 首次由attachContext在视图就绪后加载, 之后直接重新加载
     */
    public void pay(Context context) {
        // Once ready, each call reloads the URL at once. The first call only sets the context
        // flag, and the load happens now if the view exists, or later from initView.
        if (isReady()) {
            onContextReady(context);
        } else {
            attachContext(context);
        }
    }

    @Override
    protected String getLayoutName() {
        return "fragment_weixin_pay";
    }

    /**
     * 微信支付监听器
     */
    public interface PayListener {
        void onPayFinish();
        void onBackPressed();
        void onPayResult(int resultCode);
    }
}
