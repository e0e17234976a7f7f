/*
 * Application singleton holding process-wide state: the login token and user info, system config,
 * version, IMEI and first-run flag. onCreate sets the static instance first, because tasks started
 * right after it read that field. It then restores stored values and starts font loading, the
 * config and splash requests, image loader setup and the price service. Login state lives in two
 * fields that setUserLoginInfo sets together, and isLogined needs both. Splash and config results
 * arrive later through callbacks and background tasks that write back into this object.
 */
package com.weldetec.gold;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.SysConfig;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.services.GoldPriceService;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.weldetec.gold.utils.AsyncExecutors;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.SharedPrefsHelper;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldApplication extends Application {

    private String packageName = "com.weldetec.gold";

    private String version; // 版本名字

    /**
     * Persisted under "token" and restored at startup, so a stored token survives restarts,
     * although isLogined also needs userLoginInfo.
     */
    public String token; // 用户tocken

    private UserLoginInfo userLoginInfo;
    /**
     * Set in onCreate and null before it; background tasks in this package read it directly.
     */
    static GoldApplication instance;

    SysConfig sysConfig;

    private String imei; // 手机的IMEI

    // 调试日志的参数
    private boolean logDebug = true; // 是否运行调试日志输出

    public boolean isFirst = true;

    /**
     * @param jsonString 开屏图片json数据
     * @throws JSONException
     */
    final void saveSplashUrl(String jsonString) throws JSONException {
        // Walks pageResult.list and stores a URL built from the first entry that has picUrl under
        // the "splash" key, then stops. Missing keys or an empty list leave the stored value
        // unchanged. Runs on an executor through SplashParseTask, and malformed JSON throws
        // JSONException to it.
        JSONObject jsonObject = new JSONObject(jsonString);
        if (jsonObject.has("pageResult")) {
            JSONObject pageResult = jsonObject.getJSONObject("pageResult");
            if (pageResult.has("list")) {
                JSONArray jsonArray = pageResult.getJSONArray("list");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject pic = jsonArray.getJSONObject(i);
                        if (pic.has("picUrl")) {
                            String url = "https://www.pic-host.example/platform/ReadPic/pic/url?url=" + pic.getString("picUrl");
                            SharedPrefsHelper.put(instance, "splash", url);
                            break;
                        }
                    }
                }
            }

        }

    }

    private void loadSplashImg() {
        // The response goes to SplashCallback, which hands successful data to SplashParseTask.
        ApiClient.getInstance().getSplashImg(new SplashCallback(this));
    }

    private void startPriceService() {
        // The service is both started and bound, so it stays alive independently of the binding.
        // Once bound, the connection calls start on its binder.
        Intent intent = new Intent(this, GoldPriceService.class);
        startService(intent);
        bindService(intent, new PriceServiceConnection(this), Context.BIND_AUTO_CREATE);
    }

    private void initImageLoader() {

        String cacheDir = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
                + "/cache/";
        File cacheDirFile = StorageUtils.getOwnCacheDirectory(getApplicationContext(), cacheDir);
        Log.d("cacheDir", cacheDirFile.getPath());
        // Sets three loader threads below normal priority, a 2 MB weak-reference memory cache and
        // an unlimited disk cache with MD5 file names. Newest requests are processed first, with a
        // 5 s connect timeout and a 30 s read timeout.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache()).memoryCacheSize(2 * 1024 * 1024)
                .discCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCache(new UnlimitedDiskCache(cacheDirFile))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(getApplicationContext(), 5 * 1000, 30 * 1000))
                .writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
    }

    private void loadSysConfig() {
        ApiClient.getInstance().getSysConfig();
    }

    private void initFonts() {
        AsyncExecutors.executeOnExecutor(new TypefaceTask(this));
    }

    private void loadFirstRunFlag() {
        // Defaults to true, so a missing key counts as the first run.
        isFirst = (Boolean) SharedPrefsHelper.get(this, "isFirst", Boolean.valueOf(true));
    }

    /***
     * 返回Application对象
     *
     * @return Application
     */
    public static GoldApplication getInstance() {
        return instance;
    }

    /**
     * @return 获得该机器的IMEI号
     */
    public String getImei() {
        return imei;
    }

    public SysConfig getSysConfig() {
        return sysConfig;
    }

    public UserLoginInfo getUserLoginInfo() {
        // Never returns null; it creates an empty UserLoginInfo when needed. After that call,
        // isLogined depends only on the token.
        if (userLoginInfo == null) {
            userLoginInfo = new UserLoginInfo();
        }
        return userLoginInfo;
    }

    /**
     * @return 返回程序的版本名字 APP版本
     */
    public String getVersion() {
        // Cached after the first lookup. If the package name is not found, the method returns null
        // and retries the lookup on the next call.
        if (version == null) {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo;
            try {
                packInfo = packageManager.getPackageInfo(packageName, 0);
                version = packInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    /**
     * 初始化IMEI
     */
    public void initIMEI() {
        // Until this runs, getImei returns null.
        imei = ((TelephonyManager) getSystemService("phone")).getDeviceId();
    }


    public boolean isLogined() {
        // Needs both a non-empty token and user info. For example, a token restored from prefs
        // alone gives false until user info is set or getUserLoginInfo creates it.
        return !TextUtils.isEmpty(token) && userLoginInfo != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.setLogAtt(logDebug);
        loadFirstRunFlag();
        token = (String) SharedPrefsHelper.get(this, "token", "");

        initFonts();

        loadSysConfig();

        initImageLoader();

        startPriceService();

        loadSplashImg();
    }


    public void saveSysConfig(SysConfig sysConfig) {
        // The config is kept in memory at once and written to the database on an executor. The
        // task reads this field rather than the parameter, so a later set that happens before the
        // task runs is what gets saved.
        this.sysConfig = sysConfig;
        final DbUtils dbUtils = DbUtils.create(this);
        AsyncExecutors.executeOnExecutor(new SaveSysConfigTask(this, dbUtils));
    }

    public void setSysConfig(SysConfig sysConfig) {
        this.sysConfig = sysConfig;
    }

    public void setUserLoginInfo(UserLoginInfo userLoginInfo) {
        // Passing null clears the in-memory token but leaves the stored one. A non-null value
        // takes the token from the current user and persists it together with the user id.
        this.userLoginInfo = userLoginInfo;
        token = null;
        if (this.userLoginInfo != null) {
            token = this.userLoginInfo.getCurrUser().getToken();
            SharedPrefsHelper.put(this, "token", token);
            SharedPrefsHelper.put(this, "userId", userLoginInfo.getCurrUser().getUserId());
        }
    }

}
