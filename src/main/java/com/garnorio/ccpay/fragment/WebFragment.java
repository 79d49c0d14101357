/*
 * Hosts a WebView with JavaScript enabled and loads the stored url once both the context and the
 * view are ready. WebView events are routed to public hooks that subclasses override:
 * onPageLoaded, shouldOverrideUrl, showJsAlert and showJsConfirm. Script alerts and confirms
 * appear as NoticeDialog. Only the latest notice is kept in noticeDialog, and each new one closes
 * the previous one. Back presses first move back through the page history. Resources are dropped
 * through releaseResources during destruction.
 */
package com.garnorio.ccpay.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnorio.ccpay.dialog.NoticeDialog;
import com.garnorio.ccpay.fragment.base.LoadingFragment;
import com.garnorio.ccpay.utils.AppInfoUtil;
import com.garnorio.ccpay.utils.ResourceUtil;

/**
 * 网页Fragment
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebFragment extends LoadingFragment {
    /**
     * Notified after each resource load, but only when non-null.
     */
    private WebCallback callback;
    private String url;
    private WebSettings webSettings;
    private WebView mWebView;
    private NoticeDialog noticeDialog;
    /*** 置为true时，视图准备完毕后显示加载状态 */
    private boolean autoReload;

    @Override
    protected void releaseResources() {
        // The notice is dismissed before the references are cleared. This runs from
        // LoadingFragment.onRelease during onDestroy.
        dismissNotice();
        callback = null;
        mWebView = null;
        webSettings = null;
        url = null;
    }

    /**
     * Does nothing when no notice is open. Clearing the field lets showNotice build a fresh
     * dialog.
     */
    public void dismissNotice(){
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

    public void onPageLoaded(WebView view, String url){
        // By default a finished page shows the loading layer's loading state. WeixinPayFragment
        // overrides this with an empty body.
        showLoadingState();
    }

    public void showJsAlert(WebView view, String url, String message, final JsResult result) {
        showNotice("提示", message, null, null);
        // The alert is confirmed at once, so the page script continues without waiting. The notice
        // has no listeners, so its buttons simply dismiss it.
        result.confirm();
    }

    /**
     * 显示通知
     */
    public void showNotice(String title,String content,View.OnClickListener confirmListener,View.OnClickListener cancelListener){
        // Closes any open notice first, so the new call replaces it.
        dismissNotice();
        if (noticeDialog == null) {
            noticeDialog = new NoticeDialog(activity);
            noticeDialog.setTitle(title);
            noticeDialog.setContent(content);
            // Null listeners are left unset, so the dialog's buttons fall back to dismissing.
            if (confirmListener != null)
                noticeDialog.setConfirmListener(confirmListener);
            if (cancelListener != null){
                noticeDialog.setCancelListener(cancelListener);
            }
            // 点击返回键不消失
            noticeDialog.setCancelable(false);
            noticeDialog.show();
        }
    }

    public boolean shouldOverrideUrl(WebView view, String url){
        // Returning false leaves every navigation to the WebView.
        return false;
    }

    public void addJavascriptInterface(Object object, String name){
        // Before initViews has run, mWebView is null and the call is ignored, so interfaces must
        // be added after initViews.
        if(mWebView != null){
            mWebView.addJavascriptInterface(object,name);
        }
    }

    @Override
    protected void onContextReady(Context context) {
        // Called once both the context and the view are ready, which is after initViews has set
        // mWebView. With a null url nothing is loaded.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void initViews(View view) {
        // The WebView's id name is the same as the layout name, "layout_webview".
        mWebView = (WebView) view.findViewById(ResourceUtil.getId(activity,"layout_webview"));
        webSettings = mWebView.getSettings();
        // 设置js可以支持弹出窗口
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setBlockNetworkImage(false);        //不阻止网络图片
        // 设置布局模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Each loaded resource triggers a new layout pass before the callback is notified.
                view.requestLayout();
                if (callback != null) {
                    callback.onResourceLoaded();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageLoaded(view,url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Only delegates, so load errors are not shown to the user.
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL. Otherwise the default
                // client's answer is used, which lets the WebView load it.
                if(!shouldOverrideUrl(view,url)){
                    return super.shouldOverrideUrlLoading(view, url);
                }else{
                    return true;
                }
            }

        });
        // 设置可以弹出系统对话框
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                showJsAlert(view, url, message, result);
                // Returning true tells the WebView the app shows the dialog and will answer
                // through result.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final JsResult result) {
                showJsConfirm(view, url, message, result);
                return true;
            }

        });
        // 移除searchBoxJavaBridge_接口
        if (AppInfoUtil.getInstance(activity).sdkVersion >= Build.VERSION_CODES.HONEYCOMB
                && AppInfoUtil.getInstance(activity).sdkVersion <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Applies only to SDK levels 11 through 18.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    public void showJsConfirm(WebView view, String url, String message,
                              final JsResult result) {
        // The script waits until one button calls confirm or cancel on result. The notice cannot
        // be cancelled with back, so one of the two buttons must be pressed.
        showNotice("提示", message,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.confirm();
                dismissNotice();
            }
        },new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.cancel();
                dismissNotice();
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 设置是否自动刷新
     */
    public void setAutoReload(boolean autoReload) {
        this.autoReload = autoReload;
    }

    @Override
    protected String getLayoutName() {
        return "layout_webview";
    }

    @Override
    protected String getLoadingLayout() {
        // The loading layer binds to the view with this id name, which is the WebView itself.
        return "layout_webview";
    }

    /**
     * 网页可后退时先后退
     */
    @Override
    public boolean handleBackPressed() {
        boolean handle;
        // Back goes to the previous page while there is history, and only then falls back to the
        // parent's handling.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            handle = true;
        }else{
            handle = super.handleBackPressed();
        }
        return handle;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // With autoReload set, every view initialisation shows the loading state.
        if (autoReload)
            showLoadingState();
    }

    public interface WebCallback {
        void onResourceLoaded();
    }
}
