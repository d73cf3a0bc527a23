// Stand-in for the channel SDK: hears the result of init.
package com.gzyouai.fengniao.sdk.framework;

public interface PoolSDKCallBackListener {
	void poolSdkCallBack(int msgId, String param);
}
