/*
 * Kotlin one-argument click function: invoking it with the clicked View calls
 * AboutFragment.openLicense on the stored fragment and returns Unit; the View is cast but not
 * read.
 */
package app.ui.settings;

import android.view.View;

import com.github.cyvidor.tasker.settings.AboutFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AboutLicenseClickHandler extends Lambda implements Function1 {
    public final AboutFragment fragment;

    @Override
    public Object invoke(Object view) {
        this.handleClick((View) view);
        return Unit.INSTANCE;
    }

    public final void handleClick(View it) {
        AboutFragment.openLicense(this.fragment);
    }

    public AboutLicenseClickHandler(AboutFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
