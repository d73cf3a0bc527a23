/*
 * Checks the calls a game makes on PoolSDK itself (pay, channel center and forum) and that
 * activity events reach the channel SDK. Each test uses start() to write a config and create
 * PoolUser, then reads two outputs: the entries the game's listener recorded and the lines the
 * channel logged under PoolSdk.
 */
package com.dorvaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.gzyouai.fengniao.sdk.framework.PoolSdkHelper;
import com.ssu8.sdk.ActivityCallbackAdapter;
import com.ssu8.sdk.PayParams;
import com.ssu8.sdk.U8SDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The jobs that the game calls on PoolSDK itself, and the activity events. */
public class PoolSDKTest extends GameTestBase {

	/** Pays an amount of 6 on the given server; gives what the game heard and what the channel logged. */
	private String pay(String serverName) {
		PayParams params = new PayParams();
		params.setServerName(serverName);
		params.setPostAmount("6");
		// Both outputs are cleared first, so the returned text holds only this payment: the heard
		// list, a space, then the channel log.
		heard.clear();
		channelLog();
		PoolSDK.getInstance().pay(activity, params);
		return heard + " " + channelLog();
	}

	@Test
	public void payAnswersByStateNetworkAndChannel() throws Exception {
		start(null);
		// With no config there was no init, so pay answers code 2.
		assertTrue(pay("S1").startsWith("[2 The sdk is not inited.] "));
		start(channel("haoyu"));
		assertTrue(pay("S1").startsWith("[11 pool sdk pay failed.] "));
		// GameTestBase's @After switches this back, so later tests start unpaid.
		PoolSdkHelper.setPaidForTest(true);
		assertTrue(pay("S1").startsWith("[10 pool sdk pay success.] "));
		networkOff();
		// Even a payment that would succeed is refused with code 0 once there is no active
		// network.
		assertTrue(pay("S1").startsWith("[0 The network now is unavailable] "));
	}

	@Test
	public void payAdjustsAmountAndServerName() throws Exception {
		start(channel("haoyu"));
		// The amount 6 passes unchanged, and serverID is null because no server id was set.
		assertTrue(pay("S1-Alpha").contains("{amount=6, serverID=null, serverName=S1-Alpha,"));
		start(channel("haoyu").replace("sub1", "haoyu_android_yybsmlw"));
		// With game channel id haoyu_android_yybsmlw on channel haoyu, the amount 6 reaches the
		// channel as 60.0.
		assertTrue(pay("S1").contains("{amount=60.0,"));
		start(channel("duoqu").replace("sub1", "haoyu_android_yybsmlw"));
		// The same id on channel duoqu leaves the amount as 6 but cuts the server name S1-Alpha to
		// S1.
		assertTrue(pay("S1-Alpha").contains("{amount=6, serverID=null, serverName=S1,"));
	}

	@Test
	public void channelCenterAndForumReachTheChannel() throws Exception {
		start(channel("duoqu"));
		channelLog();
		PoolSDK.getInstance().channelCenter();
		PoolSDK.getInstance().openForum();
		assertEquals("channel center opened\nforum opened\n", channelLog());
	}

	@Test
	public void activityEventsReachTheChannel() throws Exception {
		start(channel("duoqu"));
		// An up with no down before it, and a key other than back, must not open the exit dialog.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// A full down-up back press opens it, and the activity stays open because GameActivity
		// swallows the back key.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(activity.isFinishing());

		// Calling the adapter that U8SDK holds shows that PoolUser registered one; each event must
		// log one "<name> arrived" line, in call order.
		ActivityCallbackAdapter callback = U8SDK.getInstance().getActivityCallback();
		channelLog();
		callback.onActivityResult(1, 2, null);
		callback.onConfigurationChanged(new Configuration());
		callback.onDestroy();
		callback.onNewIntent(null);
		callback.onPause();
		callback.onRestart();
		callback.onRestoreInstanceState(new Bundle());
		callback.onResume();
		callback.onSaveInstanceState(new Bundle());
		callback.onStart();
		callback.onStop();
		callback.onWindowAttributesChanged(new WindowManager.LayoutParams());
		callback.onWindowFocusChanged(true);
		// The suffix is stripped so the whole log compares as a single line.
		assertEquals("onActivityResult onConfigurationChanged onDestroy onNewIntent onPause onRestart onRestoreInstanceState "
				+ "onResume onSaveInstanceState onStart onStop onWindowAttributesChanged onWindowFocusChanged ",
				channelLog().replace(" arrived\n", " "));
	}
}
