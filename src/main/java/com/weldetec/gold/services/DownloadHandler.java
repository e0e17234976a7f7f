/*
 * Applies download events to notification 0 on the handler's thread, keyed by msg.what. Message 1
 * carries a percent in arg1, message 0 marks the end and opens the installer, and message 2
 * removes the notification. downloadUpdateFile sends 1 and then 0, and DownloadRunnable sends 2 on
 * failure.
 */
package com.weldetec.gold.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.weldetec.gold.R;
import com.weldetec.gold.ui.MainActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class DownloadHandler extends Handler {
	final DownloadService service;

	DownloadHandler(DownloadService downloadService) {
		service = downloadService;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:// 更新完成
			service.notificationManager.cancel(0);
			service.installApk();
			break;
		case 1:// 更新下载进度
			int progress = msg.arg1;
			// Below 100 the shared RemoteViews are edited in place, for example the title plus
			// "(40%)" and a bar at 40 of 100. The notify at the end of the case posts it again so
			// the change shows.
			if (progress < 100) {
				RemoteViews contentview = service.notification.contentView;
				contentview
						.setTextViewText(R.id.textView1,
								service.notificationTitle + "(" + progress + "%)");
				contentview.setProgressBar(R.id.progressBar1, 100, progress,
						false);
			} else {
				// 创建点击后执行的页面
				Intent intent = new Intent(service.context, MainActivity.class);
				intent.putExtra("completed", "yes");
				PendingIntent contentintent = PendingIntent.getActivity(
						service.context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				// Notification.Builder does not exist before Honeycomb, so setLatestEventInfo is
				// looked up by reflection. A lookup or call failure is swallowed, and the bare
				// Notification is posted.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					service.notification = new Notification();
					try {
						Method method;
						method = service.notification.getClass().getMethod(
								"setLatestEventInfo", Context.class,
								CharSequence.class, CharSequence.class,
								PendingIntent.class);
						method.invoke(service.notification, service.context, "下载完成",
								"文件已下载完毕", contentintent);
					} catch (NoSuchMethodException | IllegalAccessException
							| IllegalArgumentException
							| InvocationTargetException e) {
					}
				} else {
					@SuppressWarnings("deprecation")
					Notification.Builder builder = new Notification.Builder(
							service.context)
							.setSmallIcon(android.R.drawable.stat_sys_download_done)
							.setContentIntent(contentintent)
							.setContentTitle("下载完成")
							.setContentText(
									"文件已下载完毕");
					service.notification = builder.build();
				}
				// completed is what DownloadBinder.serviceIsDestroy reports. Message 0, queued
				// after this step, still reaches this handler, which cancels notification 0 and
				// then installs.
				service.completed = true;
				service.stopSelf();
			}
			service.notificationManager.notify(0, service.notification);
			break;
		case 2:// 取消通知
			service.notificationManager.cancel(0);
			break;
		}
	}

}
