/*
 * Its toString, the constant's name, is sent as the transType form value.
 */
package com.hy.gametools.utils;

public enum TransType {
	CREATE_USER, CREATE_ORDER
}
