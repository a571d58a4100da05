/*
 * Toggle callback that reads the localized favorite-first title and hands it, with the keys
 * important_first and important_first_ids, to SettingsFragment.toggleOption, returning whatever
 * boolean that call gives back.
 */
package app.ui.settings;

import android.view.View;

import com.github.cyvidor.tasker.R;
import com.github.cyvidor.tasker.settings.SettingsFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FavoriteFirstToggleListener extends Lambda implements Function1 {
    public FavoriteFirstToggleListener(SettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object view) {
        // The boolean result is autoboxed to Boolean to meet Function1's Object return type.
        return this.onToggle((View) view);
    }

    public final boolean onToggle(View it) {
        SettingsFragment settings = fragment;
        String title = settings.getString(R.string.favorite_first);
        return SettingsFragment.toggleOption(settings, title, "important_first", "important_first_ids");
    }

    public final SettingsFragment fragment;
}
