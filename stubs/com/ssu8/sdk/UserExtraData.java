// Stand-in for the host framework: the role data the game fills in.
package com.ssu8.sdk;

/**
 * Holds a game role's data in plain fields; only the first six have setters, so the others stay at
 * zero or null here.
 */
public class UserExtraData {
	private int dataType, serverID, vipLevel, diamond;
	private String serverName, roleID, roleName, roleLevel, registTime, changeTime, custom, roleSex, partyName, roleType, moneyType;

	public int getDataType() { return dataType; }
	public void setDataType(int dataType) { this.dataType = dataType; }
	public int getServerID() { return serverID; }
	public void setServerID(int serverID) { this.serverID = serverID; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public String getRoleID() { return roleID; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public String getRoleLevel() { return roleLevel; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public int getVipLevel() { return vipLevel; }
	public int getDiamond() { return diamond; }
	public String getRegistTime() { return registTime; }
	public String getChangeTime() { return changeTime; }
	public String getCustom() { return custom; }
	public String getRoleSex() { return roleSex; }
	public String getPartyName() { return partyName; }
	public String getRoleType() { return roleType; }
	public String getMoneyType() { return moneyType; }
}
