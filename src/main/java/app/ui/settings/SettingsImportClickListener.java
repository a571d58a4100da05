/*
 * Wraps SettingsFragment.importData in the Kotlin Function1 shape; invoke casts its argument to
 * View, runs onClick and returns Unit, as a function object must give back a value.
 */
package app.ui.settings;

import android.view.View;

import com.github.cyvidor.tasker.settings.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click callback that calls SettingsFragment.importData. The clicked view is not used.
 */
public final class SettingsImportClickListener extends Lambda implements Function1 {
    public SettingsImportClickListener(SettingsFragment fragment) {
        // Arity 1 matches the one view argument handed to invoke.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object view) {
        this.onClick((View) view);
        return Unit.INSTANCE;
    }

    public final void onClick(View it) {
        SettingsFragment.importData(fragment);
    }

    public final SettingsFragment fragment;
}
