/*
 * Checks the jobs the host framework calls on PoolUser: init, login with its per-channel rules,
 * switchLogin, logout, exit, role data, the sub key and the supported methods. Each test builds a
 * config with channel() and start(), calls PoolUser, and compares what the game heard or what the
 * channel logged. Heard entries are "code message", "auth openId userType subKey", "logout" or
 * "relogin". The heard list survives repeated start() calls within a test unless the test clears
 * it.
 */
package com.dorvaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ssu8.sdk.UserExtraData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The jobs that the host framework calls on the plug-in. */
public class PoolUserTest extends GameTestBase {

	@Test
	public void initReportsSuccessAndRetriesOnLoginAfterFailure() throws Exception {
		start(null);
		// Creating PoolUser with no config file gives the game code 2.
		assertEquals("[2 pool sdk init failed.]", heard.toString());
		Example.writeConfig(activity, channel("haoyu"));
		user.login();
		Example.idle();
		// Once a config exists, login inits again (code 1) and then logs in. The token arrives as
		// code 4 and as auth with user type 2 and sub key sub1, both taken from channel().
		assertEquals("[2 pool sdk init failed., 1 pool sdk init success, 4 token=u1, auth u1 2 sub1]", heard.toString());
	}

	@Test
	public void loginHandsTheGameItsToken() throws Exception {
		start(channel("haoyu"));
		user.login();
		// Asserted with no idle(), so on this channel the login answer is expected synchronously.
		assertEquals("[1 pool sdk init success, 4 token=u1, auth u1 2 sub1]", heard.toString());
	}

	@Test
	public void repeatLoginWithoutAChannelNameSucceedsAgain() throws Exception {
		// Without sdksimplename no channel rule holds a repeat login, so both calls give code 4.
		start(channel("haoyu").replace("sdksimplename=haoyu\n", ""));
		user.login();
		user.login();
		assertEquals(2, count("4 token=u1"));
	}

	@Test
	public void loginWithoutNetworkOrAccountReportsTheFailure() throws Exception {
		start(channel("haoyu").replace("openid=u1\n", ""));
		user.login();
		networkOff();
		user.login();
		// Without openid the login fails with code 5; with no network, login stops with code 0 and
		// gives no 5.
		assertEquals("[1 pool sdk init success, 5 pool sdk login failed., 0 The network now is unavailable]", heard.toString());
	}

	@Test
	public void specialChannelForcesReloginAndHoldsTheResult() throws Exception {
		start(channel("baidu"));
		user.login();
		user.login();
		// On baidu the second of two back-to-back logins makes the game hear relogin once.
		assertEquals(1, count("relogin"));
		awaitLogins(2);
		// awaitLogins gives up after about 2 s (40 × 50 ms), so a count of 1 shows that the second
		// token never came.
		assertEquals(1, count("4 token=u1"));
		user.login();
		awaitLogins(2);
		// A third login then brings the second token.
		assertEquals(2, count("4 token=u1"));
	}

	@Test
	public void jingqiHoldsARepeatLoginUnlessLoggedOut() throws Exception {
		start(channel("jingqi", "haslogout"));
		user.login();
		user.login();
		awaitLogins(2);
		// On jingqi a repeat login is held as well, but without any relogin.
		assertEquals(1, count("4 token=u1"));
		user.login();
		awaitLogins(2);
		assertEquals(2, count("4 token=u1"));
		user.logout();
		user.login();
		// After logout a login answers at once, with no waiting.
		assertEquals(3, count("4 token=u1"));
		assertEquals(0, count("relogin"));
	}

	@Test
	public void switchLoginFollowsTheChannelAbilities() throws Exception {
		// Row i pairs abilities with the expected channel log line and the game's first heard
		// entry. Switch account wins over logout, logout over channel center, and with none of
		// these switchLogin simply logs in again. Only the channel-center row expects nothing
		// heard.
		String[][] abilities = {{"hasswitchaccount", "haslogout", "haschannelcenter"}, {"haslogout", "haschannelcenter"}, {"haschannelcenter"}, {}};
		String[][] expected = {{"switch account", "logout"}, {"logout", "logout"}, {"channel center opened", null}, {"login: u1", "4 token=u1"}};
		for (int i = 0; i < abilities.length; i++) {
			start(channel("haoyu", abilities[i]));
			heard.clear();
			channelLog();
			user.switchLogin();
			// The leading newline lets the first log line also match as a whole line.
			assertTrue(expected[i][0], ("\n" + channelLog()).contains("\n" + expected[i][0] + "\n"));
			assertEquals(expected[i][1], heard.isEmpty() ? null : heard.get(0));
		}
	}

	@Test
	public void logoutSignsOutWithoutTellingTheGame() throws Exception {
		start(channel("duoqu", "haslogout"));
		channelLog();
		user.logout();
		assertTrue(channelLog().contains("\nlogout\n"));
		start(channel("jingqi", "haslogout"));
		channelLog();
		user.logout();
		// Logout on jingqi signs out through a switch of account.
		assertTrue(channelLog().contains("\nswitch account\n"));
		// Across both channels the game never heard logout, since heard is not cleared between
		// these start() calls.
		assertEquals(0, count("logout"));
		start(channel("duoqu"));
		channelLog();
		user.logout();
		// Without haslogout, logout reaches the channel not at all.
		assertEquals("", channelLog());
	}

	@Test
	public void exitThroughTheChannelDialog() throws Exception {
		start(channel("duoqu", "hasexitdialog"));
		user.exit();
		// The channel's own dialog: "stay" keeps the activity, and a second exit followed by
		// "exit" finishes it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Example.idle();
		assertFalse(activity.isFinishing());
		user.exit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Example.idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitThroughTheFallbackDialog() throws Exception {
		start(channel("duoqu"));
		user.exit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// getIdentifier gives 0 when no such drawable exists in the app package, hence the check
		// before comparing icons.
		int icon = activity.getResources().getIdentifier("ic_dialog_alert", "drawable", "com.dorvaza.sdk");
		assertNotEquals(0, icon);
		assertEquals(icon, shadowOf(dialog).getIconId());
		// Both clicks go to the same dialog: the negative one leaves it unanswered in effect, then
		// the positive one finishes.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Example.idle();
		assertFalse(activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Example.idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void roleDataMapsTheDataType() throws Exception {
		start(channel("duoqu"));
		channelLog();
		UserExtraData role = new UserExtraData();
		role.setServerName("S1-Alpha");
		// Indexed by type - 1: types 1 and 5 send nothing, 2 goes as "2", 3 as "1" and 4 as "3",
		// and S1-Alpha arrives as S1.
		String[] callTypes = {null, "2", "1", "3", null};
		for (int type = 1; type <= 5; type++) {
			role.setDataType(type);
			user.submitExtraData(role);
			String log = channelLog();
			if (callTypes[type - 1] == null)
				assertEquals("", log);
			else
				assertTrue(log, log.contains("{callType=" + callTypes[type - 1] + ",") && log.contains("serverName=S1,"));
		}
	}

	@Test
	public void subKeyFollowsTheConfigFile() throws Exception {
		start(channel("duoqu"));
		assertEquals("sub1", user.getGameSubKey());
		Example.writeConfig(activity, channel("duoqu").replace("sub1", "sub2"));
		// The file was rewritten without a new PoolUser, so the sub key is read from the config on
		// each call.
		assertEquals("sub2", user.getGameSubKey());
	}

	@Test
	public void supportsOnlyItsFourMethods() throws Exception {
		start(channel("duoqu"));
		for (String method : new String[] {"login", "switchLogin", "logout", "exit"})
			assertTrue(method, user.isSupportMethod(method));
		// Any other name, pay included, is reported unsupported.
		assertFalse(user.isSupportMethod("pay"));
	}
}
