package com.lanrodex.comm;

import android.content.Context;
import android.os.Handler;

/**
 * Main-thread handler that petRescue creates for the game's dialogs.
 */
public class DialogHandler extends Handler {
	public DialogHandler(Context context) {
		super(context.getMainLooper());
	}
}
