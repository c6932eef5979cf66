/*
 * Asks the user for usage-access permission and moves on once it is granted. The button opens the
 * system usage-access settings only when permission is still missing and some activity can handle
 * that intent; otherwise it shows a toast. On every resume, including the return from that
 * settings screen, onResume checks Util.isUsageStatPermission. If access is granted, it swaps this
 * fragment for eternal_PermissionSuccessFragment in R.id.container. isAccessGranted makes its own
 * check through AppOpsManager.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.activity.eternal_MainActivity;

import java.util.List;

public class eternal_PermissionDialogFragment extends Fragment{

    /**
     * Root view kept from onCreateView; the click listener is attached to a button inside it.
     */
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         view= inflater.inflate(R.layout.eternal_fragment_dialog_permission, container,false);
        Button givePermission=view.findViewById(R.id.give_permission);
        givePermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With permission already granted the click does nothing; onResume moves the
                // screen on instead.
                if(!Util.isUsageStatPermission(getActivity())){
                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    // Checked first because startActivity throws ActivityNotFoundException when no
                    // activity resolves the intent.
                    if(isAvailable(getActivity(),intent))
                    startActivity(intent);
                    else {
                        Toast.makeText(getActivity(),"Sorry, This permission is not Accessible on this device.",Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });


        return view;

    }

    /**
     * Asks the PackageManager which activities match the intent with the default category; an
     * empty list means no screen can open it, and the result is false.
     */
    public static boolean isAvailable(Context ctx, Intent intent) {
        final PackageManager mgr = ctx.getPackageManager();
        List<ResolveInfo> list =
                mgr.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Looks up this app's own ApplicationInfo to get the uid and package name that the app-ops
     * check needs. checkOpNoThrow reports the mode instead of throwing, and any mode other than
     * MODE_ALLOWED, such as ignored or default, counts as not granted.
     */
    private boolean isAccessGranted(Context ctxt) {
        try {
            PackageManager packageManager =
                    ctxt.getPackageManager();
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(ctxt.getPackageName(), 0);
            AppOpsManager appOpsManager =
                    (AppOpsManager)ctxt.getSystemService(Context.APP_OPS_SERVICE);
            // Stays MODE_ALLOWED when the AppOpsManager service is null, so a missing service reads
            // as granted.
            int mode = AppOpsManager.MODE_ALLOWED;
            if (appOpsManager != null) {
                mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        applicationInfo.uid, applicationInfo.packageName);
            }
            return (mode == AppOpsManager.MODE_ALLOWED);
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Util.isUsageStatPermission(getActivity())) {

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.enter, R.anim.exit);
            // Tag under which the success fragment can be looked up through the FragmentManager.
            fragmentTransaction.replace(R.id.container, new eternal_PermissionSuccessFragment(), "permissionSuccessFragment");
            // Not added to the back stack: Back coming here would find access granted and
            // replace this fragment again, without end.
            fragmentTransaction.commit();
        }else{
            if (Util.isUsageStatPermission(getActivity())) {
                Intent mainIntent = new Intent(getActivity(), eternal_MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                getActivity().startActivity(mainIntent);
                getActivity().finish();
            }
        }

    }
}
