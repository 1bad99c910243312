/*
 * In onCreate, publishes itself as the static instance and as AppContext's context for the rest of
 * the code.
 */
package com.welviro.dualspace.application;

import android.app.Application;

import com.talrobex.framework.utils.AppContext;

public class SuperBoostApplication extends Application {
    private static SuperBoostApplication instance;

    public static SuperBoostApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.setContext(this);
    }
}
