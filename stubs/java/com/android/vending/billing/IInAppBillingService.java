// Stand-in for Google Play's in-app billing interface (IInAppBillingService.aidl, API version 3),
// which no registry serves. Only the local side: Stub.asInterface hands back the local object.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
// ----------------------------------------------------------------------------
	int isBillingSupported(int apiVersion,String packageName,String type)
	throws RemoteException;
// ----------------------------------------------------------------------------
	Bundle getBuyIntent(int apiVersion,String packageName,String sku,String type,
		String developerPayload)
	throws RemoteException;
// ----------------------------------------------------------------------------
	Bundle getPurchases(int apiVersion,String packageName,String type,
		String continuationToken)
	throws RemoteException;
// ----------------------------------------------------------------------------
	int consumePurchase(int apiVersion,String packageName,String purchaseToken)
	throws RemoteException;
// ----------------------------------------------------------------------------
	public static abstract class Stub extends Binder implements IInAppBillingService {
		private static final String DESCRIPTOR =
			"com.android.vending.billing.IInAppBillingService";
		
		public Stub() {
			attachInterface(this,DESCRIPTOR);
		}
		
		/**
		 * The service object behind a binder of this process, or null for none.
		 */
		public static IInAppBillingService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IInAppBillingService) {
				return (IInAppBillingService)local;
			}
			return null;
		}
		
		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
