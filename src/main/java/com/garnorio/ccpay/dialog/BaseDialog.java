/*
 * Builds dialogs from a layout named by the subclass: onCreate inflates it, sets it as content,
 * passes the view to setupView, then sizes the window from the display's shorter side and its
 * rotation. onCreate is final, so subclasses shape the dialog only through getLayoutName and
 * setupView. Both dismiss and onTouchEvent hide the soft keyboard of the focused view. Dismissal
 * also hands the handler to HandlerUtil.release and clears it. Resource ids are looked up by name
 * against the context given to the constructor.
 */
package com.garnorio.ccpay.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garnorio.ccpay.utils.CallbackHandler;
import com.garnorio.ccpay.utils.DisplayUtil;
import com.garnorio.ccpay.utils.HandlerUtil;
import com.garnorio.ccpay.utils.ResourceUtil;

/**
 * 基础对话框
 */

public abstract class BaseDialog extends AlertDialog {
    /**
     * Context used for every resource lookup by name and for display metrics.
     */
    protected Context mContext;
    protected Handler mHandler;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        // The handler is created only here and set to null in dismiss, so after a dismiss mHandler
        // stays null even if the dialog is shown again.
        mHandler = new CallbackHandler(this);
    }

    @Override
    public void dismiss() {
        //如果当前焦点是编辑框
        if (getCurrentFocus() instanceof EditText) {
            //获取输入管理器
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏输入法
            if (imm.isActive()) {
                // Runs before super.dismiss, while the focused view's window is still attached, so
                // its token can still be used to hide the keyboard.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        0);
            }
        }
        super.dismiss();
        // Released after the window is dismissed.
        HandlerUtil.release(mHandler);
        mHandler = null;
    }

    /**
     * 获取控件的id
     */
    protected int getIdentifier(String resourceName) {
        // Returns the id registered under the given name in the caller's resources, not an R
        // constant, so views are found by string name.
        return ResourceUtil.getId(mContext,resourceName);
    }

    /**
     * Empty by default; subclasses override it to act on messages.
     */
    protected void handleMessage(Message msg) {
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the window size set below decides the dialog's size.
        View view = getLayoutInflater().inflate(
                ResourceUtil.getLayoutId(mContext, getLayoutName()), null);
        setContentView(view);
        // Runs after setContentView so subclasses can look up views and apply state that was
        // stored before the first show.
        setupView(view);

        // Surface.ROTATION_0 to ROTATION_270 are 0 to 3, so this is the display's rotation in degrees.
        int degree = getWindow().getWindowManager().getDefaultDisplay().getRotation() * 90;

        // The shorter side is used, so the result does not depend on orientation: 1080x1920 and
        // 1920x1080 both give width 1080.
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(mContext);
        int width = dm.widthPixels;
        if (dm.widthPixels > dm.heightPixels) {
            width = dm.heightPixels;
        }
        //横竖屏切换的时候，修改对话框宽高
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Rotations of 90 and 270 are treated as landscape: wrap-content width, and the shorter side
        // minus 30dp as height.
        if (degree == 90 || degree == 270) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            // Example: shorter side 1080 px, and 30dp converting to 90 px, gives a height of 990
            // px while the width wraps the content.
            lp.height = width
                    - DisplayUtil.dip2px(mContext, 30);
        } else {
            // Rotations 0 and 180: with the same numbers the width is 990 px and the height wraps
            // the content.
            lp.width = width
                    - DisplayUtil.dip2px(mContext, 30);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        getWindow().setAttributes(lp);
    }

    /**
     * While any view has focus, a touch only hides the keyboard and returns that call's result, so
     * super.onTouchEvent and its default outside-touch handling are skipped.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //如果点击的时候当前有焦点
        if (getCurrentFocus() != null) {
            //获取输入管理器
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏输入法
            return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // Only reached when nothing has focus.
        return super.onTouchEvent(event);
    }

    /**
     * 获取布局文件的名字
     */
    protected abstract String getLayoutName();
    protected abstract void setupView(View view);
}
