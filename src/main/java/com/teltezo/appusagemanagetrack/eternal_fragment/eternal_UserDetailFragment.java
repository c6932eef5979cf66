/*
 * Shows the layout eternal_user_detail_layout and holds no state or logic of its own.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.teltezo.appusagemanagetrack.R;

public class eternal_UserDetailFragment extends Fragment {

    /**
     * The framework recreates fragments through this public no-argument constructor.
     */
    public eternal_UserDetailFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.eternal_user_detail_layout, container, false);
    }
}
