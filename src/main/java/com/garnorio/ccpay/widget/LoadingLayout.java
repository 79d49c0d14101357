/*
 * Takes the place of a content view in its parent, at the same index and with the same layout
 * params, and then holds that view as its full-size child. showLoadingState makes the held view
 * visible.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 进度层: 替换内容视图所在的位置并持有该视图
 */
public class LoadingLayout extends FrameLayout {
    private View content;
    private OnLoadingAction onLoadingAction;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindContent(View root, int id) {
        content = root.findViewById(id);
        // The content must be found in root. When it already has a parent it is removed first,
        // because a view can have only one parent, and this layout is put into its slot.
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            parent.removeViewAt(index);
            parent.addView(this, index, content.getLayoutParams());
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnLoadingAction(OnLoadingAction onLoadingAction) {
        this.onLoadingAction = onLoadingAction;
    }

    /**
     * 显示内容视图
     */
    public void showLoadingState() {
        content.setVisibility(VISIBLE);
    }

    public interface OnLoadingAction {
    }
}
