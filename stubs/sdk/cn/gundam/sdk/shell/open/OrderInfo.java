/* Stand-in for the channel SDK's order, as its pay events hand it over. */
package cn.gundam.sdk.shell.open;

public class OrderInfo {

	private final String orderId;
	private final float orderAmount;

	public OrderInfo(String orderId, float orderAmount) {
		this.orderId = orderId;
		this.orderAmount = orderAmount;
	}

	public String getOrderId() {
		return orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	/** The stand-in has no pay ways. */
	public int getPayWay() {
		return 0;
	}

	public String getPayWayName() {
		return "";
	}
}
