// Stand-in for the Google Play billing service (the Play Store app's side of IInAppBillingService).
// It answers as for a user who pays nothing: billing is supported, nothing is owned, and a buy
// request comes back USER_CANCELED. Only a test's own calls (addPurchase, setBuyIntent) make it
// answer otherwise.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class BillingServiceStandIn extends IInAppBillingService.Stub {
	private static final int RESULT_OK = 0;
	private static final int RESULT_USER_CANCELED = 1;
	private static final int RESULT_ITEM_NOT_OWNED = 8;
	
	private ArrayList<String> purchaseData = new ArrayList<String>();
	private ArrayList<String> signatures = new ArrayList<String>();
	private ArrayList<String> purchaseTokens = new ArrayList<String>();
	private PendingIntent buyIntent;
// ----------------------------------------------------------------------------
	/**
	 * Test hook: makes the purchase owned. The data is the purchase JSON (productId and
	 * purchaseToken), the signature its Base64 SHA1withRSA signature.
	 */
	public synchronized void addPurchase(String data,String signature) throws JSONException {
		purchaseTokens.add(new JSONObject(data).getString("purchaseToken"));
		purchaseData.add(data);
		signatures.add(signature);
	}
// ----------------------------------------------------------------------------
	/**
	 * Test hook: a buy request answers OK with this intent, which the test then completes by
	 * handing the activity its result.
	 */
	public synchronized void setBuyIntent(PendingIntent buyIntent) {
		this.buyIntent = buyIntent;
	}
// ----------------------------------------------------------------------------
	@Override
	public int isBillingSupported(int apiVersion,String packageName,String type) {
		return RESULT_OK;
	}
// ----------------------------------------------------------------------------
	@Override
	public Bundle getSkuDetails(int apiVersion,String packageName,String type,
		Bundle skusBundle) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE",RESULT_OK);
		bundle.putStringArrayList("DETAILS_LIST",new ArrayList<String>());
		return bundle;
	}
// ----------------------------------------------------------------------------
	@Override
	public synchronized Bundle getBuyIntent(int apiVersion,String packageName,String sku,
		String type,String developerPayload) {
		Bundle bundle = new Bundle();
		if (buyIntent == null) {
			bundle.putInt("RESPONSE_CODE",RESULT_USER_CANCELED);
		}
		else {
			bundle.putInt("RESPONSE_CODE",RESULT_OK);
			bundle.putParcelable("BUY_INTENT",buyIntent);
		}
		return bundle;
	}
// ----------------------------------------------------------------------------
	@Override
	public synchronized Bundle getPurchases(int apiVersion,String packageName,String type,
		String continuationToken) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE",RESULT_OK);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST",
			new ArrayList<String>(purchaseData));
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST",
			new ArrayList<String>(signatures));
		bundle.putString("INAPP_CONTINUATION_TOKEN",null);
		return bundle;
	}
// ----------------------------------------------------------------------------
	@Override
	public synchronized int consumePurchase(int apiVersion,String packageName,
		String purchaseToken) {
		int index = purchaseTokens.indexOf(purchaseToken);
		if (index == -1) {
			return RESULT_ITEM_NOT_OWNED;
		}
		purchaseTokens.remove(index);
		purchaseData.remove(index);
		signatures.remove(index);
		return RESULT_OK;
	}
}
