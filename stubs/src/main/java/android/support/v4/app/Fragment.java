// Stand-in for the support library's android.support.v4.app.Fragment (support-v4 is not served by
// any registry here). Glide 3.7 names it: Glide.with(Fragment) and its SupportRequestManagerFragment
// extend it. Members: the ones Glide calls.
package android.support.v4.app;

import android.app.Activity;

/**
 * A headless fragment: added to a FragmentActivity by tag, it is told of the activity's start,
 * stop and destruction. Subclasses override the lifecycle hooks.
 */
public class Fragment {

    FragmentActivity activity;
    Fragment parentFragment;
    private FragmentManager childFragmentManager;

    public Fragment() {
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final Fragment getParentFragment() {
        return parentFragment;
    }

    /** Fragments added here belong to this fragment and share its activity. */
    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(activity, this);
        }
        return childFragmentManager;
    }

    public void onAttach(Activity activity) {
    }

    public void onStart() {
        if (childFragmentManager != null) {
            childFragmentManager.dispatchStart();
        }
    }

    public void onStop() {
        if (childFragmentManager != null) {
            childFragmentManager.dispatchStop();
        }
    }

    public void onDestroy() {
        if (childFragmentManager != null) {
            childFragmentManager.dispatchDestroy();
        }
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }
}
