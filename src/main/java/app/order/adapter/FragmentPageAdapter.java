/*
 * Serves a ViewPager from a caller-supplied fragment list: the page count and each page come
 * straight from fragments, which must be assigned before the pager first asks.
 */
package app.order.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public final class FragmentPageAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public List<Fragment> fragments;

    public FragmentPageAdapter(FragmentManager fm) { super(fm); }

    @Override
    public final Fragment getItem(int position) { return this.fragments.get(position); }

    @Override
    public final int getCount() { return this.fragments.size(); }
}
