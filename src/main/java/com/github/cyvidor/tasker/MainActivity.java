/*
 * Single activity that applies the saved theme, passes activity results on to the current fragment
 * inside the navigation host, and records a sync time when it is destroyed.
 */
package com.github.cyvidor.tasker;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import tasker.app.core.main.util.Constants;
import tasker.app.core.main.util.Preferences;

public final class MainActivity extends AppCompatActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the host's primary navigation fragment. If there is no host or no primary
        // fragment, nothing runs beyond the superclass call.
        Fragment navFragment = getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        if (navFragment != null) {
            FragmentManager childFragmentManager = navFragment.getChildFragmentManager();
            Fragment fragment = childFragmentManager.getPrimaryNavigationFragment();
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views pick up its attributes.
        setTheme(Preferences.factory.get(this).isDarkTheme()
                ? R.style.AppTheme_Dark
                : R.style.AppTheme_Light);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void onDestroy() {
        // Saves the current time as the last sync, which SplashScreenActivity later checks with
        // isSynced.
        Preferences.factory.get(this).setLastSync(Constants.Companion.timeOf());
        super.onDestroy();
    }
}
