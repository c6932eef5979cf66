/*
 * Supplies ViewPager pages from a list of Fragment classes: getItem creates a new instance of the
 * class at that position, and getCount is the list size, so page order and count follow the list
 * exactly.
 */
package com.teltezo.appusagemanagetrack.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class eternal_FragmentsClassesPagerAdapter extends FragmentPagerAdapter {

    private List<Class<? extends Fragment>> mPagesClasses;
    private Context mContext;

    public eternal_FragmentsClassesPagerAdapter(final FragmentManager pFragmentManager, final Context pContext, final List<Class<? extends Fragment>> pPagesClasses) {
        super(pFragmentManager);
        this.mPagesClasses = pPagesClasses;
        this.mContext = pContext;
    }

    @Override
    public Fragment getItem(final int position) {
        // Fragment.instantiate creates the class by name, so each listed class needs a public
        // no-argument constructor.
        return Fragment.instantiate(this.mContext, this.mPagesClasses.get(position).getName());
    }

    @Override
    public int getCount() {
        return this.mPagesClasses.size();
    }
}
