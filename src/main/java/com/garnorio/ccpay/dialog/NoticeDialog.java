/*
 * Shows a notice with a title, a content text and confirm and close buttons. It is configured
 * through chained setters before it is shown. setupView reads the stored fields once, during
 * onCreate. Later setter calls do not change a dialog that is already built. Each button calls its
 * own listener if one is set, and otherwise dismisses the dialog.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 通用的通知提示框
 */

public class NoticeDialog extends BaseDialog {
	private String title,content,confirmText,cancelText;
	private View.OnClickListener confirmListener,cancelListener;

	public NoticeDialog(Context context) {
		super(context);
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public NoticeDialog setConfirmListener(View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
		return this;
	}

	/**
	 * Overloads Dialog.setTitle with a String parameter, so a String argument stores the text for
	 * the layout's dlg_title view instead of the window title.
	 */
	public NoticeDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public NoticeDialog setCancelListener(View.OnClickListener cancelListener) {
		this.cancelListener = cancelListener;
		return this;
	}

	public NoticeDialog setContent(String content) {
		this.content = content;
		return this;
	}

	@Override
	public void setupView(View view) {
		TextView titleView = (TextView) view.findViewById(getIdentifier("dlg_title"));
		// A null title or content shows empty text.
		titleView.setText(title);
		TextView contentView = (TextView) view.findViewById(getIdentifier("dlg_notice_content"));
		contentView.setText(content);
		TextView confirmView = (TextView) view.findViewById(getIdentifier("dlg_sure"));
		// The button keeps its layout text unless confirmText is non-empty.
		if(!TextUtils.isEmpty(confirmText)){
			confirmView.setText(confirmText);
		}
		// When a confirm listener is supplied, the dialog is not dismissed automatically, so the
		// listener must close it.
		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(confirmListener != null){
					confirmListener.onClick(view);
				}else{
					dismiss();
				}
			}
		});
		TextView cancelView = (TextView) view.findViewById(getIdentifier("dlg_close"));
		if(!TextUtils.isEmpty(cancelText)){
			cancelView.setText(cancelText);
		}
		// Same rule as confirm: a supplied cancel listener replaces the default dismiss.
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(cancelListener != null){
					cancelListener.onClick(view);
				}else{
					dismiss();
				}
			}
		});
	}

    @Override
    protected String getLayoutName() {
        return "dlg_notice";
    }
}
