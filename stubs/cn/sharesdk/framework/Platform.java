package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for ShareSDK's Platform: nothing is shared. share() tells the listener, on the
 * main thread, that the share was cancelled.
 */
public class Platform {

    public static final int ACTION_SHARE = 9;

    /** The platform's NAME (SinaWeibo, Wechat, WechatMoments). */
    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        cancelled(this, listener);
    }

    /** Tells the listener (if any), on the main thread, that the share was cancelled. */
    static void cancelled(final Platform platform, final PlatformActionListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel(platform, ACTION_SHARE);
            }
        });
    }

    /** What would be shared. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imagePath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
