package com.lanrodex.comm;

import com.lanrodex.poppet3d.petRescue;

import mm.sms.purchasesdk.SMSPurchase;

/**
 * The bridge between the native game and the Java side: the game orders through mListener, and
 * the results go back through OderFinish.
 */
public class GameNative {
	public static IAPListener mListener;
	public static SMSPurchase mm_purchase;

	// Sets up billing for the activity: the handler, the listener and the SMS purchase SDK.
	public static void setContext(petRescue context) {
		IAPHandler iapHandler = new IAPHandler(context);
		mListener = new IAPListener(context, iapHandler);
		mm_purchase = SMSPurchase.getInstance();
		mm_purchase.smsInit(context, mListener);
	}

	// Hands a purchase result to the native game: the item's index and 1, or -1 and 0 on failure.
	public static native void OderFinish(int index, int state);
}
