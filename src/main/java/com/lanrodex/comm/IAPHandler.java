package com.lanrodex.comm;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Main-thread handler for billing: 10004 places the order whose offset msg.obj holds; 10001
 * carries the result text, which IAPListener already shows.
 */
public class IAPHandler extends Handler {
	public IAPHandler(Context context) {
		super(context.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10004) {
			GameNative.mListener.sendOrder((String) msg.obj);
		}
	}
}
