/*
 * Guides the user to grant the draw-over-other-apps permission and, once it holds, marks the
 * floating clock as allowed and starts eternal_FloatingViewService. The button sends the user to
 * the system overlay settings screen for this package. The outcome is picked up either by
 * onActivityResult under the matching request code or by onResume checking
 * Settings.canDrawOverlays. Both paths write the same overlay flag through eternal_Preference
 * before starting the service. When usage access also holds, onResume leaves the dialog: from the
 * intro it opens the main activity, and from anywhere else it removes itself and pops the back
 * stack.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Service.eternal_FloatingViewService;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.activity.eternal_MainActivity;

public class eternal_OverlayPermissionDialog extends Fragment{

    /**
     * Request code passed with the settings intent and matched in onActivityResult; results under
     * any other code go to super.
     */
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;

    Button nextBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.eternal_overlay_permission_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nextBtn = view.findViewById(R.id.permissiontaker);

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package: URI narrows the settings screen to this app's own entry rather than
                // the full list of apps.
                String packageName = getActivity().getPackageName();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + packageName));
                getActivity().startActivityForResult(intent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CODE_DRAW_OVER_OTHER_APP_PERMISSION) {
            // Any result other than RESULT_OK, including a cancel, stores the overlay flag as
            // false.
            if (resultCode == Activity.RESULT_OK) {
                eternal_Preference.setOverlayTimeAllow(getActivity(), true);
                // Util.checkServiceAlarm runs before the service starts, the same order onResume
                // uses.
                Util.checkServiceAlarm(getActivity());
                getActivity().startService(new Intent(getActivity(), eternal_FloatingViewService.class));
            }else {
                eternal_Preference.setOverlayTimeAllow(getActivity(), false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }



    @Override
    public void onResume() {
        super.onResume();

        //Do this when user returns from the setting activity

           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(getActivity())) {

                eternal_Preference.setOverlayTimeAllow(getActivity(), true);

                // The overlay permission alone is not enough: without usage access the flag stays
                // stored, but the service is not started and the dialog stays shown.
                if (Util.isUsageStatPermission(getActivity())) {

                    Util.checkServiceAlarm(getActivity());

                    getActivity().startService(new Intent(getActivity(), eternal_FloatingViewService.class));


                    // The host activity is told apart by its simple class name, compared ignoring
                    // case.
                    if(getActivity().getClass().getSimpleName().equalsIgnoreCase("eternal_IntroActivity")){
                        Intent startMain = new Intent(getActivity(), eternal_MainActivity.class);
                        startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startMain.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().startActivity(startMain);
                        getActivity().finish();
                    }else{

                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.enter, R.anim.exit);
                        // Removing this fragment and then popping undoes the replace that
                        // eternal_SettingsActivity adds to the back stack when it opens this
                        // dialog.
                        ft.remove(this);
                        ft.commit();
                        fm.popBackStack();
                    }
                }
            }
    }

}
