package com.quadalix.bubbleunblock.billing.google;

/**
 * <p>
 * An interface to receive in-app billing events.
 * </p>
 */
public interface IABListener {
	void iabConnected();
	void iabPurchased(IABPurchase purchase);
	void iabPurchaseFailed(IABResponseCode responseCode);
	/**
	 * Overload for failures reported as a text message rather than a response code.
	 */
	void iabPurchaseFailed(String message);
	void iabPurchaseCanceled();
}
