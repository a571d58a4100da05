/*
 * Click callback that navigates up one destination from the settings fragment's nav controller,
 * returning the user to the previous screen.
 */
package app.ui.settings;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.github.cyvidor.tasker.settings.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackToHomeClickListener extends Lambda implements Function1 {
    public BackToHomeClickListener(SettingsFragment fragment) {
        // Arity 1 declares that this Kotlin lambda takes a single argument, the clicked view.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object view) {
        this.onClick((View) view);
        return Unit.INSTANCE;
    }

    public final void onClick(View it) {
        NavHostFragment.findNavController(fragment).navigateUp();
    }

    public final SettingsFragment fragment;
}
