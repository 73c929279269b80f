package com.netease.ntunisdk.base;

import java.util.Map;

/**
 * Stand-in for the UniSDK base's order: the game fills it, the channel adapter pays it and sets
 * its status.
 */
public class OrderInfo
{
	private String productId;
	private String productName;
	private String orderDesc;
	private String orderId;
	private Map<String, String> sdkPids;
	private float productCurrentPrice;
	private int count = 1;
	private int orderStatus;

	public OrderInfo(String productId)
	{
		this.productId = productId;
	}

	public String getProductId() { return productId; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getOrderDesc() { return orderDesc; }
	public void setOrderDesc(String orderDesc) { this.orderDesc = orderDesc; }
	public String getOrderId() { return orderId; }
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public Map<String, String> getSdkPids() { return sdkPids; }
	public void setSdkPids(Map<String, String> sdkPids) { this.sdkPids = sdkPids; }
	public float getProductCurrentPrice() { return productCurrentPrice; }
	public void setProductCurrentPrice(float price) { this.productCurrentPrice = price; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public int getOrderStatus() { return orderStatus; }
	public void setOrderStatus(int orderStatus) { this.orderStatus = orderStatus; }
}
