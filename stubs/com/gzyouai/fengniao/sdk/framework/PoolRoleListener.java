// Stand-in for the channel SDK: hears that the role data arrived.
package com.gzyouai.fengniao.sdk.framework;

public interface PoolRoleListener {
	void onRoleDataSuccess(String data);
}
