/*
 * Turns the slider position into a text size by adding MIN_SIZE. Every change is stored in
 * Preferences at once and applied to the sample TextView. The stored size sets both the slider and
 * the sample when the view is made.
 */
package com.github.cyvidor.tasker.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.cyvidor.tasker.R;

import app.ui.ids.ViewIds;
import app.ui.settings.FontSizeClickListener;
import lib.ui.views.ext.ViewExtKt;
import tasker.app.core.main.base.BaseFragment;
import tasker.app.core.main.util.Preferences;

/**
 * Sets the text size of the task rows, from MIN_SIZE sp up, with a sample row.
 */
public final class FontSizeSettingsFragment extends BaseFragment {
    /**
     * Slider position 0 is this size, so the slider's maximum decides the largest size.
     */
    public static final int MIN_SIZE = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_font_size_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewExtKt.onClick(findCachedView(ViewIds.closeButton), new FontSizeClickListener(this));
        Preferences preferences = Preferences.factory.get(requireContext());
        TextView sample = (TextView) findCachedView(ViewIds.summaryView);
        SeekBar slider = (SeekBar) findCachedView(ViewIds.slider);
        // The position is the stored size minus MIN_SIZE, so 14 sp puts the slider at 4.
        slider.setProgress(preferences.getTextSize() - MIN_SIZE);
        sample.setTextSize(preferences.getTextSize());
        // The listener is attached after the first setProgress, so showing the stored value does
        // not write it back.
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Called at every step of a drag, so each intermediate size is saved, not only the
                // final one.
                preferences.setTextSize(progress + MIN_SIZE);
                sample.setTextSize(progress + MIN_SIZE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void clearFindViewByIdCache() {
        clearViews();
    }
}
