/*
 * Holds one role's details in static fields shared process-wide, so each assignment replaces the
 * previous role's value.
 */
package com.zalleren;

public class JiuYou_RoleInfo {
	public static int typeId;
	public static String zoneId;
	public static String zoneName;
	public static String roleId;
	public static String roleName;
	public static String roleLevel;
	public static int balance;
	public static String partyName;
	public static String vip;

}
