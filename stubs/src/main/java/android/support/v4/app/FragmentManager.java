// Stand-in for the support library's android.support.v4.app.FragmentManager (support-v4 is not
// served by any registry here). Members: the ones Glide 3.7 calls.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

/** Keeps the fragments added to an activity (or to a parent fragment) and passes the lifecycle on. */
public class FragmentManager {

    final FragmentActivity activity;
    final Fragment parent;
    final List<Fragment> fragments = new ArrayList<>();
    final List<String> tags = new ArrayList<>();
    private boolean started;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        int index = tag == null ? -1 : tags.indexOf(tag);
        return index < 0 ? null : fragments.get(index);
    }

    void add(Fragment fragment, String tag) {
        fragment.activity = activity;
        fragment.parentFragment = parent;
        fragments.add(fragment);
        tags.add(tag);
        fragment.onAttach(activity);
        if (started) {
            fragment.onStart();
        }
    }

    void dispatchStart() {
        started = true;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onStart();
        }
    }

    void dispatchStop() {
        started = false;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onStop();
        }
    }

    void dispatchDestroy() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onDestroy();
            fragment.onDetach();
        }
        fragments.clear();
        tags.clear();
    }
}
