/*
 * Plugs this channel into U8SDK's user interface: creating it starts PoolSDK init with U8SDK's
 * params, and each user call is forwarded to the shared PoolSDK instance.
 */
package com.dorvaza.sdk;

import android.support.v4.app.FragmentActivity;

import com.ssu8.sdk.U8SDK;
import com.ssu8.sdk.U8UserAdapter;
import com.ssu8.sdk.UserExtraData;
import com.ssu8.sdk.utils.Arrays;

public class PoolUser extends U8UserAdapter {

	private FragmentActivity context;
	
	/**
	 * Only these names are reported as supported by isSupportMethod.
	 */
	private String[] mSupportMethodsArrays = new String[]{"login","switchLogin","logout","exit"};
	
	public PoolUser(FragmentActivity ctx) {
		context = ctx;
		// Init starts when the adapter is built; a login before it finishes is queued by
		// PoolSDK.login.
		PoolSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());		
	}

	@Override
	public void exit() {
		PoolSDK.getInstance().exitSDK();
	}

	@Override
	public String getGameSubKey() {
		return PoolSDK.getInstance().getGameSubKey();
	}

	@Override
	public boolean isSupportMethod(String methodName){
		return Arrays.contain(mSupportMethodsArrays, methodName);
	}
	
	@Override
	public void login() {
		// Passes the activity given to the constructor, not PoolSDK's own context.
		PoolSDK.getInstance().login(context);
	}

	@Override
	public void logout() {
		PoolSDK.getInstance().logout();
	}

	@Override
	public void submitExtraData(UserExtraData extraData) {
		PoolSDK.getInstance().submitExtraData(extraData);
	}

	@Override
	public void switchLogin() {
		PoolSDK.getInstance().switchLogin();
	}
}
