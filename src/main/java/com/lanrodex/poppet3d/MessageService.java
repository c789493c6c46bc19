/*
 * Posts one reminder notification after the game is left. onStart picks the static id from the
 * current hour. onStartCommand prepares the notification, records curDate on the first start and
 * replaces the polling MessageThread. Every 10 seconds the thread checks a condition for the id:
 * elapsed time since curDate for ids 2 and 3, and the hour of day for the others. Once the
 * condition holds, it stops looping and calls sendMessage, which posts the text from
 * getServerMessage and stops the service. onDestroy clears the running flag of the current thread.
 */
package com.lanrodex.poppet3d;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.ParseException;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Date;

public class MessageService extends Service {
	public static final String TAG = "cocos2d-x debug info";
	/**
	 * Shared by onStart, the thread and sendMessage; it starts at 1 and keeps its last value
	 * across later starts in the same process.
	 */
	public static int id = 1;
	private MessageThread messageThread = null;// 通知栏消息线程
	private Date curDate = null;// 获取当前时间
	private Intent messageIntent = null;// 创建Intent对象
	private PendingIntent messagePendingIntent = null;
	/**
	 * Raised after each post, so a later notification gets a new ID and does not replace the
	 * earlier one.
	 */
	private int messageNotificationID = 1000;
	private Notification messageNotification = null;
	private NotificationManager messageNotificationManager = null;
	private RemoteViews contentView = null;

	@Override
	public void onCreate() {
		Log.d(TAG, "MessageService onCreate..........");
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if (intent != null) {
			// 用Time对象获取当前时间对象
			Time t = new Time();
			t.setToNow();
			int year = t.year;
			int month = t.month;
			int day = t.monthDay;
			int minute = t.minute;
			int hour = t.hour;// 24
			int sec = t.second;
			Log.d(TAG, "time ..." + year + month + day + hour + minute + sec);
			// The two windows do not overlap, so at most one branch applies; outside both, id
			// keeps its previous value. Example: a start at 12:30 sets id 4, and the thread then
			// waits for hours 19 to 20.
			if (hour >= 11 && hour <= 13) {
				id = 4;
			}

			if (hour >= 18 && hour <= 20) {
				id = 5;
			}
			Log.d(TAG, "onStart..AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA........" + id);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG, "IBinder ...");
		return null;
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "onStartCommand xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx...");
		messageNotification = new Notification();
		messageNotification.icon = R.drawable.icon;
		Log.d(TAG, "onStartCommand ..." + id);
		messageNotification.flags |= Notification.FLAG_ONGOING_EVENT;// 将此通知放到通知栏的"Ongoing"即"正在运行"组中
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		messageNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		messageIntent = new Intent(this, petRescue.class);
		// Set only once per service instance, so timeResult measures from the first start command
		// and not from later ones.
		if (curDate == null) {
			curDate = new Date(System.currentTimeMillis());
			Log.d(TAG, "退出游戏 时间：" + curDate);
		}
		// onStart sets id before the thread reads it. Each start command stops the previous thread and
		// builds a new one, whose reference onDestroy later stops.
		int result = super.onStartCommand(intent, flags, startId);
		if (messageThread != null) {
			messageThread.isRunning = false;
		}
		messageThread = new MessageThread();
		messageThread.isRunning = true;
		messageThread.start();
		return result;
	}

	public void sendMessage() {
		Log.d(TAG, "isRunning111111111 ...");
		String serverMessage = getServerMessage(id);
		String application_name = this.getString(R.string.app_name);
		Log.d(TAG, "serverMessage is ..." + serverMessage);
		// getServerMessage returns the same non-empty text for every id, so this branch always
		// runs.
		if (serverMessage != null && !serverMessage.equals("")) {
			messageNotification.tickerText = serverMessage;
			// Tapping the notification opens petRescue; FLAG_CANCEL_CURRENT cancels any earlier
			// PendingIntent for request code 0 before making this one.
			messagePendingIntent = PendingIntent.getActivity(this, 0, messageIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			messageNotification.setLatestEventInfo(this, application_name, serverMessage, messagePendingIntent); // 设置通知可以走的activty（当前activty）
			messageNotificationManager.notify(messageNotificationID, messageNotification);
			messageNotificationID++;
			Log.d(TAG, "开始  推送 ..." + serverMessage);
			this.stopSelf();
		}
	}

	public String getServerMessage(int id) {
		switch (id) {
		default:
			return "亲!游戏准备完毕，来放松一下吧！";
		}
	}

	class MessageThread extends Thread {
		public boolean isRunning = true;

		public void run() {
			Log.d(TAG, "run ...");
			while (isRunning) {
				try {
					Log.d(TAG, "isRunning ..." + id);
					// Fires once timeResult turns positive, which for these ids means more than
					// 1800 seconds since curDate.
					if (id == 2 || id == 3) {
						if (timeResult(id) > 0) {
							isRunning = false;
							sendMessage();
						}
					} else {

						// 用Time对象获取当前时间对象
						Time t = new Time();
						t.setToNow();
						int year = t.year;
						int month = t.month;
						int day = t.monthDay;
						int minute = t.minute;
						int hour = t.hour;// 24
						int sec = t.second;
						Log.d(TAG, "time ..." + year + month + day + hour + minute + sec);
						if (id == 1) {
							// The hour runs 0 to 23, so this window is 12:00 to 13:59 or 19:00 to
							// 20:59.
							if ((hour >= 12 && hour <= 13) || (hour >= 19 && hour <= 20)) {
								isRunning = false;
								sendMessage();
							}
						}
						// Id 4, set by a start at midday, waits for the evening window; id 5 does
						// the reverse.
						if (id == 4) {
							if (hour >= 19 && hour <= 20) {
								isRunning = false;
								sendMessage();
							}
						}

						if (id == 5) {
							if (hour >= 12 && hour <= 13) {
								isRunning = false;
								sendMessage();
							}
						}
					}
					// The sleep also follows a sent message, and the loop then ends because
					// isRunning is already false. An id outside 1 to 5 never fires and keeps
					// polling until isRunning is cleared.
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "destroy");
		messageThread.isRunning = false;
		super.onDestroy();
	}

	/**
	 * Seconds since curDate minus the delay for the given id.
	 */
	public long timeResult(int id) {
		Date endDate = null;
		long diff = 0;

		try {
			endDate = new Date(System.currentTimeMillis());

			Log.d(TAG, "endtime ..." + endDate.getTime());
			Log.d(TAG, "curDate ..." + curDate.getTime());

			// Elapsed milliseconds are divided by 1000 into whole seconds, dropping the remainder;
			// curDate must already be set by onStartCommand.
			diff = endDate.getTime() - curDate.getTime();
			diff = diff / 1000;
			Log.d(TAG, "diff ..." + diff);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Ids 2 and 3 subtract 1800 s; 1 and the default subtract 86400 s. Example: 2000 s
		// elapsed with id 2 returns 200, which is positive.
		switch (id) {
		case 1:
			Log.d(TAG, "1 天 推送 86400..." + diff);
			diff = diff - 24 * 60 * 60;
			break;
		case 2:
			Log.d(TAG, "1小时40分 6000s..." + diff);
			diff = diff - 30 * 60;
			break;
		case 3:
			Log.d(TAG, "2.6小时 9600s..." + diff);
			diff = diff - 30 * 60;
			break;
		default:
			diff = diff - 24 * 60 * 60;
			break;
		}
		return diff;
	}
}
