/*
 * Picks one startup task from saved preferences and launches it as a coroutine that is given this
 * activity. It runs initial setup if that was never done, otherwise a reminder sync if isSynced
 * rejects the last sync time, and otherwise a migration. openMainActivity moves on to MainActivity
 * and closes the splash.
 */
package com.github.cyvidor.tasker;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ids.InitialSetupCoroutine;
import app.ui.ids.MigrationCoroutine;
import app.ui.ids.ReminderSyncCoroutine;
import tasker.app.core.main.util.Constants;
import tasker.app.core.main.util.CoroutineUtil;
import tasker.app.core.main.util.Preferences;

public final class SplashScreenActivity extends AppCompatActivity {

    public final void launchInitialSetup() {
        CoroutineUtil.launch(new InitialSetupCoroutine(this));
    }

    public final void launchMigration() {
        CoroutineUtil.launch(new MigrationCoroutine(this));
    }

    public final void launchReminderSync() {
        CoroutineUtil.launch(new ReminderSyncCoroutine(this));
    }

    public final void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash from the back stack, so back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Preferences.factory.get(this).isDarkTheme() ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
        setContentView(R.layout.activity_splash_screen);
        // Only one branch runs per creation, and setup comes first, so a fresh install neither
        // syncs nor migrates in this call.
        if (!Preferences.factory.get(this).isInitialSetupDone()) {
            launchInitialSetup();
        } else if (!Constants.Companion.isSynced(Preferences.factory.get(this).getLastSync())) {
            launchReminderSync();
        } else {
            launchMigration();
        }
    }
}
