package com.github.cyvidor.tasker.arch;

import android.app.Application;

import d.a.a.a_2;

import e.a.a.a.i_2;

import i.a.b_2;
import i.a.d_2;

public final class TaskerApp extends Application {

    /**
     * Runs once per process before any activity, so both registrations are in place first.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        i_2.a(this, new a_2());
        d_2.a(new b_2());
    }

}
