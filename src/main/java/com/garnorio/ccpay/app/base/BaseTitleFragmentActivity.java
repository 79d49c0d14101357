/*
 * Base for screens with a title bar. It loads the layout named by the subclass and wires the bar's
 * back button, then calls initViews, initFragments and onViewReady in that order, so each hook can
 * use what the earlier one built. The back button and the back key both go to cancelPay, which
 * closes the screen unless a subclass overrides it. Subclasses share a main-thread handler, whose
 * pending posts are dropped on destroy, and one tracked loading dialog.
 */
package com.garnorio.ccpay.app.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.dialog.LoadingDialog;
import com.garnorio.ccpay.utils.CallbackHandler;
import com.garnorio.ccpay.utils.HandlerUtil;
import com.garnorio.ccpay.utils.ResourceUtil;

/**
 * 带标题栏的Activity基础类
 */
public abstract class BaseTitleFragmentActivity extends FragmentActivity implements View.OnClickListener {
    protected Context mContext;
    protected FragmentManager mFragmentManager;
    private Handler mHandler;
    private TextView titleView;
    private View backView;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mFragmentManager = getSupportFragmentManager();
        mHandler = new CallbackHandler(this);
        // The content view must be set before the title and back views are looked up, or
        // findViewById returns null.
        setContentView(ResourceUtil.getLayoutId(this, getLayoutName()));
        titleView = (TextView) findViewById(ResourceUtil.getId(this, "layout_actionbar_title"));
        backView = findViewById(ResourceUtil.getId(this, "layout_actionbar_back"));
        backView.setOnClickListener(this);
        initViews();
        initFragments();
        onViewReady();
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        // Drops pending posts. Nulling the field then makes later post calls do nothing, since
        // HandlerUtil ignores a null handler.
        HandlerUtil.release(mHandler);
        mHandler = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            cancelPay();
        }
    }

    @Override
    public void onBackPressed() {
        cancelPay();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void post(Runnable runnable) {
        HandlerUtil.postDelayed(mHandler, runnable, 0);
    }

    public void showLoading(String text) {
        showLoadingDialog(text, false);
    }

    public void showLoadingDialog(String text, boolean cancelable) {
        // Dismisses any earlier dialog first, so only one is tracked and a later hideLoading
        // closes the visible one.
        hideLoading();
        loadingDialog = new LoadingDialog(this, text, cancelable);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 布局文件的名字
     */
    protected abstract String getLayoutName();

    protected void initViews() {
    }

    protected void initFragments() {
    }

    protected void onViewReady() {
    }

    /**
     * 在onDestroy中释放资源
     */
    protected void releaseResources() {
    }

    /**
     * 返回键与标题栏的返回按钮调用, 默认关闭页面
     */
    protected void cancelPay() {
        finish();
    }
}
