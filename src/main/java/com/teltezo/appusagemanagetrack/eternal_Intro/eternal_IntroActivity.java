package com.teltezo.appusagemanagetrack.eternal_Intro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_AddictionCategoryFragment;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_PermissionDialogFragment;

/**
 * Onboarding: usage access first while it is missing, then the usage category, whose Proceed (or
 * the overlay step after it) leads on to the main screen.
 */
public class eternal_IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eternal_activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, Util.isUsageStatPermission(this)
                            ? new eternal_AddictionCategoryFragment() : new eternal_PermissionDialogFragment())
                    .commit();
        }
    }
}
