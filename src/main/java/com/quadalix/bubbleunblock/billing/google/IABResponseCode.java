package com.quadalix.bubbleunblock.billing.google;

/**
 * <p>
 * The response codes of the in-app billing service.
 * </p>
 */
public enum IABResponseCode {
	OK(0),
	USER_CANCELED(1),
	SERVICE_UNAVAILABLE(2),
	BILLING_UNAVAILABLE(3),
	ITEM_UNAVAILABLE(4),
	DEVELOPER_ERROR(5),
	ERROR(6),
	ITEM_ALREADY_OWNED(7),
	ITEM_NOT_OWNED(8);
	
	private final int code;
	
	private IABResponseCode(int code) {
		this.code = code;
	}
	
	/**
	 * Gets the response of a code, or null for a code not listed here.
	 */
	public static IABResponseCode fromCode(int code) {
		for (IABResponseCode response : values()) {
			if (response.code == code) {
				return response;
			}
		}
		return null;
	}
}
