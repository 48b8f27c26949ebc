/*
 * Pager adapter backed by two parallel lists, where index i holds both a page's fragment and its
 * title. getCount, getItem and getPageTitle read those lists directly.
 */
package com.briberel.goalalert.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * This notifies the pager itself, so an emptied pager shows zero pages straight away.
     */
    public void clearFragments() {
        fragments.clear();
        titles.clear();
        notifyDataSetChanged();
    }

    /**
     * This does not notify the pager; notifyDataSetChanged must be called after adding pages, or
     * the pager keeps its old count.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
