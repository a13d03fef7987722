/*
 * Application subclass that sets up shared services once per process before any activity runs. It
 * stores the application context in a static field for code without a Context of its own, then
 * initialises ads, the greenDAO database, preferences, xUtils and the Fragmentation library, in
 * that order.
 */
package com.dalrerex.didabrowser;

import android.app.Application;
import android.content.Context;

import com.dalrerex.didabrowser.config.TTAdManagerHolder;
import com.dalrerex.didabrowser.db.GreenDaoManager;
import com.dalrerex.didabrowser.util.SPUtils;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

import org.xutils.x;

public class FastApp extends Application {

    /**
     * Null until onCreate runs; holds the application context, not an activity, so it outlives
     * every screen.
     */
    public static Context instance;

    public static String nativeUrl;


    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so anything called later in onCreate can already reach getInstance.
        instance = getApplicationContext();

        /**
         * 穿山甲广告初始化
         */
            TTAdManagerHolder.init(this);

        /**
         * greenDao初始化
         */
        GreenDaoManager.getInstance();

        /***
         * SharedPreferences 获取实例
         */
        SPUtils.getInstance();

        x.Ext.init(this);
        // Turns off xUtils debug output.
        x.Ext.setDebug(false);

        // Fragment stack view is off, debug mode follows the build's DEBUG flag, and the handler
        // below receives the exceptions Fragmentation reports.
        Fragmentation.builder()
                .stackViewMode(Fragmentation.NONE)
                .debug(BuildConfig.DEBUG)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        // 异常在此被忽略
                    }
                })
                .install();
    }

    /**
     * Returns the same object as the public instance field.
     */
    public  static Context getInstance(){
        return instance;
    }

}
