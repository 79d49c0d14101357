/*
 * Single no-argument callback fired for an action bar event.
 */
package com.garnorio.ccpay.widget.actionbar.callback;

/**
 * 顶部菜单栏回调
 */
public interface ActionBarCallback {
    void onActionEvent();
}
