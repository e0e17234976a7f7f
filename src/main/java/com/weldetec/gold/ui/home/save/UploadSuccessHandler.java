/*
 * On any message, toasts an upload success and puts the bitmap held in the save screen's
 * photoBitmap field into its certificate image view, so the preview appears only after the upload
 * reports success.
 */
package com.weldetec.gold.ui.home.save;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weldetec.gold.utils.ToastUtils;

class UploadSuccessHandler extends Handler {
	
	final SaveActivity saveActivity;
	UploadSuccessHandler(SaveActivity saveActivity,Looper looper){
		super(looper);
		this.saveActivity=saveActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		ToastUtils.getInstant().show(saveActivity, "上传图片成功");
    	saveActivity.certImage.setImageBitmap(saveActivity.photoBitmap);
	};
	
}
