/*
 * After the view is created, it inflates "layout_loading" and binds it to the content view whose
 * id is named by getLoadingLayout, with this fragment as the action listener. onRelease is final:
 * it runs releaseResources first and then empties and drops the loading layer. showLoadingState
 * does nothing when the layer is absent.
 */
package com.garnorio.ccpay.fragment.base;

import android.view.View;

import com.garnorio.ccpay.utils.LayoutUtil;
import com.garnorio.ccpay.utils.ResourceUtil;
import com.garnorio.ccpay.widget.LoadingLayout;

/**
 * 支持进度变化的Fragment
 */

public abstract class LoadingFragment extends HandlerFragment implements LoadingLayout.OnLoadingAction {
    protected LoadingLayout loadingLayout;

    /**
     * 释放资源
     */
    protected abstract void releaseResources();

    @Override
    protected final void onRelease() {
        releaseResources();
        // The layer may be null if the view was never created.
        if(loadingLayout != null){
            loadingLayout.removeAllViews();
            loadingLayout = null;
        }
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Runs during view initialisation, after initViews and before onViewReady.
        attachLoading(view, ResourceUtil.getId(activity,getLoadingLayout()));
    }

    /**
     * 附加进度层对象
     */
    protected final void attachLoading(View content, int resId) {
        loadingLayout = (LoadingLayout) LayoutUtil.inflate(activity,ResourceUtil.getLayoutId(activity, "layout_loading"));
        // If the id lookup gives 0 or less, the layer is inflated but not bound, and no action
        // listener is set.
        if (resId > 0) {
            loadingLayout.bindContent(content, resId);
            loadingLayout.setOnLoadingAction(this);
        }
    }

    /**
     * 获取进度层所附加内容视图的id名字
     */
    protected String getLoadingLayout(){
        // By default no view is named, so subclasses return an id name to get a bound layer.
        return "";
    }

    protected void showLoadingState(){
        // Does nothing before the view is created or after release.
        if(loadingLayout != null){
            loadingLayout.showLoadingState();
        }
    }
}
