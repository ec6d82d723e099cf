/*
 * The game's pay request, read by HttpUtils.getPayInfoRequest; amount is in fen, so 50 becomes
 * "0.50" where the adapter converts it.
 */
package com.hy.gametools.manager;

public class HY_PayParams {

	/** In fen. */
	private int amount;
	private String productName;
	private String orderId;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
