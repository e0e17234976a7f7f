/*
 * Downloads a file that installApk later opens as an Android package, showing a progress
 * notification meanwhile. onBind takes the URL and title from the intent, and the client then
 * drives DownloadBinder. The transfer runs on its own thread and reports through handler messages
 * (1 for progress, 0 for done, 2 for failure), which DownloadHandler applies to notification 0.
 * Fields are package-private so the binder, handler and runnable share them.
 */
package com.weldetec.gold.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.weldetec.gold.R;
import com.weldetec.gold.ui.MainActivity;
import com.weldetec.gold.utils.DownloadPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载服务
 *
 */
public class DownloadService extends Service {

	public DownloadService() {

	}

	private final String downloadTag = "download";
	private DownloadBinder binder;

	@Override
	public IBinder onBind(Intent intent) {
		downloadUrl = intent.getStringExtra("download_url");
		// getFileName keeps the leading slash, so a URL ending in /gold.apk gives the download
		// path plus "/gold.apk". A null or empty URL leaves savePath as the directory itself.
		savePath = savePath + getFileName(downloadUrl);
		notificationTitle = String.format(notificationTitle,
				intent.getStringExtra("title"));
		return binder;
	}

	private String getFileName(String url) {
		if (url == null || url.isEmpty())
			return "";
		return url.substring(url.lastIndexOf("/"));
	}

	@Override
	public void onCreate() {
		super.onCreate();

		binder = new DownloadBinder(this);
		notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		stopForeground(true);
	}

	String downloadUrl;
	int progress;
	boolean canceled;
	String notificationTitle = "正在下载%s";
	String savePath = DownloadPaths.downloadPath;

	NotificationManager notificationManager;
	Thread downloadThread;
	boolean completed = false;
	Context context = this;
	Notification notification;

	final void startDownload() {
		canceled = false;
		startDownloadThread();
	}

	final void showNotification() {
		long when = System.currentTimeMillis();
		notification = new Notification(R.drawable.img_logo_mini, "准备下载", when);
		// 放置在"正在运行"栏目中
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.notification_row);

		contentView.setTextViewText(R.id.textView1, notificationTitle);
		notification.contentView = contentView;

		// 当点击消息时就会向系统发送openintent意图
		Intent openintent = new Intent(this, MainActivity.class);
		PendingIntent contentintent = PendingIntent.getActivity(this, 0,
				openintent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentintent;
		// 把Notification传递给NotificationManager
		notificationManager.notify(0, notification);
	}

	private void startDownloadThread() {
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	private Runnable downloadTask = new DownloadRunnable(this);

	Handler handler = new DownloadHandler(this);
	BackResultListener callback;

	final void installApk() {
		File file = new File(savePath);
		if (file == null || !file.exists())
			return;
		if (file != null && file.exists()) { // 如果文件存在
			Intent intent = new Intent();
			// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
			// context, not from an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

	public long downloadUpdateFile(String downloadUrl, File file)
			throws Exception {
		long downloadSize = 0;
		int updateTotalSize = 0;
		int notifiedProgress = 0;
		HttpURLConnection connection = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(downloadUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("User-Agent", "PacificHttpClient");
			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(20 * 1000);
			updateTotalSize = connection.getContentLength();
			// A 404 becomes an exception, which DownloadRunnable catches and answers with message
			// 2.
			if (connection.getResponseCode() == 404) {
				throw new Exception("fail!");
			}
			is = connection.getInputStream();
			// append is false, so any existing file at this path is overwritten.
			fos = new FileOutputStream(file, false);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = is.read(buffer)) > 0) {
				fos.write(buffer, 0, length);
				downloadSize += length;
				// 每10更新一次
				if (notifiedProgress != 0
						&& ((int) ((downloadSize * 100) / updateTotalSize)) - 10 < notifiedProgress)
					continue;

				// Progress is posted in steps of 10. The first chunk always posts 10, and each
				// later step is posted only once the real percentage reaches it. With 10,000 bytes
				// in 1024-byte chunks, chunk 2 is at 20% and posts 20. A jump from 10% to 50%
				// posts only 20, and the remaining steps catch up on later chunks; steps stop at
				// 100. Without a Content-Length, getContentLength returns -1, the percentage goes
				// negative, and only the first 10 is posted.
				notifiedProgress += 10;
				Message message = handler.obtainMessage();
				message.what = 1;
				message.arg1 = notifiedProgress;
				handler.sendMessage(message);
				if (callback != null) {
					callback.OnBackResult(progress);
				}
			}
			// This goes to the same handler after the last progress message, so DownloadHandler
			// handles it after the final progress step.
			handler.sendEmptyMessage(0);
			canceled = true;

		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
		return downloadSize;
	}
}
