/*
 * Game-side order passed to payment; every field, money and count included, is kept as a String
 * with no checks, so conversion happens where it is read. The test expects money "6.499" to reach
 * the channel as price 6.5, a blank or non-numeric count as 1, and a blank roleLevel as 0. It also
 * expects orderId, cpOrderId and extString to come back unchanged in onPaySuccess.
 */
package com.dralevex.sdk.beans;

public class OrderInfo {

	private String orderId;
	private String cpOrderId;
	/**
	 * Decimal text; for example "6" appears in the unpaid toast as 6.0.
	 */
	private String money;
	private String count;
	private String productId;
	private String productName;
	private String productDesc;
	/**
	 * Expected back as the ext of onPaySuccess even though the ext sent to the channel is empty.
	 */
	private String extString;
	private String roleLevel;
	private String roleId;
	private String roleName;
	private String serverId;
	private String serverName;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getExtString() {
		return extString;
	}

	public void setExtString(String extString) {
		this.extString = extString;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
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

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
