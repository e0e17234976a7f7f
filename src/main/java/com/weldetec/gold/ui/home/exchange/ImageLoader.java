/*
 * Loads local image files into ImageViews in the background, with bitmaps cached in an LRU cache
 * sized to one eighth of the maximum heap. loadImage tags the view with its path and takes a cache
 * hit straight to uiHandler. A miss is queued by addTask, which waits on pollSemaphore until the
 * polling thread's pollHandler exists and then signals that handler. Tasks are taken by getTask in
 * FIFO or LIFO order. decodeSampledBitmap and getImageViewSize scale each decode to the target
 * view's size before the bitmap is cached.
 */
package com.weldetec.gold.ui.home.exchange;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ImageLoader {
    /**
     * 单例
     */
    private static ImageLoader instance;

    /**
     * Lru缓存，用于缓存图片
     */
    private LruCache<String, Bitmap> bitmapCache;

    /**
     * 线程池
     */
    ExecutorService threadPool;

    /**
     * 默认线程数量：1
     */
    private int threadCount = 1;

    /**
     * 队列的调度方式
     */
    private ImageLoader$Type taskSchedule = ImageLoader$Type.LIFO;

    /**
     * 任务队列
     */
    private LinkedList<Runnable> taskQueue;

    /**
     * 后台轮训线程
     */
    private Thread pollingThread;
    /**
     * Handler for the polling thread. It is assigned outside this class, and addTask cannot queue
     * work until it is non-null.
     */
    Handler pollHandler;

    /**
     * UI线程的Handler
     */
    Handler uiHandler;

    /**
     * 轮询线程与UI线程同步的信号量
     */
    volatile Semaphore pollSemaphore = new Semaphore(0);
    /**
     * Created in init with threadCount permits, one for each pool thread.
     */
    volatile Semaphore threadPoolSemaphore;

    // 实例化加载器
    public static ImageLoader getInstance() {
        // Double-checked creation under the class lock. The first call fixes the thread count and
        // schedule; later calls to either getInstance return that instance and ignore their
        // arguments.
        if (null == instance) {
            synchronized (ImageLoader.class) {
                if (null == instance) {
                    instance = new ImageLoader(1, ImageLoader$Type.LIFO);
                }
            }
        }
        return instance;
    }

    // 实例化加载器
    public static ImageLoader getInstance(int threadCount, ImageLoader$Type type) {
        if (null == instance) {
            synchronized (ImageLoader.class) {
                if (null == instance) {
                    instance = new ImageLoader(threadCount, type);
                }
            }
        }
        return instance;
    }

    private ImageLoader(int threadCount, ImageLoader$Type type) {
        init(threadCount, type);
    }

    // 初始化
    private void init(int threadCount, ImageLoader$Type type) {
        // 后台轮询线程
        pollingThread = new ImageLoaderThread(this);
        pollingThread.start();// 启动轮询线程

        // 获取系统最大内存
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // For example, a maxMemory of 268435456 gives a cache budget of 33554432.
        int cacheMemory = maxMemory / 8;

        bitmapCache = new BitmapCache(this, cacheMemory);// 创建LruCache
        threadPool = Executors.newFixedThreadPool(threadCount);// 创建线程池

        threadPoolSemaphore = new Semaphore(threadCount);// 创建信号量
        taskQueue = new LinkedList<>();// 创建任务队列
        // A null type falls back to LIFO, so newer requests are served first.
        taskSchedule = type == null ? ImageLoader$Type.LIFO : type;
    }

    /**
     * 从任务队列中取出一个任务
     */
    final synchronized Runnable getTask() {
        // removeFirst and removeLast throw on an empty queue, so this may only be called after
        // addTask has queued a task.
        if (taskSchedule == ImageLoader$Type.FIFO) {
            return taskQueue.removeFirst();
        } else if (taskSchedule == ImageLoader$Type.LIFO) {
            return taskQueue.removeLast();
        }
        return null;
    }

    /**
     * 添加一个任务
     */
    private synchronized void addTask(Runnable task) {
        try {
            // 轮询线程的Handler尚未创建时，等待其就绪
            if (pollHandler == null) {
                // This blocks until a permit is released, which must happen once pollHandler is
                // assigned; until then no task can be queued.
                pollSemaphore.acquire();
            }
        } catch (InterruptedException e) {
            // ignore
        }

        // 真正添加任务到队列上
        taskQueue.add(task);
        // One message is sent per queued task, so the polling thread is woken once for each
        // getTask it needs.
        pollHandler.sendEmptyMessage(272);
    }

    /**
     * 根据图片路径从缓存中获取位图
     */
    Bitmap getBitmapFromCache(String path) {
        return bitmapCache.get(path);
    }

    /**
     * 添加一个位图到缓存中
     */
    void addBitmapToCache(String path, Bitmap bitmap) {
        // 相同的图片资源，可能由多个请求产生，通过检查如果已经存在，则无需再添加到缓存中
        if (getBitmapFromCache(path) == null && bitmap != null) {
            // The first bitmap cached for a path is kept and later duplicates are dropped; a null
            // bitmap is never cached.
            bitmapCache.put(path, bitmap);
        }
    }

    /**
     * 计算图片采样率
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        // The image is downsampled only when both sides exceed the target. For example, 4000x3000
        // into 1000x500 gives ratios 4 and 6, so the sample size is 6; 4000x400 into 1000x500
        // stays at 1.
        if (width > reqWidth && height > reqHeight) {
            int widthRadio = Math.round(width * 1.0f / reqWidth);
            int heightRadio = Math.round(height * 1.0f / reqHeight);
            inSampleSize = Math.max(widthRadio, heightRadio);
        }

        return inSampleSize;
    }

    /**
     * 根据采样率解码
     */
    Bitmap decodeSampledBitmap(String path, int width, int height) {
        // The first decode reads only the dimensions and allocates no pixels. The second decode
        // uses the computed sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 加载图片到ImageView，缓存中有则直接显示，否则加入任务队列
     */
    public void loadImage(String path, ImageView imageView) {

        // The tag records the path most recently requested for this view.
        imageView.setTag(path);// 在视图的tag中存入当前需要加载的图片的路径
        // The UI handler is created lazily on the first load.
        if (null == uiHandler) {
            uiHandler = new ImageUpdateHandler(this);
        }

        // 根据path在缓存中获取bitmap
        Bitmap bitmap = getBitmapFromCache(path);

        // 如果缓存中没有，则添加到队列中
        if (bitmap == null) {

            addTask(new ImageLoadTask(this, imageView, path));

        } else {

            // A cache hit is still delivered as a message through uiHandler rather than set on the
            // view directly.
            ImageLoadResult result = new ImageLoadResult(this);
            result.bitmap = bitmap;
            result.imageView = imageView;
            result.url = path;

            Message msg = Message.obtain();
            msg.obj = result;
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * 获取图片适合的尺寸
     */
    ImageSize getImageViewSize(ImageView imageView) {
        ImageSize imageSize = new ImageSize(this);
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        // 优先使用imageView的layoutParams来设置图片尺寸
        int width = layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth();
        // The width falls back in order: the measured width (skipped for WRAP_CONTENT), the layout
        // width, the view's maximum width, then the screen width. MATCH_PARENT is negative, so it
        // also falls through.
        if (width <= 0) {
            width = layoutParams.width;
        }
        if (width <= 0) {
            width = getImageViewFieldValue(imageView, "mMaxWidth");// 检查最大值
        }
        if (width <= 0) {
            width = displayMetrics.widthPixels;// 使用屏幕宽度
        }

        // 优先使用imageView的layoutParams来设置图片尺寸
        int height = layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight();
        // Height follows the same fallback chain as width, ending at the screen height.
        if (height <= 0) {
            height = layoutParams.height;
        }
        if (height <= 0) {
            height = getImageViewFieldValue(imageView, "mMaxHeight");// 检查最大值
        }
        if (height <= 0) {
            height = displayMetrics.heightPixels;// 使用屏幕高度
        }

        imageSize.width = width;
        imageSize.height = height;
        return imageSize;
    }

    /**
     * 用反射获取指定字段的值
     */
    private static int getImageViewFieldValue(Object object, String fieldName) {
        int value = 0;
        try {
            // This reads a private ImageView field by reflection; any failure, such as a missing
            // field, returns 0 so the caller moves to the next fallback.
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);

            int fieldValue = (Integer) field.get(object);
            // 0 and Integer.MAX_VALUE are rejected; ImageView uses Integer.MAX_VALUE when no
            // maximum is set.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
            }
        } catch (Exception e) {
            // ignore
        }
        return value;
    }
}
