/*
 * Popup for choosing a certificate photo, either from the camera or from ShowLocalPicActivity. The
 * chosen file path is sent as a local broadcast with the take_photo or select_photo action and a
 * "uri" extra, which ExchangeActivity's receiver listens for. The popup closes after either result
 * and also on a tap on its background or any touch its views do not consume.
 */
package com.weldetec.gold.ui.home.exchange;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.utils.ImageFileUtils;
import com.weldetec.gold.utils.ToastUtils;

import java.io.File;

public class SelectPicActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView takePhotoView;
    private TextView pickPhotoView;
    private TextView closeView;
    private RelativeLayout rootLayout;
    /**
     * Holds the camera output target between takePhoto and onActivityResult, because the camera
     * writes to EXTRA_OUTPUT and the result intent is not read for a path.
     */
    private Uri photoUri;

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoUri = createImageUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 100 marks a camera result in onActivityResult.
        startActivityForResult(intent, 100);
    }

    private static Uri createImageUri() {
        // 获取文件路径
        File imageFile = ImageFileUtils.getOutputMediaFile();
        return Uri.fromFile(imageFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (100 == requestCode) {
            if (RESULT_OK == resultCode) {
                Intent broadCastIntent = new Intent("com.dimeng.std.ui.exchange_or_save.take_photo");
                // getPath sends a plain file system path rather than the Uri string.
                broadCastIntent.putExtra("uri", photoUri.getPath());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent);
            } else {
                // A user cancel closes the popup silently; any other non-OK result shows a toast
                // first.
                if (resultCode != RESULT_CANCELED) {
                    ToastUtils.getInstant().show(this, "拍照失败");
                }
            }
            this.finish();
        }

        if (200 == requestCode) {
            // The picked path is broadcast only when the picker returned a "uri" extra. The popup
            // closes whether or not it did.
            if (data != null && data.getStringExtra("uri") != null) {
                Intent broadCastIntent = new Intent("com.dimeng.std.ui.exchange_or_save.select_photo");
                broadCastIntent.putExtra("uri", data.getStringExtra("uri"));
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent);
            }
            this.finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                this.finish();
                break;
            case R.id.take_photo:// 拍照
                takePhoto();
                break;
            case R.id.pick_photo:// 从相册选择
                Intent intent = new Intent(SelectPicActivity.this, ShowLocalPicActivity.class);
                // Request code 200 marks a gallery result in onActivityResult.
                startActivityForResult(intent, 200);
                break;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent, which is why the InflateParams lint warning is
        // suppressed. The view is kept in contentView before it is set.
        contentView = LayoutInflater.from(this).inflate(R.layout.select_pic_popup, null);
        setContentView(contentView);

        takePhotoView = (TextView) findViewById(R.id.take_photo);
        pickPhotoView = (TextView) findViewById(R.id.pick_photo);
        closeView = (TextView) findViewById(R.id.cancel);
        rootLayout = (RelativeLayout) findViewById(R.id.root);

        // 设置背景区域的点击事件
        rootLayout.setOnClickListener(new FinishClickListener(this));
        // The cancel, pick and take buttons share this activity's onClick, which tells them apart
        // by view id.
        closeView.setOnClickListener(this);
        pickPhotoView.setOnClickListener(this);
        takePhotoView.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity, meaning those not taken by a child view, close the
        // popup.
        this.finish();
        return true;
    }
}
