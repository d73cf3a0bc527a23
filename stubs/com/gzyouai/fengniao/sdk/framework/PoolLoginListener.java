// Stand-in for the channel SDK: hears the result of a login.
package com.gzyouai.fengniao.sdk.framework;

public interface PoolLoginListener {
	void onLoginSuccess(PoolLoginInfo poolLoginInfo);
	void onLoginFailed(String loginMsg);
}
