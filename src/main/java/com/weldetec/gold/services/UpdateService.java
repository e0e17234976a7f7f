/*
 * Downloads an update package over HTTP on a worker thread while a modal progress dialog is shown
 * on context. onCreate builds the UpdateBinder that bound clients receive. The package-private
 * fields are the state shared with UpdateBinder, UpdateHandler, DownloadRunnable2 and
 * CancelDownloadListener, each built with this service. downloadUpdateFile streams into a file and
 * posts message 1 to handler on each whole-percent change and message 0 after a full download. The
 * cancelled flag stops that loop, and installApk opens savePath with the package installer.
 */
package com.weldetec.gold.services;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldetec.gold.utils.DownloadPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新服务：下载新版本安装包，以进度对话框显示进度，下载完成后安装
 *
 */
public class UpdateService extends Service {

	public UpdateService() {

	}

	private UpdateBinder binder;

	@Override
	public IBinder onBind(Intent intent) {
		// Android always runs onCreate before onBind, so this returns the binder built there.
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		binder = new UpdateBinder(this);
	}

	/** 显示进度对话框的界面（由 UpdateBinder.start 传入） */
	Context context = this;
	String downloadUrl;
	boolean forceUpdate;
	/**
	 * Last whole percentage, from 0 to 100, posted to handler. Comparing against it limits posts
	 * to one per percent step.
	 */
	int progress;
	/**
	 * Read by the worker thread's loop on every chunk; setting it true ends the loop and
	 * suppresses the success broadcast.
	 */
	boolean cancelled;
	String savePath = DownloadPaths.downloadPath;

	Thread downloadThread;
	Dialog progressDialog;
	TextView progressText;
	ProgressBar progressBar;

	Handler handler = new UpdateHandler(this);
	private Runnable downloadTask = new DownloadRunnable2(this);

	final void startDownload() {
		// Cleared before each start so that a retry after a cancel is not stopped at once.
		cancelled = false;
		// A new Thread each time, because a Thread can only be started once; the same downloadTask
		// is reused.
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	/**
	 * 显示下载进度对话框；强制更新时不可取消
	 */
	final void showNotification() {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);

		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		progressBar.setProgress(0);
		layout.addView(progressBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		progressText = new TextView(context);
		progressText.setGravity(Gravity.CENTER);
		progressText.setText("0%");
		layout.addView(progressText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Only an optional update gets a cancel button.
		if (!forceUpdate) {
			Button cancelButton = new Button(context);
			cancelButton.setText("取消");
			cancelButton.setOnClickListener(new CancelDownloadListener(this));
			layout.addView(cancelButton, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		progressDialog = new AlertDialog.Builder(context).setTitle("正在下载新版本")
				.setView(layout).create();
		// Back key and outside taps are off in both modes, so the dialog closes only when code
		// dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	final void installApk() {
		File file = new File(savePath);
		if (!file.exists())
			return;
		Intent intent = new Intent();
		// Required because context may be the Service itself, which has no task to launch into.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	public long downloadUpdateFile(String downloadUrl, File file)
			throws Exception {
		long downloadSize = 0;
		int updateTotalSize = 0;
		HttpURLConnection connection = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(downloadUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("User-Agent", "PacificHttpClient");
			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(20 * 1000);
			// This is -1 when the server sends no length; the loop then still writes data but
			// posts no progress.
			updateTotalSize = connection.getContentLength();
			// Only 404 is checked here; for other error statuses getInputStream throws an
			// IOException instead.
			if (connection.getResponseCode() == 404) {
				throw new Exception("fail!");
			}
			is = connection.getInputStream();
			// false truncates any earlier partial file instead of appending to it.
			fos = new FileOutputStream(file, false);
			byte[] buffer = new byte[1024];
			int length;
			// The loop stops after a cancel or when read returns -1 at the end of the stream.
			while (!cancelled && (length = is.read(buffer)) > 0) {
				fos.write(buffer, 0, length);
				downloadSize += length;
				if (updateTotalSize <= 0) {
					continue;
				}
				// 进度变化时才通知界面更新
				int newProgress = (int) ((downloadSize * 100) / updateTotalSize);
				// Example: 51200 of 204800 bytes gives 5120000 / 204800 = 25. downloadSize is a
				// long, so multiplying by 100 cannot overflow int.
				if (newProgress == progress) {
					continue;
				}
				progress = newProgress;
				// handler was created with the service on the main thread, so this message moves
				// the progress update off the worker thread.
				handler.sendEmptyMessage(1);
			}
			// A cancelled download skips both the broadcast and message 0, and the partial file
			// stays in place.
			if (!cancelled) {
				// 下载完成
				sendBroadcast(new Intent("com.weldetec.gold.down_load_success"));
				handler.sendEmptyMessage(0);
			}
		} finally {
			// Runs on success, cancel and exception alike; the exception still reaches the caller
			// afterwards.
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
