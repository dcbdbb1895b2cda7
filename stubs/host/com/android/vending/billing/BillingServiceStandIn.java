// Stand-in for the Google Play billing service (the Play Store app's side of IInAppBillingService).
// It answers as for a user who pays nothing: billing is supported, nothing is owned, and a buy
// request comes back USER_CANCELED. Only a test's own call (setBuyIntent) makes it answer
// otherwise.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.os.Bundle;

import java.util.ArrayList;

public class BillingServiceStandIn extends IInAppBillingService.Stub {
	private static final int RESULT_OK = 0;
	private static final int RESULT_USER_CANCELED = 1;
	private static final int RESULT_ITEM_NOT_OWNED = 8;
	
	private PendingIntent buyIntent;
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
	public Bundle getPurchases(int apiVersion,String packageName,String type,
		String continuationToken) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE",RESULT_OK);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST",new ArrayList<String>());
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST",new ArrayList<String>());
		bundle.putString("INAPP_CONTINUATION_TOKEN",null);
		return bundle;
	}
// ----------------------------------------------------------------------------
	@Override
	public int consumePurchase(int apiVersion,String packageName,String purchaseToken) {
		return RESULT_ITEM_NOT_OWNED;
	}
}
