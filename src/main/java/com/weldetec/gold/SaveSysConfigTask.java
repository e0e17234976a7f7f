/*
 * Background task that creates the SysConfig table if needed, then saves or updates the
 * application's current config. Database errors are logged, and the DbUtils it was given is always
 * closed.
 */
package com.weldetec.gold;

import com.weldetec.gold.beans.SysConfig;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.exception.DbException;

class SaveSysConfigTask implements Runnable {

    final GoldApplication application;
    final DbUtils dbUtils;

    SaveSysConfigTask(GoldApplication application, DbUtils dbUtils) {
        this.application = application;
        this.dbUtils = dbUtils;
    }

    @Override
    public void run() {
        try {
            dbUtils.createTableIfNotExist(SysConfig.class);
            dbUtils.saveOrUpdate(GoldApplication.instance.sysConfig);
        } catch (DbException error) {
            error.printStackTrace();
        } finally {
            dbUtils.close();
        }
    }
}
