/*
 * Loads the app typeface through FontUtils off the main thread, using the static application
 * instance.
 */
package com.weldetec.gold;

import com.weldetec.gold.utils.FontUtils;

class TypefaceTask implements Runnable {

    final GoldApplication application;

    TypefaceTask(GoldApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        FontUtils.setTypeface(GoldApplication.instance);
    }
}
