/*
 * Uploads a Bitmap as a multipart/form-data POST on a background thread and reports the server's
 * code, data and description to a registered UploadFileListener. uploadFile hands the work to
 * UploadRunnable, which opens the connection and calls back into writeImageData and
 * readUploadResponse on this singleton. The listener is shared state, so it must be set before
 * uploading, and whichever listener was set last receives every result.
 */
package com.weldetec.gold.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/*图片上传工具类
* */
public class ImageUploadUtil {
    private final String TAG = "ImageUploadUtil";
    private final int timeout = 10000;// 超时时间
    private final String charset = "utf-8"; // 编码格式
    private static ImageUploadUtil instance;
    /**
     * Package-private so UploadRunnable can report failures directly; it must be non-null before
     * uploadFile is called.
     */
    UploadFileListener listener;

    private ImageUploadUtil() {

    }

    public static ImageUploadUtil getInstance() {
        if (null == instance) {
            instance = new ImageUploadUtil();
        }
        return instance;
    }

    /*
     * 将Bitmap转换成InputStream
     */
    public InputStream Bitmap2IS(Bitmap bm) {

        // Compresses to JPEG at quality 100 in memory and wraps the bytes in a stream, so the
        // encoded image sits in memory twice during the upload.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        InputStream sbs = new ByteArrayInputStream(baos.toByteArray());
        return sbs;
    }

    public UploadFileListener getOnUploadFileSuccessListener() {
        return listener;
    }

    public void setOnUploadFileSuccessListener(UploadFileListener listener) {
        this.listener = listener;
    }


    /**
     * 上传文件至Server,uploadUrl：接收文件的处理页面
     */
    public void uploadFile(Bitmap bitmap, String fileName, String uploadUrl) {
        // Returns at once; the listener is called later from a background thread, so UI work there
        // must be posted to the main thread.
        UploadRunnable runnable = new UploadRunnable(this,uploadUrl,bitmap,fileName);
        AsyncExecutors.executeOnExecutor(runnable);
    }

    /**
     * 以multipart格式写入图片数据
     */
    final void writeImageData(Bitmap bitmap, String fileName,String boundary,final HttpURLConnection conn){
        try {
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            StringBuffer sb = new StringBuffer();
            // One part: boundary line, headers, blank line, JPEG bytes, CRLF, then the closing
            // boundary ending in "--"; the boundary must match the Content-Type header set by
            // UploadRunnable.
            sb.append("--").append(boundary).append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"file\";fileName=\"" + fileName + "\"\r\n");
            sb.append("Content-Type: application/octet-stream; charset=utf-8" + "\r\n");
            sb.append("TYPE = \"APP\"" + "\r\n");
            sb.append("\r\n");

            byte[] head = sb.toString().getBytes();
            dos.write(head);
            InputStream input = null;
            input = Bitmap2IS(bitmap);
            int bytes = 0;
            byte[] bufferOut = new byte[1024];
            // Copies the image in 1024-byte chunks.
            while ((bytes = input.read(bufferOut)) != -1) {
                dos.write(bufferOut, 0, bytes);
            }
            input.close();

            dos.write("\r\n".getBytes());
            byte[] end_data = ("--" + boundary + "--\r\n").getBytes();
            // 请求结束标志
            dos.write(end_data);
            dos.flush();
        } catch (IOException e) {
            // Write failures are only logged; UploadRunnable still goes on to read the response
            // code.
            Logger.e(getClass().getSimpleName(),"IOException");
        }
    }

    final void readUploadResponse(final HttpURLConnection conn){
        try {
            Logger.e(TAG, "request success");
            InputStream input = conn.getInputStream();
            ByteArrayOutputStream sb1 = new ByteArrayOutputStream();
            int ss;
            // Collects the body byte by byte and decodes it as UTF-8 once complete, so multi-byte
            // characters are never split.
            while ((ss = input.read()) != -1) {
                sb1.write(ss);
            }
            String data = sb1.toString(charset);
            JSONObject object = new JSONObject(data);
            // Missing keys become "", so a parsed reply always gives the listener three non-null
            // strings; on IO or JSON errors the listener is not called at all.
            String code = object.has("code") ? object.getString("code") : "";
            String result = object.has("data") ? object.getString("data") : "";
            String des = object.has("description") ? object.getString("description") : "";

            listener.onUploadFileResult(code,result,des);
        } catch (IOException e) {
            Logger.e(getClass().getSimpleName(), "IOException");
        } catch (JSONException e) {
            Logger.e(getClass().getSimpleName(), "JSONException");
        }
    }
}
