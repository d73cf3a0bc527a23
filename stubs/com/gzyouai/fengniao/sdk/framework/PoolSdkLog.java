// Stand-in for the channel SDK: its log, written to android.util.Log while shown.
package com.gzyouai.fengniao.sdk.framework;

import android.util.Log;

public class PoolSdkLog {
	private static boolean showLog;

	public static void setIsShowLog(boolean show) { showLog = show; }
	public static void logInfo(String msg) { if (showLog) Log.i("PoolSdk", msg); }
}
