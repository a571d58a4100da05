/*
 * Toggle callback that fetches the localized uncheck-tasks-on-new-day title and passes it, with
 * the keys clear_checks and clear_checks_ids, to SettingsFragment.toggleOption, returning that
 * call's boolean.
 */
package app.ui.settings;

import android.view.View;

import com.github.cyvidor.tasker.R;
import com.github.cyvidor.tasker.settings.SettingsFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UncheckOnNewDayToggleListener extends Lambda implements Function1 {
    public UncheckOnNewDayToggleListener(SettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object view) {
        // The boolean from onToggle is autoboxed to Boolean, matching Function1's Object return
        // type.
        return this.onToggle((View) view);
    }

    public final boolean onToggle(View it) {
        SettingsFragment settings = fragment;
        String title = settings.getString(R.string.uncheck_tasks_on_new_day);
        return SettingsFragment.toggleOption(settings, title, "clear_checks", "clear_checks_ids");
    }

    public final SettingsFragment fragment;
}
