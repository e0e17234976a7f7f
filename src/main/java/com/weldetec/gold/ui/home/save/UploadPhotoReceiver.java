/*
 * Receives the broadcasts sent after a photo is taken or picked, decodes the file at the path they
 * carry to fit the save screen's certificate image view, and starts uploading it. The decoded
 * bitmap is stored in the activity's photoBitmap field, and the activity is registered as the
 * upload's success listener, so results come back to it.
 */
package com.weldetec.gold.ui.home.save;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldetec.gold.utils.ImageFileUtils;
import com.weldetec.gold.utils.ImageUploadUtil;

class UploadPhotoReceiver extends BroadcastReceiver {

	final SaveActivity saveActivity;
	
	UploadPhotoReceiver(SaveActivity saveActivity) {
		this.saveActivity=saveActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Both photo actions are handled the same way, and any other action is ignored.
		if ("com.dimeng.std.ui.exchange_or_save.take_photo".equals(action)) {
			String uri = intent.getStringExtra("uri");
			updateUi(uri);
		} else if ("com.dimeng.std.ui.exchange_or_save.select_photo".equals(action)) {
			String uri = intent.getStringExtra("uri");
			updateUi(uri);
		}
	}

	public void updateUi(String uri) {
		if (null != uri) {
			// The image view's current size bounds the decode, and Android reports zero for both
			// before the view has been laid out.
			int desireWidth = saveActivity.certImage.getWidth();
			int desireHeight = saveActivity.certImage.getHeight();
			saveActivity.photoBitmap = ImageFileUtils.getBitMapFromFile(uri, desireWidth, desireHeight);
			// If decoding yields no bitmap, nothing is shown and nothing is uploaded.
			if (null != saveActivity.photoBitmap) {
				saveActivity.show();
				// The text after the last slash becomes the upload file name, so "/sdcard/a/b.jpg"
				// gives "b.jpg"; with no slash, or only a leading slash, the whole string is used.
				int index = uri.lastIndexOf("/");
				index = index > 0 ? index + 1 : 0;
				String temp = uri.substring(index);
				ImageUploadUtil imageUploadUtil = ImageUploadUtil.getInstance();
				imageUploadUtil.setOnUploadFileSuccessListener(saveActivity);
				imageUploadUtil.uploadFile(saveActivity.photoBitmap, temp, "https://www.platform.example/platform/uploadServlet/uploadpic/url");
			}

		}
	}
}
