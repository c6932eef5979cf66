/*
 * Shows the permission-granted screen. Its Proceed button replaces the content of R.id.container
 * with a new addiction category fragment, passing an argument that marks this screen as the
 * caller.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.teltezo.appusagemanagetrack.R;

/**
 * Confirms that usage access was granted; Proceed shows the usage category.
 */
public class eternal_PermissionSuccessFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eternal_fragment_permission_success, container, false);
        view.findViewById(R.id.proceed_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Key and value are plain strings, so whatever reads this argument must match both
                // exactly.
                bundle.putString("isPermissionFragment", "permissionSuccessFragment");
                eternal_AddictionCategoryFragment categoryFragment = new eternal_AddictionCategoryFragment();
                categoryFragment.setArguments(bundle);
                // With addToBackStack, Back undoes the replace and shows this confirmation again.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, categoryFragment, "addictionCategoryFragment")
                        .addToBackStack(null).commit();
            }
        });
        return view;
    }
}
