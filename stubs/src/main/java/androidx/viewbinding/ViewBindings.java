// Stand-in for androidx.viewbinding.ViewBindings of the view binding library
// (androidx.databinding:viewbinding), which is not on this build's class path.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Look-ups that view-binding style classes use to find the views of an inflated layout.
 */
public class ViewBindings {
    private ViewBindings() {
    }

    /**
     * The first view with the given id below rootView (rootView itself is not a candidate),
     * searching each direct child's subtree in order; null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
