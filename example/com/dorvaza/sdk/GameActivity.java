/*
 * Acts as a game's activity, handing each lifecycle, window and key event to the
 * ActivityCallbackAdapter that U8SDK holds. Lifecycle and window events reach the adapter after
 * the platform's own handling, while key events reach it first. When no adapter is registered yet,
 * a default one takes the event, so nothing fails before the plug-in registers.
 */
package com.dorvaza.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.ssu8.sdk.ActivityCallbackAdapter;
import com.ssu8.sdk.U8SDK;

/**
 * The game's activity: forwards its events to the callback that the host framework keeps, as a game does.
 */
public class GameActivity extends FragmentActivity {

	/**
	 * Looked up on every event rather than cached, so an adapter registered after setup()
	 * (PoolUser is created later) still gets later events; the fallback covers the lifecycle calls
	 * that setup() makes before any registration.
	 */
	private ActivityCallbackAdapter callback() {
		ActivityCallbackAdapter callback = U8SDK.getInstance().getActivityCallback();
		return callback != null ? callback : new ActivityCallbackAdapter();
	}

	/** The back key is left to the plug-in's exit flow alone. */
	@Override public boolean dispatchKeyEvent(KeyEvent event) {
		// The adapter sees each key first. If it does not consume the key, a back key is swallowed
		// here so the platform never finishes the activity, and exit stays with the plug-in's
		// dialog; other keys fall through to super. activityEventsReachTheChannel relies on this.
		return callback().dispatchKeyEvent(event) || event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
	}

	/**
	 * super runs before forwarding in every override, so the channel hears of an event only after
	 * the platform has handled it.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) { super.onActivityResult(requestCode, resultCode, data); callback().onActivityResult(requestCode, resultCode, data); }
	@Override public void onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig); callback().onConfigurationChanged(newConfig); }
	@Override protected void onDestroy() { super.onDestroy(); callback().onDestroy(); }
	@Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); callback().onNewIntent(intent); }
	@Override protected void onPause() { super.onPause(); callback().onPause(); }
	@Override protected void onRestart() { super.onRestart(); callback().onRestart(); }
	@Override protected void onRestoreInstanceState(Bundle state) { super.onRestoreInstanceState(state); callback().onRestoreInstanceState(state); }
	@Override protected void onResume() { super.onResume(); callback().onResume(); }
	@Override protected void onSaveInstanceState(Bundle state) { super.onSaveInstanceState(state); callback().onSaveInstanceState(state); }
	@Override protected void onStart() { super.onStart(); callback().onStart(); }
	@Override protected void onStop() { super.onStop(); callback().onStop(); }
	@Override public void onWindowAttributesChanged(WindowManager.LayoutParams params) { super.onWindowAttributesChanged(params); callback().onWindowAttributesChanged(params); }
	@Override public void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus); callback().onWindowFocusChanged(hasFocus); }
}
