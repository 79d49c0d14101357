/*
 * Inflates a layout named by the subclass and runs the view hooks in a fixed order: initViews,
 * then onViewCreated, then onViewReady. Two flags, contextAttached and viewCreated, each flip
 * once. Whichever of attachContext or initView flips the second flag calls onContextReady, so it
 * fires at most once. Hide, resume, stop and user-visible-hint changes all funnel into
 * onVisibilityChanged. onDestroy is final: it runs releaseAll and then drops the activity.
 */
package com.garnorio.ccpay.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garnorio.ccpay.utils.LayoutUtil;
import com.garnorio.ccpay.utils.ResourceUtil;

/**
 * fragment基础类
 */

public abstract class BaseFragment extends Fragment {
	private boolean contextAttached, viewCreated;
	protected boolean visible;
	protected Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is captured here, so it is available when onCreateView inflates with it.
		// Subclasses extend initActivity, and HandlerFragment creates its handler here.
		initActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutUtil.inflate(activity,ResourceUtil.getLayoutId(activity, getLayoutName()));
		initView(view);
		ViewParent parent = view.getParent();
		// If the inflated view already has a parent, that parent is returned as the fragment's
		// root.
		return parent!=null?(View) parent:view;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Release runs before the activity is cleared, so subclass cleanup can still use it.
		releaseAll();
		activity = null;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		onVisibilityChanged(!hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		visible = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		visible = true;
		this.setUserVisibleHint(true);
		// Each resume reports visible twice: once through setUserVisibleHint(true) and once
		// through onHiddenChanged(false).
		onHiddenChanged(false);
	}

	@Override
	public void onStop() {
		super.onStop();
		this.setUserVisibleHint(false);
		// Stop likewise reports not visible twice.
		onHiddenChanged(true);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		onVisibilityChanged(isVisibleToUser);
	}

	/**
	 * 绑定Context
	 */
	public void attachContext(Context context){
		// Only the first call counts. Later calls are ignored, even with a different context.
		if (!contextAttached) {
			contextAttached = true;
			if (isReady()) {
				onContextReady(context);
			}
		}
	}

	/**
	 * Context与View都已准备好时调用，如果需要，可子类重载该方法
	 */
	protected void onContextReady(Context context){
	}

	/**
	 * View已创建，可以进行View相关的操作
	 */
	protected void onViewCreated(View view){
	}

	/**
	 * 视图初始化完毕后调用
	 */
	protected void onViewReady(){
	}

	/**
	 * 初始化Activity对象
	 */
	protected void initActivity(){
		activity = getActivity();
	}

	/**
	 * 初始化视图，必须实现的方法
	 */
	protected abstract void initViews(View view);

	/**
	 * 获取布局文件的名字，子类中必须实现的方法
	 */
	protected abstract String getLayoutName();

	/**
	 * Context与视图是否都已准备完毕
	 */
	protected boolean isReady() {
		// Both flags only go from false to true, so once this is true it stays true for the
		// instance.
		return contextAttached && viewCreated;
	}

	/**
	 * 销毁页面资源，在onDestroy中调用
	 */
	protected abstract void releaseAll();

	public void onVisibilityChanged(boolean visible) {
	}

	/**
	 * 初始化视图，首次创建且Context已绑定时通知onContextReady
	 */
	private void initView(View v){
		this.initViews(v);
		this.onViewCreated(v);
		this.onViewReady();
		// initViews and the other hooks run on every view creation, but the flag flips once, so
		// this path calls onContextReady at most once.
		if (!viewCreated) {
			viewCreated = true;
			if (isReady()) {
				// This path passes the activity, while the attachContext path passes the context
				// it was given.
				onContextReady(activity);
			}
		}
	}
}
