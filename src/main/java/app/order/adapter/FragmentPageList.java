/*
 * Pager adapter that serves the pages in fragments by position; the list must be assigned before
 * the pager asks for a count or a page.
 */
package app.order.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public final class FragmentPageList extends androidx.fragment.app.FragmentPagerAdapter {
    public List<Fragment> fragments;

    public FragmentPageList(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }
}
