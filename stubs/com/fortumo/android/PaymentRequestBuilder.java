// Stand-in for Fortumo billing's payment request builder: it builds a PaymentRequest holding what was set.
package com.fortumo.android;

public class PaymentRequestBuilder {

	private String serviceId;
	private String appSecret;
	private String displayString;
	private String productName;
	private boolean consumable;

	public PaymentRequestBuilder setService(String serviceId, String appSecret) {
		this.serviceId = serviceId;
		this.appSecret = appSecret;
		return this;
	}

	public PaymentRequestBuilder setDisplayString(String displayString) {
		this.displayString = displayString;
		return this;
	}

	public PaymentRequestBuilder setProductName(String productName) {
		this.productName = productName;
		return this;
	}

	public PaymentRequestBuilder setConsumable(boolean consumable) {
		this.consumable = consumable;
		return this;
	}

	public PaymentRequest build() {
		return new PaymentRequest(serviceId, appSecret, displayString, productName, consumable);
	}
}
