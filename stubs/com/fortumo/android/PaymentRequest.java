// Stand-in for Fortumo billing's payment request: it holds what the builder was given.
package com.fortumo.android;

public class PaymentRequest {

	String serviceId;
	String appSecret;
	String displayString;
	String productName;
	boolean consumable;
}
