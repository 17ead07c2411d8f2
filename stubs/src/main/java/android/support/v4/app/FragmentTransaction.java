// Stand-in for the support library's android.support.v4.app.FragmentTransaction (support-v4 is not
// served by any registry here). Members: the ones Glide 3.7 calls.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

/** Collects fragments to add and adds them to the manager on commit. */
public class FragmentTransaction {

    private final FragmentManager manager;
    private final List<Fragment> added = new ArrayList<>();
    private final List<String> addedTags = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        added.add(fragment);
        addedTags.add(tag);
        return this;
    }

    public int commitAllowingStateLoss() {
        for (int i = 0; i < added.size(); i++) {
            manager.add(added.get(i), addedTags.get(i));
        }
        added.clear();
        addedTags.clear();
        return 0;
    }
}
