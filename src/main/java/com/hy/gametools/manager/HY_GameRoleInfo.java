/*
 * Plain mutable holder for the game's current role: the game fills it through setters and hands it
 * to HY_UserManagerBase.setRoleData, and the adapter test shows all nine values copied across
 * unchanged.
 */
package com.hy.gametools.manager;

/** The game's role, as the game reports it. */
public class HY_GameRoleInfo {

	/**
	 * No range check on typeId; any int is stored as given, such as 3 in the test.
	 */
	private int typeId;
	private String roleId;
	private String roleName;
	/**
	 * Kept as text, as are vip and the ids; the test passes "42".
	 */
	private String roleLevel;
	private String zoneId;
	private String zoneName;
	/**
	 * A plain int, not text like the other values; the test passes 1500.
	 */
	private int balance;
	private String vip;
	private String partyName;

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
}
