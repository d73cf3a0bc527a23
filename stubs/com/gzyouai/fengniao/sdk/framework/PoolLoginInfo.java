// Stand-in for the channel SDK: the account that signed in.
package com.gzyouai.fengniao.sdk.framework;

public class PoolLoginInfo {
	private final String userType, timestamp, serverSign, openID;

	public PoolLoginInfo(String userType, String timestamp, String serverSign, String openID) {
		this.userType = userType; this.timestamp = timestamp; this.serverSign = serverSign; this.openID = openID;
	}

	public String getUserType() { return userType; }
	public String getTimestamp() { return timestamp; }
	public String getServerSign() { return serverSign; }
	public String getOpenID() { return openID; }
}
