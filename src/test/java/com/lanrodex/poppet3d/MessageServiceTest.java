/*
 * Checks that destroying petRescue starts MessageService, and that the reminder it posts has the
 * expected title, text, icon, flags and an intent back to petRescue. It also checks timeResult's
 * delays for each id.
 */
package com.lanrodex.poppet3d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {
	@Test
	public void exitingTheGamePostsTheReminder() {
		Application app = RuntimeEnvironment.getApplication();
		// The start of MessageService is expected somewhere in this lifecycle up to destroy().
		Robolectric.buildActivity(petRescue.class).setup().pause().stop().destroy();
		// Returns the earliest start intent not yet taken.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MessageService.class.getName(), started.getComponent().getClassName());

		ServiceController<MessageService> service =
				Robolectric.buildService(MessageService.class, started).create().startCommand(0, 1);
		service.get().sendMessage();
		// Inside a reminder window the service's own thread may have posted the same reminder first.
		Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		service.destroy();

		assertEquals("Pet Rescue", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("亲!游戏准备完毕，来放松一下吧！", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("亲!游戏准备完毕，来放松一下吧！", reminder.tickerText);
		assertEquals(R.drawable.icon, reminder.icon);
		// Masking leaves other flag bits free, and both of these bits must be set.
		assertEquals(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL,
				reminder.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL));
		assertEquals(petRescue.class.getName(),
				shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void timeResultWaitsHalfAnHourForIdsTwoAndThreeAndADayForTheOthers() {
		ServiceController<MessageService> controller =
				Robolectric.buildService(MessageService.class, new Intent()).create().startCommand(0, 1);
		MessageService service = controller.get();
		// Results are negative seconds within 1: 1800 is half an hour and 86400 is 24 × 3600, a
		// day.
		assertEquals(-1800, service.timeResult(2), 1);
		assertEquals(-1800, service.timeResult(3), 1);
		assertEquals(-86400, service.timeResult(1), 1);
		assertEquals(-86400, service.timeResult(4), 1);
		controller.destroy();
	}
}
