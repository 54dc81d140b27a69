// Stand-in for Fortumo billing's payment request builder: it builds a PaymentRequest holding what was set.
package com.fortumo.android;

public class PaymentRequestBuilder {

	private final PaymentRequest request = new PaymentRequest();

	public PaymentRequestBuilder setService(String serviceId, String appSecret) {
		request.serviceId = serviceId;
		request.appSecret = appSecret;
		return this;
	}

	public PaymentRequestBuilder setDisplayString(String displayString) {
		request.displayString = displayString;
		return this;
	}

	public PaymentRequestBuilder setProductName(String productName) {
		request.productName = productName;
		return this;
	}

	public PaymentRequestBuilder setConsumable(boolean consumable) {
		request.consumable = consumable;
		return this;
	}

	public PaymentRequest build() {
		return request;
	}
}
