/*
 * Plays the game's side against the plug-in in one Robolectric test and prints every answer. It
 * creates the activity, writes a channel config and registers a printing listener with U8SDK. It
 * then creates PoolUser and drives it through login, role data, a payment, an account switch,
 * logout and exit. Steps that post work to the main looper are followed by idle(), so their output
 * appears before the next step; GameTestBase reuses writeConfig and idle.
 */
package com.dorvaza.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.ssu8.sdk.PayParams;
import com.ssu8.sdk.U8SDK;
import com.ssu8.sdk.UserExtraData;
import com.ssu8.sdk.verify.UToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The start: plays the game's part for the plug-in under Robolectric and prints what comes back.
 * Run with: mvn -B -ntp -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	/** Writes the channel config that the channel SDK reads. */
	static void writeConfig(Context context, String config) throws IOException {
		// FileWriter replaces any earlier file, so each call leaves exactly the given config,
		// under the name and folder that the config reader opens.
		try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "poolsdk.properties"))) {
			out.write(config);
		}
	}

	/** Runs what the code posted to the main looper. */
	static void idle() {
		// Runs the main-looper tasks that are due, so work posted through U8SDK.runOnMainThread (a
		// Handler post) has run before the caller goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void play() throws IOException {
		// Sends android.util.Log output, the channel's PoolSdk lines included, to stdout.
		ShadowLog.stream = System.out;
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		writeConfig(activity, "sdksimplename=duoqu\ngamechannelid=duoqu_android_demo\nopenid=player-1001\nusertype=1\n"
				+ "haslogout=true\nhasswitchaccount=true\nhaschannelcenter=false\nhasexitdialog=true\n");
		U8SDK.getInstance().init(activity, new U8SDK.Listener() {
			public void onResult(int code, String msg) { System.out.println("game: onResult(" + code + ", " + msg + ")"); }
			public void onAuthResult(UToken token) { System.out.println("game: onAuthResult openId=" + token.getOpenId() + " userType=" + token.getUserType() + " subKey=" + token.getSubKey()); }
			public void onLogout() { System.out.println("game: onLogout"); }
			public void onForceRelogin() { System.out.println("game: onForceRelogin"); }
		});

		// The config must already exist here: PoolUserTest shows init failing with code 2 when
		// PoolUser is created without one.
		PoolUser user = new PoolUser(activity);
		idle();
		user.login();
		idle();
		System.out.println("game: sub key " + user.getGameSubKey());
		System.out.println("game: supports switchLogin " + user.isSupportMethod("switchLogin") + ", pay " + user.isSupportMethod("pay"));

		UserExtraData role = new UserExtraData();
		role.setDataType(4); // level-up
		role.setServerID(1);
		role.setServerName("S1-Alpha");
		role.setRoleID("r-7");
		role.setRoleName("Hero");
		role.setRoleLevel("12");
		// PoolUserTest expects type 4 to reach the channel as callType 3, with S1-Alpha cut to S1.
		user.submitExtraData(role);

		PayParams payParams = new PayParams();
		payParams.setServerId("1");
		payParams.setServerName("S1-Alpha");
		payParams.setPlayerId("r-7");
		payParams.setProductId("gem.60");
		payParams.setPostAmount("6");
		// Payment is asked of PoolSDK, since PoolUser answers false for pay.
		PoolSDK.getInstance().pay(activity, payParams);

		System.out.println("game: switchLogin");
		user.switchLogin();
		System.out.println("game: logout");
		user.logout();
		System.out.println("game: exit, confirming the dialog");
		user.exit();
		// The positive button answers exit, and idle() then runs what was posted, so isFinishing
		// can turn true.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		System.out.println("game: activity finishing " + activity.isFinishing());
	}
}
