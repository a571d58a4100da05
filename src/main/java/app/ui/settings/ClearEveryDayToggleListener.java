/*
 * Toggle callback that looks up the localized clear-every-day title and passes it, with the keys
 * clear_day and clear_day_ids, to SettingsFragment.toggleOption, returning its boolean result.
 */
package app.ui.settings;

import android.view.View;

import com.github.cyvidor.tasker.R;
import com.github.cyvidor.tasker.settings.SettingsFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearEveryDayToggleListener extends Lambda implements Function1 {
    public ClearEveryDayToggleListener(SettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object view) {
        // The boolean from onToggle is autoboxed so it fits Function1's Object return type.
        return this.onToggle((View) view);
    }

    public final boolean onToggle(View it) {
        SettingsFragment settings = fragment;
        String title = settings.getString(R.string.clear_every_day);
        return SettingsFragment.toggleOption(settings, title, "clear_day", "clear_day_ids");
    }

    public final SettingsFragment fragment;
}
