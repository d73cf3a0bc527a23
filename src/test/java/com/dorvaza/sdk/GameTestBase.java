package com.dorvaza.sdk;

import android.net.ConnectivityManager;

import com.gzyouai.fengniao.sdk.framework.PoolSdkHelper;
import com.ssu8.sdk.U8SDK;
import com.ssu8.sdk.verify.UToken;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the game: a fresh PoolSDK, the game's activity given to U8SDK, and a listener that records what the game hears.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected final List<String> heard = new CopyOnWriteArrayList<String>();
	protected GameActivity activity;
	protected PoolUser user;

	@Before
	public void setUpGame() throws Exception {
		Field instance = PoolSDK.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		U8SDK.getInstance().init(activity, new U8SDK.Listener() {
			public void onResult(int code, String msg) { heard.add(code + " " + msg); }
			public void onAuthResult(UToken token) { heard.add("auth " + token.getOpenId() + " " + token.getUserType() + " " + token.getSubKey()); }
			public void onLogout() { heard.add("logout"); }
			public void onForceRelogin() { heard.add("relogin"); }
		});
	}

	@After
	public void unpay() {
		PoolSdkHelper.setPaidForTest(false);
	}

	/** The config of an account u1 on a channel, with the given abilities. */
	protected static String channel(String name, String... abilities) {
		String config = "sdksimplename=" + name + "\nopenid=u1\nusertype=2\ngamechannelid=sub1\n";
		for (String ability : abilities)
			config += ability + "=true\n";
		return config;
	}

	/** Writes the config (none when null) and creates the plug-in as the host does. */
	protected void start(String config) throws IOException {
		if (config != null)
			Example.writeConfig(activity, config);
		user = new PoolUser(activity);
		Example.idle();
	}

	protected void networkOff() {
		Shadows.shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	protected int count(String entry) {
		return Collections.frequency(heard, entry);
	}

	/** Waits, bounded, for the login timer to post the game its n-th login on the main thread. */
	protected void awaitLogins(int n) throws InterruptedException {
		for (int i = 0; i < 40 && count("4 token=u1") < n; i++) {
			Thread.sleep(50);
			Example.idle();
		}
	}

	/** What the channel SDK logged since the last call. */
	protected String channelLog() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PoolSdk"))
			log.append(item.msg).append('\n');
		ShadowLog.clear();
		return log.toString();
	}
}
