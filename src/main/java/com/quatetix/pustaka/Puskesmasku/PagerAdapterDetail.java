/*
 * Pager adapter that builds the detail tabs: the list fragment at page 0 and FragmentPeta at page
 * 1, with the page count fixed by the constructor.
 */
package com.quatetix.pustaka.Puskesmasku;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapterDetail extends FragmentStatePagerAdapter {

    int mNoOfTabs;

    public PagerAdapterDetail(FragmentManager fm, int mNoOfTabsNumber) {
        super(fm);
        this.mNoOfTabs = mNoOfTabsNumber;
    }

    @Override
    public Fragment getItem(int position) {

        // Any position besides 0 and 1 returns null, so a tab count above two would reach this
        // branch.
        switch (position) {
            case 0:
                return new FragmentListPuskesmasku();
            case 1:
                return new FragmentPeta();

            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        return mNoOfTabs;
    }
}
