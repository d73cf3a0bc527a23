// Stand-in for the host framework: the game's side gives it the activity and a listener, and the plug-in reports to it.
package com.ssu8.sdk;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.ssu8.sdk.verify.UToken;

public class U8SDK {

	/** What the game hears from the plug-in. */
	public interface Listener {
		void onResult(int code, String msg);
		void onAuthResult(UToken token);
		void onLogout();
		void onForceRelogin();
	}

	private static U8SDK instance;
	private final SDKParams sdkParams = new SDKParams();
	private FragmentActivity context;
	private Listener listener;
	private ActivityCallbackAdapter activityCallback;

	public static U8SDK getInstance() {
		if (instance == null)
			instance = new U8SDK();
		return instance;
	}

	/** The game's side: its activity and its listener. */
	public void init(FragmentActivity context, Listener listener) {
		this.context = context;
		this.listener = listener;
	}

	public FragmentActivity getContext() { return context; }
	public SDKParams getSDKParams() { return sdkParams; }
	public ActivityCallbackAdapter getActivityCallback() { return activityCallback; }
	public void setActivityCallback(ActivityCallbackAdapter callback) { activityCallback = callback; }
	public void runOnMainThread(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }
	public void onResult(int code, String msg) { listener.onResult(code, msg); }
	public void onAuthResult(UToken token) { listener.onAuthResult(token); }
	public void onLogout() { listener.onLogout(); }
	public void onForceRelogin() { listener.onForceRelogin(); }
}
