/*
 * Connects the activity to the in-app billing service and turns its bundles into response codes
 * and signature-checked purchases. bind starts the binding, and the connection callback stores the
 * service and calls iabConnected. The query and purchase methods work only after that, since
 * getService throws RemoteException while no service is held. purchase starts the buy flow; the
 * activity must pass its result to onActivityResult, which reports to the listener. getPurchases
 * and onActivityResult both build purchases through createPurchase, which checks the signature
 * before reading the JSON. unbind releases the binding and drops the service.
 */
package com.quadalix.bubbleunblock.billing.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.quadalix.base64.Base64;
import com.quadalix.bubbleunblock.BubbleUnblockAct;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Talks to the Play in-app billing service (API version 3) and checks the signature of each
 * purchase against the public key.
 * </p>
 */
public class IABHelper {
	private static final String TAG = "BubbleUnblockIAB";
	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";
	
	private static final String BIND_ACTION =
		"com.android.vending.billing.InAppBillingService.BIND";
	private static final String VENDING_PACKAGE = "com.android.vending";
	
	private static final String RESPONSE_CODE = "RESPONSE_CODE";
	private static final String BUY_INTENT = "BUY_INTENT";
	private static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	private static final String INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";
	private static final String INAPP_PURCHASE_DATA_LIST =
		"INAPP_PURCHASE_DATA_LIST";
	private static final String INAPP_DATA_SIGNATURE_LIST =
		"INAPP_DATA_SIGNATURE_LIST";
	private static final String INAPP_CONTINUATION_TOKEN =
		"INAPP_CONTINUATION_TOKEN";
	
	private static final String KEY_ALGORITHM = "RSA";
	private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
	
	/**
	 * The activity supplies the package name sent with every request, and it binds the service and
	 * starts the buy intent.
	 */
	private BubbleUnblockAct act;
	private IABListener listener;
	private String base64PublicKey;
	/**
	 * Null until onServiceConnected runs, and null again after a disconnect or unbind; getService
	 * turns that null into a RemoteException.
	 */
	private IInAppBillingService service;
	/**
	 * Holds what bindService returned, so unbind calls unbindService only when a bind succeeded.
	 * Calling unbind twice, or without a bind, just clears the service.
	 */
	private boolean bound;
	
	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name,IBinder binder) {
			service = IInAppBillingService.Stub.asInterface(binder);
			listener.iabConnected();
		}
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			// After a disconnect, every request throws RemoteException until the service connects
			// again. The listener hears nothing of the disconnect.
			service = null;
		}
	};
	
	public IABHelper(BubbleUnblockAct act,IABListener listener,String base64PublicKey) {
		this.act = act;
		this.listener = listener;
		this.base64PublicKey = base64PublicKey;
	}
	
	/**
	 * Binds the billing service. The listener hears iabConnected once it is connected.
	 */
	public void bind() {
		Intent intent = new Intent(BIND_ACTION);
		// Limits the bind intent to that one package, so no other installed app can answer the
		// bind action.
		intent.setPackage(VENDING_PACKAGE);
		// BIND_AUTO_CREATE starts the service if it is not running. A false result leaves bound
		// false, and iabConnected never comes.
		bound = act.bindService(intent,connection,Context.BIND_AUTO_CREATE);
	}
	
	public void unbind() {
		if (bound) {
			act.unbindService(connection);
			bound = false;
		}
		service = null;
	}
	
	/**
	 * The callers catch RemoteException, so a service that is not connected (none bound, or a
	 * null binder) is reported as one.
	 */
	private IInAppBillingService getService() throws RemoteException {
		if (service == null) {
			throw new RemoteException("Billing service not connected");
		}
		return service;
	}
	
	public IABResponseCode isSupported() throws RemoteException {
		// fromCode gives null for a code the enum does not list, so callers must allow for a null
		// response as well as the listed ones.
		int code = getService().isBillingSupported(
			API_VERSION,act.getPackageName(),ITEM_TYPE_INAPP);
		return IABResponseCode.fromCode(code);
	}
	
	/**
	 * Adds the owned purchases to the list, page by page while the service hands back a
	 * continuation token. A purchase whose signature does not verify is left out.
	 */
	public IABResponseCode getPurchases(List<IABPurchase> purchases)
	throws RemoteException {
		// A null token asks for the first page; each later page is requested with the token the
		// previous bundle returned.
		String continuationToken = null;
		do {
			Bundle bundle = getService().getPurchases(API_VERSION,
				act.getPackageName(),ITEM_TYPE_INAPP,continuationToken);
			IABResponseCode response =
				IABResponseCode.fromCode(bundle.getInt(RESPONSE_CODE));
			// A page that is not OK ends the loop. Purchases already added from earlier pages stay
			// in the caller's list.
			if (response != IABResponseCode.OK) {
				return response;
			}
			
			ArrayList<String> dataList =
				bundle.getStringArrayList(INAPP_PURCHASE_DATA_LIST);
			ArrayList<String> signatureList =
				bundle.getStringArrayList(INAPP_DATA_SIGNATURE_LIST);
			// The data and signature lists are parallel: the signature for the data at an index
			// sits at the same index.
			for (int index = 0; index < dataList.size(); index++) {
				try {
					purchases.add(createPurchase(
						dataList.get(index),signatureList.get(index)));
				}
				catch (SignatureVerificationException exception) {
					// A bad purchase is logged and skipped, so the other purchases on the page are
					// still added.
					Log.e(TAG,"Skipping purchase",exception);
				}
				catch (JSONException exception) {
					Log.e(TAG,"Skipping purchase of invalid data",exception);
				}
			}
			
			// When a bundle has no token the loop ends; with two pages, the first bundle's token
			// fetches the second, whose missing token ends it.
			continuationToken = bundle.getString(INAPP_CONTINUATION_TOKEN);
		} while (continuationToken != null);
		
		return IABResponseCode.OK;
	}
	
	public IABResponseCode consumePurchase(String purchaseToken)
	throws RemoteException {
		int code = getService().consumePurchase(
			API_VERSION,act.getPackageName(),purchaseToken);
		return IABResponseCode.fromCode(code);
	}
	
	/**
	 * Asks for the buy intent and, when the answer is OK, starts it. The result comes back
	 * through onActivityResult with the given request code.
	 */
	public IABResponseCode purchase(String productId,int requestCode,String developerPayload)
	throws RemoteException,IntentSender.SendIntentException {
		Bundle bundle = getService().getBuyIntent(API_VERSION,
			act.getPackageName(),productId,ITEM_TYPE_INAPP,developerPayload);
		IABResponseCode response =
			IABResponseCode.fromCode(bundle.getInt(RESPONSE_CODE));
		if (response == IABResponseCode.OK) {
			// Read only on OK, because a response that is not OK has no buy intent to start.
			PendingIntent buyIntent = bundle.getParcelable(BUY_INTENT);
			// The empty Intent is the fill-in intent and the three zeros are flagsMask,
			// flagsValues and extraFlags.
			act.startIntentSenderForResult(buyIntent.getIntentSender(),
				requestCode,new Intent(),0,0,0);
		}
		return response;
	}
	
	/**
	 * Hands the result of the buy intent to the listener.
	 */
	public void onActivityResult(int requestCode,int resultCode,Intent data) {
		// A canceled result is reported before the data is looked at, because it may come with no
		// data at all.
		if (resultCode == Activity.RESULT_CANCELED) {
			listener.iabPurchaseCanceled();
			return;
		}
		if (data == null) {
			listener.iabPurchaseFailed("No purchase data");
			return;
		}
		
		// A result with no RESPONSE_CODE extra reads as 0, which fromCode maps to OK, so it goes
		// on to the purchase data check.
		int code = data.getIntExtra(RESPONSE_CODE,0);
		IABResponseCode response = IABResponseCode.fromCode(code);
		if (response == null) {
			listener.iabPurchaseFailed("Unknown response code " + code);
			return;
		}
		if (response == IABResponseCode.USER_CANCELED) {
			listener.iabPurchaseCanceled();
			return;
		}
		if (response != IABResponseCode.OK) {
			listener.iabPurchaseFailed(response);
			return;
		}
		
		String purchaseData = data.getStringExtra(INAPP_PURCHASE_DATA);
		String signature = data.getStringExtra(INAPP_DATA_SIGNATURE);
		if (purchaseData == null || signature == null) {
			listener.iabPurchaseFailed("No purchase data or signature");
			return;
		}
		
		IABPurchase purchase = null;
		try {
			purchase = createPurchase(purchaseData,signature);
		}
		catch (SignatureVerificationException exception) {
			listener.iabPurchaseFailed(exception.getMessage());
			return;
		}
		catch (JSONException exception) {
			listener.iabPurchaseFailed(
				"Invalid purchase data: " + exception.getMessage());
			return;
		}
		listener.iabPurchased(purchase);
	}
	
	private IABPurchase createPurchase(String purchaseData,String signature)
	throws SignatureVerificationException,JSONException {
		// Verifying first means data whose signature fails is never parsed or turned into a
		// purchase.
		verify(purchaseData,signature);
		
		JSONObject json = new JSONObject(purchaseData);
		// getString throws JSONException when productId or purchaseToken is missing, and callers
		// report that as invalid data.
		IABPurchase purchase = new IABPurchase(json.getString("productId"));
		purchase.setPurchaseToken(json.getString("purchaseToken"));
		return purchase;
	}
	
	/**
	 * Checks the SHA1withRSA signature (Base64) of the data against the public key (Base64 of
	 * its X.509 encoding).
	 */
	private void verify(String purchaseData,String signature)
	throws SignatureVerificationException {
		boolean verified = false;
		try {
			// The key is decoded and built again on every call, so a bad key string fails each
			// verification.
			byte[] keyBytes = Base64.decode(base64PublicKey);
			PublicKey key = KeyFactory.getInstance(KEY_ALGORITHM)
				.generatePublic(new X509EncodedKeySpec(keyBytes));
			
			Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
			verifier.initVerify(key);
			verifier.update(purchaseData.getBytes("UTF-8"));
			verified = verifier.verify(Base64.decode(signature));
		}
		catch (Exception exception) {
			throw new SignatureVerificationException(
				"Signature verification failed: " + exception.getMessage(),
				exception);
		}
		
		// A well-formed signature that does not match gets its own message and no cause.
		if (!verified) {
			throw new SignatureVerificationException(
				"Signature does not match the purchase data",null);
		}
	}
}
