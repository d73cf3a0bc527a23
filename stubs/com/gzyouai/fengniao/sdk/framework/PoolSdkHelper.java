// Stand-in for the channel SDK: sign-in and billing are not rebuilt. The account is the one in the config,
// the exit dialog is a plain AlertDialog, and a payment is answered unpaid unless a test switches it.
package com.gzyouai.fengniao.sdk.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

public class PoolSdkHelper {
	private static Activity activity;
	private static PoolLogoutListener logoutListener;
	private static boolean paid;
	private static int orders;

	public static void init(Activity gameActivity, PoolSDKCallBackListener listener) {
		activity = gameActivity;
		if (PoolSdkConfig.readPoolSdkConfigData(gameActivity))
			listener.poolSdkCallBack(11, "init success");
		else
			listener.poolSdkCallBack(12, "no poolsdk.properties");
	}

	public static void setLogoutCallback(PoolLogoutListener listener) { logoutListener = listener; }

	public static void login(String tag, PoolLoginListener listener) {
		String openId = PoolSdkConfig.getConfigByKey("openid");
		if (openId == null) {
			PoolSdkLog.logInfo("login failed: no account");
			listener.onLoginFailed("no account configured");
			return;
		}
		String timestamp = String.valueOf(System.currentTimeMillis());
		PoolSdkLog.logInfo("login: " + openId);
		listener.onLoginSuccess(new PoolLoginInfo(PoolSdkConfig.getConfigByKey("usertype"), timestamp,
				Integer.toHexString((openId + timestamp).hashCode()), openId));
	}

	public static void logout(Context context) { signOut("logout"); }
	public static void switchAccount(Context context) { signOut("switch account"); }

	private static void signOut(String how) {
		PoolSdkLog.logInfo(how);
		logoutListener.onLogoutSuccess();
	}

	public static boolean hasLogout() { return ability("haslogout"); }
	public static boolean hasSwitchAccount() { return ability("hasswitchaccount"); }
	public static boolean hasChannelCenter() { return ability("haschannelcenter"); }
	public static boolean hasExitDialog() { return ability("hasexitdialog"); }
	private static boolean ability(String key) { return Boolean.parseBoolean(PoolSdkConfig.getConfigByKey(key)); }

	public static void showExitDialog(final PoolExitDialogListener listener) {
		new AlertDialog.Builder(activity).setTitle("Exit").setMessage("Leave the game?")
				.setPositiveButton("Exit", (dialog, which) -> listener.onDialogResult(1, "exit"))
				.setNegativeButton("Stay", (dialog, which) -> listener.onDialogResult(2, "stay"))
				.show();
	}

	public static void exitGame(PoolExitListener listener) { listener.onExitGame(); }
	public static String getGameChannelId() { return PoolSdkConfig.getConfigByKey("gamechannelid"); }
	public static void openChannelCenter() { PoolSdkLog.logInfo("channel center opened"); }
	public static void openForum() { PoolSdkLog.logInfo("forum opened"); }

	/** For a test's own call only: answer payments as paid. */
	public static void setPaidForTest(boolean isPaid) { paid = isPaid; }

	public static void pay(PoolPayInfo info, PoolPayListener listener) {
		String orderId = "order-" + (++orders);
		PoolSdkLog.logInfo("pay " + orderId + ": " + info);
		if (paid)
			listener.onPaySuccess(orderId);
		else
			listener.onPayFailed(orderId, "unpaid");
	}

	public static void submitRoleData(PoolRoleInfo info, PoolRoleListener listener) {
		PoolSdkLog.logInfo("role data: " + info);
		listener.onRoleDataSuccess(info.toString());
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) { event("onActivityResult"); }
	public static void onConfigurationChanged(Configuration newConfig) { event("onConfigurationChanged"); }
	public static void onDestroy() { event("onDestroy"); }
	public static void onNewIntent(Intent intent) { event("onNewIntent"); }
	public static void onPause() { event("onPause"); }
	public static void onRestart() { event("onRestart"); }
	public static void onRestoreInstanceState(Bundle savedInstanceState) { event("onRestoreInstanceState"); }
	public static void onResume() { event("onResume"); }
	public static void onSaveInstanceState(Bundle outState) { event("onSaveInstanceState"); }
	public static void onStart() { event("onStart"); }
	public static void onStop() { event("onStop"); }
	public static void onWindowAttributesChanged(WindowManager.LayoutParams params) { event("onWindowAttributesChanged"); }
	public static void onWindowFocusChanged(boolean hasFocus) { event("onWindowFocusChanged"); }
	private static void event(String name) { PoolSdkLog.logInfo(name + " arrived"); }
}
