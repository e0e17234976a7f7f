/*
 * Background task that creates the SysConfig table if needed and stores its first row in the
 * application. Database errors are logged, and the DbUtils passed in is always closed in the
 * finally block.
 */
package com.weldetec.gold.ui;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.beans.SysConfig;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.exception.DbException;
import com.weldetec.gold.utils.Logger;

class SysConfigLoader implements Runnable {
	final AppStart activity;
	final DbUtils dbUtils;

	SysConfigLoader(AppStart appStart, DbUtils dbUtils) {
		this.activity = appStart;
		this.dbUtils = dbUtils;
	}

	@Override
	public void run() {
		try {
			dbUtils.createTableIfNotExist(SysConfig.class);
			SysConfig sc = dbUtils.findFirst(SysConfig.class);
			GoldApplication.getInstance().setSysConfig(sc);
		} catch (DbException e) {
			Logger.e(AppStart.logTag,
					"getSysConfig from DB error-->" + e.getMessage());
		} finally {
			dbUtils.close();
		}
	}
}
