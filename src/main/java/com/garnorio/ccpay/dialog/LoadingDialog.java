/*
 * Shows a loading dialog whose "dlg_loading" layout holds an icon and a text. If the icon's
 * drawable is an AnimationDrawable, it is started after each show and stopped on dismiss. A
 * non-empty message replaces the layout's text. On dismiss the view references are dropped.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加载中对话框
 */

public class LoadingDialog extends BaseDialog {
	private ImageView iconView;
	private TextView contentView;
	private String message;

	public LoadingDialog(Context context,String message,boolean cancelable) {
		super(context);
		this.message = message;
		// Cancelable is fixed at construction, so back-key cancelling is chosen by the caller.
		setCancelable(cancelable);
	}

	@Override
	protected void setupView(View view) {
		iconView = (ImageView) view.findViewById(getIdentifier("dlg_loading_icon"));
		contentView = (TextView) view.findViewById(getIdentifier("dlg_loading_content"));
		// A null or empty message keeps the text defined in the layout.
		if(!TextUtils.isEmpty(message)){
			contentView.setText(message);
		}
	}

	@Override
	public void dismiss() {
		// The parent dismiss runs first, which hides the keyboard and releases the handler.
		super.dismiss();
		if(iconView != null){
			Drawable loadingDrawable = iconView.getDrawable();
			if(loadingDrawable instanceof AnimationDrawable){
				((AnimationDrawable)loadingDrawable).stop();
			}
			// Clearing iconView means a later show skips the animation, because setupView runs
			// only during onCreate.
			iconView = null;
		}
		contentView = null;
	}

	@Override
	public void show() {
		// On the first show, super.show triggers onCreate and setupView, so iconView is checked
		// only after it has been assigned.
		super.show();
		if(iconView != null){
			Drawable loadingDrawable = iconView.getDrawable();
			if(loadingDrawable instanceof AnimationDrawable){
				((AnimationDrawable)loadingDrawable).start();
			}
		}
	}

    @Override
    protected String getLayoutName() {
        return "dlg_loading";
    }
}
