/*
 * Supplies empty click and scroll listener methods and a back handler that returns false, so
 * subclasses override only what they need.
 */
package com.garnorio.ccpay.fragment.base;

import android.view.View;
import android.widget.AbsListView;

/**
 * 监听事件的Fragment
 */

public abstract class ListenerFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener {
    @Override
    public void onClick(View v) {
    }

    /**
     * Fragment是否已处理了返回事件，已处理则返回true
     */
    public boolean handleBackPressed(){
        // false tells the caller the fragment did not consume the back press.
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
