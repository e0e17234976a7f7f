/*
 * Helpers for bitmaps and files on external storage: decoding a scaled-down bitmap from a path,
 * compressing a bitmap into an in-memory JPEG stream, creating folders and files under a root
 * path, naming a new picture file and copying a stream to disk. uploadFile passes work to
 * FileUploadTask, which reads the bitmap back through Bitmap2IS. The folder and file helpers build
 * their paths on the static sdRootPath, which only the constructor sets.
 */
package com.weldetec.gold.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.weldetec.gold.ui.home.exchange.SelectPicActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片处理
 *
 * @ClassName: ImageFileUtils
 */
public class ImageFileUtils {
    /**
     * Null until an instance is created; paths built before that start with the text "null".
     */
    private static String sdRootPath;

    public ImageFileUtils() {
        sdRootPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
    }

    /**
     * Bitmap转InputStream
     */
    public static InputStream Bitmap2IS(
            Bitmap bm
    ) {
        // The whole image is compressed to JPEG at quality 100 in memory before the stream is
        // returned, so memory use grows with the encoded size.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        InputStream sbs = new ByteArrayInputStream(baos.toByteArray());
        return sbs;
    }

    /**
     * 在SD卡上创建文件
     */
    public static File createFileInSDCard(String fileName, String dir)
            throws IOException {
        File file = new File(sdRootPath + File.separator + dir
                + File.separator + fileName);
        // The boolean result is ignored, so an existing file is returned as it is, and
        // write2SDFromInput then overwrites it. A missing directory makes this throw IOException.
        file.createNewFile();
        return file;
    }

    /**
     * 在SD卡上创建目录
     */
    public static File createSDDir(
            String dir
    ) {
        File dirFile = new File(sdRootPath + File.separator + dir
                + File.separator);
        // The result of mkdirs is ignored; the File is returned whether or not the directory
        // exists.
        dirFile.mkdirs();
        return dirFile;
    }

    /**
     * 根据路径获得图片
     */
    public static Bitmap getBitMapFromFile(
            String path, int requestwidth, int requestheight
    ) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;   //只读边,不读内容
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // The sample size is the smaller of the two integer ratios. For example, a 4000x3000 image
        // with a 1000x1000 request gives min(4, 3) = 3. A request larger than the image gives 0,
        // and values below 1 decode at full size. A zero request size throws ArithmeticException.
        int sampleSize = Math.min(width / requestwidth, height / requestheight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPurgeable = true;
        bitmap = BitmapFactory.decodeFile(path, options);

        return bitmap;
    }

    /**
     * Create a File for saving an image
     */
    @SuppressLint("SimpleDateFormat")
    public static File getOutputMediaFile(
    ) {
        File mediaStorageDir = null;
        try {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment
                    .DIRECTORY_PICTURES), "Screenshots");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the directory cannot be created, so callers must check for it.
            if (!mediaStorageDir.mkdirs()) {
                Logger.d(SelectPicActivity.class.getSimpleName(), "failed to create directory, " +
                        "check if you have the WRITE_EXTERNAL_STORAGE permission");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date());
        // Only the path is built; the file itself is not created, and two calls within the same
        // second give the same name.
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" +
                timeStamp + ".jpg");

        return mediaFile;
    }

    public static boolean isFileExist(String fileName, String path) {
        File file = new File(sdRootPath + "/" + path + File.separator + fileName);
        return file.exists();
    }

    /**
     * 上传文件到服务器
     */
    public static void uploadFile(
            Bitmap bitMap, String fileName, String url
    ) {
        // Returns at once; the upload runs as a FileUploadTask and its outcome is not reported
        // back.
        AsyncExecutors.executeOnExecutor(new FileUploadTask(url, bitMap, fileName));
    }

    /**
     * 将一个InputStream里面的数据写入到SD卡中
     */
    public static File write2SDFromInput(
            String path, String fileName, InputStream input
    ) {
        File file = null;

        OutputStream output = null;

        try {
            createSDDir(path);

            file = createFileInSDCard(fileName, path);

            output = new FileOutputStream(file);

            byte buffer[] = new byte[4 * 1024];

            int temp = 0;

            // Copies in 4 KB chunks until read returns -1. input is not closed here, so the caller
            // stays responsible for it.
            while ((temp = input.read(buffer)) != -1) {
                output.write(buffer, 0, temp);

            }

            output.flush();

        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, including one from creating the folder's file, makes the method
            // return null.
            file = null;
        } finally {
            try {
                // If the file could not be opened, output is still null and this throws
                // NullPointerException, which the catch below absorbs.
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return file;

    }
}
