/*
 * Helpers for RadioGroups whose children are all RadioButtons, working with the checked button's
 * child position rather than its id, plus a factory for a styled BadgeView attached to a target
 * view.
 */
package app.util;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixrilor.melrozo.R;

import app.main.MainActivity;
import app.ui.item.BadgeView;
import androidx.core.content.ContextCompat;

public final class RadioViewUtils {

    /**
     * Returns the checked child's position, or -1 when nothing is checked or no child has that id;
     * every child is cast to RadioButton, so another view type throws ClassCastException.
     */
    public static int getCheckedIndex(RadioGroup root) {
        int id = root.getCheckedRadioButtonId();
        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            RadioButton view = (RadioButton) root.getChildAt(i);
            if (view != null && view.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Checks the child at index and unchecks every other one, touching only buttons whose state
     * changes; an index outside the children leaves all of them unchecked.
     */
    public static void setCheckedIndex(RadioGroup root, int index) {
        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            RadioButton view = (RadioButton) root.getChildAt(i);
            if (i == index && view != null && !view.isChecked()) {
                view.setChecked(true);
            } else if (i != index && view != null && view.isChecked()) {
                view.setChecked(false);
            }
        }
    }

    public static BadgeView createBadgeView(MainActivity parent, View target) {
        BadgeView badgeView = new BadgeView(parent, target);
        badgeView.setBadgeBackgroundColor(ContextCompat.getColor(parent, R.color.red));
        badgeView.setTextSize(DimenUtils.getDimen(parent, R.dimen.text_size_small));
        badgeView.setBadgePosition(2);
        // The font is loaded from assets on every call, and a missing asset makes createFromAsset
        // throw.
        Typeface typeface = Typeface.createFromAsset(parent.getAssets(), "d_din_normal.ttf");
        badgeView.setTypeface(typeface);
        return badgeView;
    }
}
