/*
 * Process-wide startup that registers Crashlytics through Fabric and plants a Timber debug tree
 * before any activity is created.
 */
package com.github.cyvidor.tasker.arch;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import timber.log.Timber;

public final class TaskerApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        Timber.plant(new Timber.DebugTree());
    }

}
