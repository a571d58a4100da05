// Stand-in for the third-party three-tab switch widget, which no registry serves: a row of tabs,
// one of them selected, that tells its listener which tab was chosen.
package lib.kingja.switchbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwitchMultiButton extends LinearLayout {
    private OnSwitchListener listener;
    private int selectedTab;

    /**
     * The attributes go only to LinearLayout; the library's own styling attributes are ignored.
     */
    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Makes one tab for each text; the first one is selected. */
    public SwitchMultiButton setText(String... texts) {
        removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            // Tabs here are child TextViews taking clicks; the library widget is a single View
            // that draws its tabs and has no children.
            TextView tab = new TextView(getContext());
            tab.setText(texts[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            int index = i;
            tab.setOnClickListener(view -> setSelectedTab(index));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showSelection();
        return this;
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
        return this;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /** Selects the tab and tells the listener. */
    public SwitchMultiButton setSelectedTab(int index) {
        selectedTab = index;
        showSelection();
        if (listener != null) {
            listener.onSwitch(index, ((TextView) getChildAt(index)).getText().toString());
        }
        return this;
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setBackgroundColor(i == selectedTab ? Color.parseColor("#1565C0") : Color.parseColor("#E0E0E0"));
            tab.setTextColor(i == selectedTab ? Color.WHITE : Color.BLACK);
        }
    }

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }
}
