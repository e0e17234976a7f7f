/*
 * Completes an image scan on this handler's thread for any message: it dismisses the progress
 * dialog, loads photos and fills the folder list from the activity's folders.
 */
package com.weldetec.gold.ui.home.exchange;

import android.os.Handler;
import android.os.Message;

class ImageScanHandler extends Handler {
    final ShowLocalPicActivity localActivity;

    ImageScanHandler(ShowLocalPicActivity activity) {
    	localActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		localActivity.progressDialog.dismiss();
		localActivity.loadPhotos();

		localActivity.folderList.setAdapter(new FolderAdapter(localActivity,
				localActivity.folders));
	}
}
