/*
 * Toggle callback that resolves the localized notification-on-boot title and passes it, with the
 * keys boot_notification and boot_ids, to SettingsFragment.toggleOption, returning that call's
 * boolean.
 */
package app.ui.settings;

import android.view.View;

import com.github.cyvidor.tasker.R;
import com.github.cyvidor.tasker.settings.SettingsFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BootNotificationToggleListener extends Lambda implements Function1 {
    public BootNotificationToggleListener(SettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object view) {
        // The boolean from onToggle is autoboxed to Boolean, which satisfies Function1's Object
        // return type.
        return this.onToggle((View) view);
    }

    public final boolean onToggle(View it) {
        SettingsFragment settings = fragment;
        String title = settings.getString(R.string.notification_on_boot);
        return SettingsFragment.toggleOption(settings, title, "boot_notification", "boot_ids");
    }

    public final SettingsFragment fragment;
}
