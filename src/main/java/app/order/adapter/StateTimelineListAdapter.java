/*
 * Timeline adapter built with the activity as its context, with vm kept as given.
 */
package app.order.adapter;

import androidx.fragment.app.FragmentActivity;

public final class StateTimelineListAdapter extends StateTimelineAdapter {
    public Object vm;

    public StateTimelineListAdapter(FragmentActivity context, Object vm) {
        this.vm = vm;
        this.context = context;
    }
}
