/*
 * Launches petRescue from its package's launch intent. It checks the GL view, the billing setup
 * and the dialog handler, then waits for the analytics library to record the session.
 */
package com.lanrodex.poppet3d;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.lanrodex.comm.GameNative;
import com.lanrodex.comm.IAPListener;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PetRescueTest {
	@Test
	public void launchShowsTheGameViewSetsUpBillingAndReportsTheSession() throws InterruptedException {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lanrodex.poppet3d");
		ActivityController<petRescue> game = Robolectric.buildActivity(petRescue.class, launch).setup();
		petRescue activity = game.get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The stub Cocos2dxActivity sets the view returned by onCreateView() as the content.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertNotNull(GameNative.mListener);
		assertSame(activity, IAPListener.context);
		// True because the stub's smsInit answers 100.
		assertTrue(IAPListener.initResult);
		assertNotNull(petRescue.dialogHandler);
		// The second pause ends the session started by resume().
		game.pause().resume().pause();
		// Umeng's MobclickAgent times the activity from onResume and stores it, on its own thread,
		// at onPause.
		SharedPreferences umeng = activity.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
		// Polls for up to 100 × 50 ms, about five seconds.
		for (int i = 0; i < 100 && !umeng.contains("activities"); i++) {
			Thread.sleep(50);
		}
		// The "" default makes a missing key fail the assertion instead of throwing.
		assertTrue(umeng.getString("activities", "").contains(petRescue.class.getName()));
	}
}
