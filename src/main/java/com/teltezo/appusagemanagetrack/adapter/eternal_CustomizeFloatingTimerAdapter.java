/*
 * Declares a two-page FragmentPagerAdapter titled "Add Applications" and "Set Time Limit";
 * getCount's fixed 2 and getPageTitle's positions must stay in step.
 */
package com.teltezo.appusagemanagetrack.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teltezo.appusagemanagetrack.pojo.eternal_AppInfo;

import java.util.List;

public class eternal_CustomizeFloatingTimerAdapter extends FragmentPagerAdapter {
    private List<eternal_AppInfo> appInfoList;

    public eternal_CustomizeFloatingTimerAdapter(List<eternal_AppInfo> appInfoList, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.appInfoList = appInfoList;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public String getPageTitle(int position) {
        if(position == 0 )
            return "Add Applications";
        else if(position == 1)
            return "Set Time Limit";

        // Any position other than 0 or 1 gets a null title.
        return null;
    }
}
