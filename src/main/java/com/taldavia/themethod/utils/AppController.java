/*
 * Application class that stores its own instance at startup and hands the application context to
 * Global.
 */
package com.taldavia.themethod.utils;

import androidx.multidex.MultiDexApplication;

public class AppController extends MultiDexApplication {
    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Global.init(this.getApplicationContext());
    }
}
