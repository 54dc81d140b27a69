// Stand-in for Fortumo billing's payment request: it holds what the builder was given.
package com.fortumo.android;

public class PaymentRequest {

	final String serviceId;
	final String appSecret;
	final String displayString;
	final String productName;
	final boolean consumable;

	PaymentRequest(String serviceId, String appSecret, String displayString, String productName, boolean consumable) {
		this.serviceId = serviceId;
		this.appSecret = appSecret;
		this.displayString = displayString;
		this.productName = productName;
		this.consumable = consumable;
	}
}
