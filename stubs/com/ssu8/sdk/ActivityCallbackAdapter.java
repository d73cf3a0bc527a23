// Stand-in for the host framework: the game's activity forwards its events here; each does nothing by default.
package com.ssu8.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

public class ActivityCallbackAdapter {
	public boolean dispatchKeyEvent(KeyEvent event) { return false; }
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public void onConfigurationChanged(Configuration newConfig) {}
	public void onDestroy() {}
	public void onNewIntent(Intent intent) {}
	public void onPause() {}
	public void onRestart() {}
	public void onRestoreInstanceState(Bundle savedInstanceState) {}
	public void onResume() {}
	public void onSaveInstanceState(Bundle outState) {}
	public void onStart() {}
	public void onStop() {}
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {}
	public void onWindowFocusChanged(boolean hasFocus) {}
}
