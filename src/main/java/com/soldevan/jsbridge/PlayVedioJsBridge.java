/*
 * Lets page script ask to enter or leave full-screen video by posting a Message to a Handler given
 * at construction; the handler, not this class, does the switching. Instance handling matches the
 * pay bridge: activity and handler are static, and the instance is rebuilt when either changes.
 */
package com.soldevan.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.soldevan.utils.WebViewJavaScriptFunction;
import com.draritix.ServerCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js 提供给播放视频的接口。
 * 
 */
public class PlayVedioJsBridge implements WebViewJavaScriptFunction
{

	/**
	 * Message.what codes 10 and 11 do not overlap the pay bridge's codes 0 to 5.
	 */
	public static final int ENTER_FULL_SCREEN_CODE = 10;
	public static final int EXIT_FULL_SCREEN_CODE = 11;

	private static Context mContext;
	private static Activity mActivity;
	private static PlayVedioJsBridge mPlayVedioJsBridgeInstance = null;
	private static Handler mHandler;

	public static PlayVedioJsBridge getInstance()
	{
		return mPlayVedioJsBridgeInstance;
	}

	public static PlayVedioJsBridge getInstance(Activity act, Handler handler)
	{
		// Any change of activity or handler replaces the instance and, through the static fields,
		// redirects earlier instances as well.
		if (mPlayVedioJsBridgeInstance == null || mActivity != act || mHandler != handler)
		{
			mPlayVedioJsBridgeInstance = new PlayVedioJsBridge(act, handler);
		}

		return mPlayVedioJsBridgeInstance;
	}

	private PlayVedioJsBridge(Activity act, Handler handler)
	{
		mHandler = handler;
		mActivity = act;
		mContext = mActivity.getApplicationContext();
	}

	@Override
	public void onJsFunctionCalled(String tag)
	{
	}

	/**
	 * 进入全屏模式
	 */
	public void enterFullscreen(final ServerCallback serverCallback)
	{
		JSONObject object = new JSONObject();
		try
		{
			// The status is always "0"; the reply is named "enterFSCallback" and travels in
			// rstJson, as in the pay bridge.
			object.put("status", "0");
			
			Message msg = new Message();
			msg.obj = serverCallback;
			msg.what = PlayVedioJsBridge.ENTER_FULL_SCREEN_CODE;
			Bundle bundle = new Bundle();
			bundle.putString("rstJson", object.toString());
			bundle.putString("callback", "enterFSCallback");
			msg.setData(bundle);
			mHandler.sendMessage(msg);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 退出全屏模式
	 */
	public void exitFullscreen(final ServerCallback serverCallback)
	{
		// Unlike enterFullscreen, obj carries the activity instead of serverCallback and no data
		// bundle is set, so the handler gets no callback name or JSON for this code.
		Message msg = new Message();
		msg.obj = mActivity;
		msg.what = PlayVedioJsBridge.EXIT_FULL_SCREEN_CODE;
		mHandler.sendMessage(msg);
	}
	
}
