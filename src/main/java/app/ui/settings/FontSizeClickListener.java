/*
 * Click callback for the font size settings screen: invoke casts the argument to View and calls
 * navigateUp, which moves that fragment's nav controller up one destination.
 */
package app.ui.settings;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.github.cyvidor.tasker.settings.FontSizeSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FontSizeClickListener extends Lambda implements Function1 {
    public FontSizeClickListener(FontSizeSettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object view) {
        this.navigateUp((View) view);
        // Kotlin Unit is returned because Function1 needs an object result.
        return Unit.INSTANCE;
    }

    public final void navigateUp(View it) {
        NavHostFragment.findNavController(fragment).navigateUp();
    }

    public final FontSizeSettingsFragment fragment;
}
