package com.github.cyvidor.tasker;

import android.content.Intent;
import android.os.Bundle;

import c.b.a.t;
import c.k.a.k;
import c.k.a.u;

import f.e.b.d_2;

import tasker.app.core.main.util.Constants;
import tasker.app.core.main.util.Preferences;

public final class MainActivity extends t {

    /**
     * Results are forwarded into the nav host's current child fragment. The step is skipped when
     * the host or that child is null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        k navFragment = g().a(R.id.my_nav_host_fragment);
        if (navFragment != null) {
            u childFragmentManager = navFragment.n();
            d_2.a(childFragmentManager, "navFragment.childFragmentManager");
            k fragment = childFragmentManager.e();
            if (fragment != null) {
                fragment.a(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView so inflated views take the chosen dark or light theme.
        setTheme(Preferences.factory.get(this).isDarkTheme()
                ? R.style.AppTheme_Dark
                : R.style.AppTheme_Light);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void onDestroy() {
        // Stores the last-sync value before teardown. SplashScreenActivity compares it through
        // isSynced to decide whether to sync on the next launch.
        Preferences.factory.get(this).setLastSync(Constants.timeOf$default(Constants.Companion, 0L, 1, null));
        super.onDestroy();
    }
}
