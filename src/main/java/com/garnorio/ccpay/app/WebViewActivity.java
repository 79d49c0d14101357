/*
 * Shows the page from the "url" extra in a web fragment under the title bar, with the title from
 * the "title" extra. The fragment gets the back key first, before the base activity's cancel
 * handling runs.
 */
package com.garnorio.ccpay.app;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.WebFragment;
import com.garnorio.ccpay.utils.ResourceUtil;

/**
 * 带标题的网页
 */
public class WebViewActivity extends BaseTitleFragmentActivity {
    private WebFragment webFragment;

    @Override
    protected String getLayoutName() {
        return "layout_framelayout";
    }

    @Override
    protected void initFragments() {
        webFragment = new WebFragment();
        webFragment.setUrl(getIntent().getStringExtra("url"));
        webFragment.attachContext(this);
        mFragmentManager.beginTransaction()
                .add(ResourceUtil.getId(this, "layout_framelayout"), webFragment).commit();
    }

    @Override
    protected void onViewReady() {
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void onBackPressed() {
        // Only when the fragment does not take the key does the base class cancel and close the
        // screen.
        if (!webFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
