/*
 * Queries MediaStore for JPEG and PNG images ordered by date_modified and groups them by parent
 * directory into ImageFloder entries on the activity. Each directory is added once, with a count
 * of the files ImageFileFilter accepts there, and folderIndex sums those counts. The directory
 * with the most files becomes currentDir and supplies the title. When the scan ends, the handler
 * is notified so the results can be shown.
 */
package com.weldetec.gold.ui.home.exchange;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.weldetec.gold.beans.ImageFloder;

import java.io.File;

class LocalImageScanner implements Runnable {
    final ShowLocalPicActivity localActivity;

    LocalImageScanner(ShowLocalPicActivity activity) {
    	localActivity = activity;
	}

	@Override
	public void run() {
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = localActivity.getContentResolver();
		Cursor cursor = mContentResolver.query(mImageUri, null,
				"mime_type=? or mime_type=?", new String[] { "image/jpeg",
						"image/png" }, "date_modified");

		String firstImage = null;
		try {
		while (cursor.moveToNext()) {
			String path = cursor.getString(cursor.getColumnIndex("_data"));

			if (firstImage == null) {
				firstImage = path;
			}
			File parentFile = new File(path).getParentFile();
			if (parentFile != null) {
				String dirPath = parentFile.getAbsolutePath();
				// 每个目录只统计一次
				if (!localActivity.seenPaths.contains(dirPath)) {

					localActivity.seenPaths.add(dirPath);

					ImageFloder folder = new ImageFloder();
					folder.setDir(dirPath);
					folder.setFirstImagePath(path);

					String[] name = parentFile.list(new ImageFileFilter(this));
					int picSize = name == null ? 0 : name.length;
					localActivity.folderIndex += picSize;
					folder.setCount(picSize);

					localActivity.folders.add(folder);
					// selectedIndex holds the largest count so far; the strict comparison keeps
					// the earliest directory when counts tie.
					if (picSize > localActivity.selectedIndex) {
						localActivity.selectedIndex = picSize;
						localActivity.currentDir = parentFile;
						localActivity.title = folder.getName();
					}
				}
			}
		}
		} finally {
			cursor.close();
		}

		localActivity.seenPaths = null;

		localActivity.handler.sendEmptyMessage(272);
	}
}
