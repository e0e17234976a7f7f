/*
 * A Runnable that POSTs one bitmap to a URL as a hand-built multipart/form-data body with a single
 * part named "file". ImageFileUtils.uploadFile creates it and passes it to AsyncExecutors, and the
 * fields are fixed at construction. The bitmap is turned into JPEG bytes through
 * ImageFileUtils.Bitmap2IS and streamed after the part header. Errors are printed and the response
 * code is logged; nothing is handed back to the caller.
 */
package com.weldetec.gold.utils;

import android.graphics.Bitmap;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

/**
 * 异步上传图片
 *
 */
final class FileUploadTask implements Runnable {
    final String url;
    final Bitmap bitmap;
    final String fileName;

    FileUploadTask(
            String url, Bitmap bitmap, String fileName
    ) {
        this.url = url;
        this.bitmap = bitmap;
        this.fileName = fileName;
    }

    @Override
    public void run(
    ) {
        // A fresh random UUID per upload serves as the boundary, so it is unlikely to appear
        // inside the JPEG bytes.
        String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
        String PREFIX = "--", LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data"; // 内容类型
        HttpURLConnection conn = null;
        try {
            URL uri = new URL(url);
            conn = (HttpURLConnection) uri
                    .openConnection();
            conn.setReadTimeout(10 * 1000); // 读取超时
            conn.setConnectTimeout(10 * 1000); // 连接超时
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false); // 不允许使用缓存
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "utf-8");// 设置编码
            conn.setRequestProperty("connection", "close");
            // This sets a process-wide system property, not an option of this one connection.
            System.setProperty("http.keepAlive", "false"); // 关闭 keepAlive
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary="
                    + BOUNDARY);

            // With a null bitmap no body is written and no response is read, though the connection
            // is still disconnected in finally.
            if (bitmap != null) {
                /**
                 * 当文件不为空，把文件包装并且上传
                 */
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                // The part header is the boundary line, Content-Disposition with the name and
                // fileName, and a content type, followed by an empty line that ends the headers.
                StringBuffer sb = new StringBuffer();
                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINE_END);
                sb.append("Content-Disposition: form-data; name=\"file\";fileName=\"" + fileName
                        + "\"" + LINE_END);
                sb.append("Content-Type: application/octet-stream; charset=utf-8"
                        + LINE_END);
                sb.append(LINE_END);
                dos.write(sb.toString().getBytes());
                InputStream is = ImageFileUtils.Bitmap2IS(bitmap);
                try {
                    byte[] bytes = new byte[1024];
                    int len = 0;
                    while ((len = is.read(bytes)) != -1) {
                        dos.write(bytes, 0, len);
                    }
                } finally {
                    is.close();
                }
                // CRLF ends the file bytes, then the boundary with a trailing "--" closes the
                // body; for boundary B that is "--B--\r\n".
                dos.write(LINE_END.getBytes());
                byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END)
                        .getBytes();
                dos.write(end_data);
                dos.flush();
                dos.close();

                /**
                 * 获取响应码 200=成功 当响应成功，获取响应的流
                 */
                int res = conn.getResponseCode();
                // Asking for the response code sends the request and waits for the reply, within
                // the 10-second read timeout.
                Logger.e("uploadFile", "response code:" + res);
                if (res == 200) {
                    Logger.e("uploadFile", "request success");
                    InputStream input = conn.getInputStream();
                    StringBuffer sb1 = new StringBuffer();
                    int ss;
                    // Each byte is cast to a char on its own, so multi-byte characters in the
                    // reply are not decoded.
                    while ((ss = input.read()) != -1) {
                        sb1.append((char) ss);
                    }
                    input.close();
                    sb1.toString();
                } else {
                    Logger.e("uploadFile", "request error");
                }
            }
        } catch (MalformedURLException e) {
            // Errors are only printed, and run returns normally.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
