/*
 * Inflates a layout holding a ViewPager and an optional TabLayout, ties the tabs to the pager with
 * white text and a white indicator, and gives the pager whatever buildAdapter returns.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltezo.appusagemanagetrack.R;

public class eternal_PagerFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =
                inflater
                        .inflate(R.layout.eternal_pager, container, false);
        ViewPager pager=v.findViewById(R.id.pager);
        TabLayout tabLayout = v.findViewById(R.id.tabs);
        // The layout may lack the tabs view, so tab setup is skipped when it is absent while the
        // pager is still set up.
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(pager);
            tabLayout.setTabTextColors(ContextCompat.getColorStateList(getActivity(),
                    R.color.white));
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.white));
        }

        // buildAdapter declares NameNotFoundException; it is caught and printed so the inflated
        // view is still returned.
        try {
            pager.setAdapter(buildAdapter());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return(v);
    }

    private PagerAdapter buildAdapter() throws PackageManager.NameNotFoundException {
        return(null);
    }
}
