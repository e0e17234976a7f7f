/*
 * Keeps four app constants cached in a local table and refreshes them from the server. A bound
 * client calls ConstantBinder.start, whose one-second ConstantCheckTask calls refreshConstants
 * until running turns false. Each pass may post a request whose AppConstantCallback hands the
 * reply to saveConstants. Once all four keys are stored, polling stops and AppConstantHandler
 * fetches again every 20 minutes.
 */
package com.weldetec.gold.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.APPConstant;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.exception.DbException;
import com.weldetec.gold.db.sqlite.Selector;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.Logger;

import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class APPConstantService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	private ConstantBinder binder;

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new ConstantBinder(this);
	}

	/**
	 * Read by ConstantCheckTask on each tick; once refreshConstants sets it false, the next tick
	 * cancels the timer.
	 */
	boolean running = true;
	private long lastCheckTime = 0;
	private int retryCount = 0;
	
	// 检查APP运行信息
	final void refreshConstants() {
		
		DbUtils dbUtils = null;
		try {
			dbUtils = DbUtils.create(GoldApplication.getInstance());
			dbUtils.createTableIfNotExist(APPConstant.class);
			APPConstant constant1 = dbUtils.findFirst(Selector.from(
					APPConstant.class).where("key", "=", "SITE_SERVICE_PHONE"));
			APPConstant constant2 = dbUtils
					.findFirst(Selector.from(APPConstant.class).where("key",
							"=", "PRO_FIRST_RECHARGE_AMOUNT"));
			APPConstant constant3 = dbUtils
					.findFirst(Selector.from(APPConstant.class).where("key",
							"=", "SYS_CHANGE_GOLD_RANGE"));
			APPConstant constant4 = dbUtils
					.findFirst(Selector.from(APPConstant.class).where("key",
							"=", "EXP_REGISTER_GIVE_FLAG"));
			// retryCount == 0 forces one fetch on the first pass even when all four keys are
			// already in the table.
			if (this.retryCount == 0
					|| constant1 == null
					|| constant2 == null
					|| constant3 == null
					|| constant4 == null) {
				long now = System.currentTimeMillis();
				// Requests are spaced more than 3000 ms apart, so with one-second ticks roughly
				// every fourth tick can send. The post-increment compares the old count: counts 0
				// through 14 send, so the polling loop makes at most 15 requests.
				if (now - lastCheckTime > 3000l) {
					lastCheckTime = now;
					if (this.retryCount++ < 15) {
						getAPPConstants();
					}
				}
			} else {
				running = false;
				// 20 * 60 * 1000 = 1,200,000 ms, so AppConstantHandler fetches every 20 minutes
				// from here on.
				handler.sendEmptyMessageDelayed(0, 20 * 60 * 1000l);
			}
		} catch (Exception e) {
			Logger.e(this.getClass().getSimpleName(), "DbException");
		} finally {
			if(dbUtils != null){
				dbUtils.close();
			}
		}
	}

	// 保存APP运行信息
	protected void saveConstants(String responseCode, String responseBody) {

		if ("000000".equals(responseCode)) {
			DbUtils dbUtils = DbUtils.create(GoldApplication.getInstance());
			try {
				// The table is dropped before parsing, so an empty list or a JSON error leaves no
				// table; refreshConstants then re-creates it, finds the keys missing and requests
				// again.
				dbUtils.dropTable(APPConstant.class);
				JSONObject jsonObject = new JSONObject(responseBody);
				List<APPConstant> constants = BeanParser.getInstance()
						.analyAppConstant(jsonObject.getString("singResult"));
				if (constants != null && constants.size() > 0) {
					dbUtils.createTableIfNotExist(APPConstant.class);
					for (APPConstant constant : constants) {
						dbUtils.saveOrUpdate(constant);
					}
				}
			} catch (JSONException e) {
				Logger.e(APPConstantService.this.getClass().getSimpleName(),
						"JSONException");
			} catch (DbException e) {
				Logger.e(APPConstantService.this.getClass().getSimpleName(),
						"DbException");
			} finally {
				dbUtils.close();
			}
		}
	}

	Timer timer;

	@SuppressLint("HandlerLeak") Handler handler = new AppConstantHandler(this);

	/** 获取APP运行信息 */
	public void getAPPConstants() {

		String url = "https://www.server.example/platform/system/constant/v1/findAppContantByKeys";
		HttpRequestUtil.getInstance().post(url, new AppConstantCallback(this));
	}
}
