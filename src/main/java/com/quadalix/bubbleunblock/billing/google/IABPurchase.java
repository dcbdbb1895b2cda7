/*
 * Holds a product ID fixed at construction and a purchase token that package code sets later; the
 * token is null until set.
 */
package com.quadalix.bubbleunblock.billing.google;

/**
 * <p>
 * Represents a purchase.
 * </p>
 */
public class IABPurchase {
	private String productId;
	private String purchaseToken;
	
	IABPurchase(String productId) {
		this.productId = productId;
	}
	
	public String getProductId() {
		return productId;
	}
	
	void setPurchaseToken(String purchaseToken) {
		this.purchaseToken = purchaseToken;
	}
	
	public String getPurchaseToken() {
		return purchaseToken;
	}
}
