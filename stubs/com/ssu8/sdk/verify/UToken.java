// Stand-in for the host framework: the signed-in account that the plug-in hands to the game.
package com.ssu8.sdk.verify;

public class UToken {
	private final boolean suc, verified, guest;
	private final String userType, openId, timestamp, sign, subKey, extension;

	public UToken(boolean suc, boolean verified, boolean guest, String userType, String openId, String timestamp, String sign, String subKey, String extension) {
		this.suc = suc; this.verified = verified; this.guest = guest;
		this.userType = userType; this.openId = openId; this.timestamp = timestamp;
		this.sign = sign; this.subKey = subKey; this.extension = extension;
	}

	public String getUserType() { return userType; }
	public String getOpenId() { return openId; }
	public String getSubKey() { return subKey; }
}
