/*
 * Click callback in the shape of a Kotlin one-argument function: invoke casts its argument to View
 * and forwards to onClick, which looks up the settings fragment's nav controller and follows the
 * generated directions action.
 */
package app.ui.settings;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.github.cyvidor.tasker.settings.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the backup settings screen.
 */
public final class BackupNavigationListener extends Lambda implements Function1 {
    public BackupNavigationListener(SettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object view) {
        this.onClick((View) view);
        // Function1 must return an object, so the Kotlin Unit singleton is returned in place of a
        // void result.
        return Unit.INSTANCE;
    }

    public final void onClick(View it) {
        NavController navController = NavHostFragment.findNavController(fragment);
        navController.navigate(SettingsFragmentDirections.actionToBackupSettingsFragment());
    }

    public final SettingsFragment fragment;
}
