/*
 * Binds the about screen's buttons to handler objects built with the fragment. Through the static
 * methods here, each choice becomes an outgoing Intent started from the fragment. The mail,
 * licence and privacy targets come from string resources. The store link is built from the running
 * package name and serves both the rate and the share actions.
 */
package com.github.cyvidor.tasker.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.cyvidor.tasker.R;

import app.ui.ids.ViewIds;
import app.ui.settings.AboutContactClickHandler;
import app.ui.settings.AboutLicenseClickHandler;
import app.ui.settings.AboutNavigateUpHandler;
import app.ui.settings.AboutPrivacyClickHandler;
import app.ui.settings.AboutRateClickHandler;
import app.ui.settings.AboutShareClickHandler;
import lib.ui.views.ext.ViewExtKt;
import tasker.app.core.main.base.BaseFragment;

/**
 * Contact by mail, the licence and privacy pages, the store page and sharing the app.
 */
public final class AboutFragment extends BaseFragment {

    public static void openContact(AboutFragment fragment) {
        // ACTION_SENDTO with a mailto: URI offers only apps that handle mail, addressed to
        // whatever contact_mail holds.
        fragment.startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + fragment.getString(R.string.contact_mail))));
    }

    public static void openLicense(AboutFragment fragment) {
        // The page address comes from the license_url resource and opens in whatever app handles
        // ACTION_VIEW for it.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.license_url))));
    }

    public static void openPrivacy(AboutFragment fragment) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.privacy_url))));
    }

    public static void openRate(AboutFragment fragment) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, storePage(fragment)));
    }

    public static void shareApp(AboutFragment fragment) {
        // The store link is sent as plain text, and the chooser titled with the share string lets
        // the user pick the target each time.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, storePage(fragment).toString());
        fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.share)));
    }

    private static Uri storePage(AboutFragment fragment) {
        return Uri.parse("market://details?id=" + fragment.requireContext().getPackageName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewExtKt.onClick(findCachedView(ViewIds.closeButton), new AboutNavigateUpHandler(this));
        ViewExtKt.onClick(findCachedView(ViewIds.feedbackButton), new AboutContactClickHandler(this));
        ViewExtKt.onClick(findCachedView(ViewIds.gitButton), new AboutLicenseClickHandler(this));
        ViewExtKt.onClick(findCachedView(ViewIds.webButton), new AboutPrivacyClickHandler(this));
        ViewExtKt.onClick(findCachedView(ViewIds.rateButton), new AboutRateClickHandler(this));
        ViewExtKt.onClick(findCachedView(R.id.shareButton), new AboutShareClickHandler(this));
    }

    @Override
    public void clearFindViewByIdCache() {
        clearViews();
    }
}
