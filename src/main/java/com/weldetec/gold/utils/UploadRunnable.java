/*
 * Background body of ImageUploadUtil.uploadFile: opens a POST connection with a fresh random
 * boundary, lets the owner write the multipart body, then lets it parse a 200 reply; other status
 * codes and connection errors report three empty strings to the owner's listener.
 */
package com.weldetec.gold.utils;

import android.graphics.Bitmap;
import android.os.Build;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

/**
 * 在后台线程中上传图片
 */
class UploadRunnable implements Runnable{
    final Bitmap bitmap;
    final String fileName;
    final String url;
    final ImageUploadUtil owner;
    UploadRunnable(final ImageUploadUtil owner,final String url,final Bitmap bitmap,final String fileName){
        this.owner = owner;
        this.url = url;
        this.bitmap = bitmap;
        this.fileName = fileName;
    }
    @Override
    public void run() {
        final String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;

        try {
            URL url = new URL(UploadRunnable.this.url);

            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setDoInput(true);// 允许输入
            conn.setDoOutput(true);// 允许输出
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "utf-8");
            conn.setRequestProperty("Connection", "close");
            // Disables keep-alive for the whole process, not just this connection, alongside the
            // Connection: close header.
            System.setProperty("http.keepAlive", "false");
            if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
                conn.setRequestProperty("Connection", "close");
            }
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            // A null bitmap sends nothing and calls no listener; the connection is only
            // disconnected below.
            if (bitmap != null)
            {
                owner.writeImageData(bitmap,fileName,boundary,conn);
                // getResponseCode completes the request, so the body must be fully written before
                // this call.
                int res = conn.getResponseCode();
                Logger.e("ImageUploadUtil", "response code:" + res);

                if (res == 200) {
                    owner.readUploadResponse(conn);
                } else {
                    Logger.e("ImageUploadUtil", "request error");
                    owner.listener.onUploadFileResult("","","");
                }
            }
        } catch (MalformedURLException e) {
            Logger.e(getClass().getSimpleName(),"MalformedURLException");
            owner.listener.onUploadFileResult("","","");
        } catch (IOException e) {
            Logger.e(getClass().getSimpleName(),"IOException");
            owner.listener.onUploadFileResult("","","");
        } finally {
            // Runs on every path, releasing the connection after success, an error or a null
            // bitmap.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
