// Stand-in for the channel SDK: hears that the account signed out.
package com.gzyouai.fengniao.sdk.framework;

public interface PoolLogoutListener {
	void onLogoutSuccess();
}
