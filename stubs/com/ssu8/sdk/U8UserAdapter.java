// Stand-in for the host framework: the base of user plug-ins.
package com.ssu8.sdk;

public abstract class U8UserAdapter {
	public abstract void exit();
	public abstract String getGameSubKey();
	public abstract boolean isSupportMethod(String methodName);
	public abstract void login();
	public abstract void logout();
	public abstract void submitExtraData(UserExtraData extraData);
	public abstract void switchLogin();
}
