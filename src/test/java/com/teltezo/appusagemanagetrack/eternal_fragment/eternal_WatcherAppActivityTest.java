/*
 * Checks the screen that lists installed apps with a checkbox for each app to watch. Apps are
 * installed on the test host, one is marked disabled in the stored list, and the rows are read
 * after forcing a layout. A search filter narrows the rows. The save button writes the unchecked
 * packages back as the disabled list and finishes the screen.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.eternal_TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class eternal_WatcherAppActivityTest {
    private RecyclerView list;

    @Test
    public void listsAppsFiltersAndSavesUncheckedAsDisabled() throws Exception {
        eternal_TestHost.install("z.pkg", "Clock");
        eternal_TestHost.install("a.pkg", "alpha");
        eternal_TestHost.install("b.pkg", "Beta");
        SharedPreferences prefs = eternal_TestHost.app().getSharedPreferences("mobilePePreference", 0);
        prefs.edit().putString("disabledAppsJson", "[\"b.pkg\"]").apply();
        eternal_WatcherAppActivity screen = Robolectric.buildActivity(eternal_WatcherAppActivity.class).setup().get();
        list = screen.findViewById(R.id.content_list);
        eternal_TestHost.idleUntil("the app list", () -> list.getAdapter() != null);
        // Rows are sorted by label ignoring case, and the list holds four rows in all.
        assertEquals("alpha\nBeta\nClock\nYour Hour\n", rows());
        // Only the app in the stored disabled list starts unchecked.
        assertEquals("truefalsetruetrue", checks());

        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
        search.setQuery("be", false);
        assertEquals("Beta\n", rows());
        check(0).performClick();
        search.setQuery("", false);
        check(0).performClick();
        // Filtering to Beta and clicking checks it; clearing the filter and clicking row 0
        // unchecks alpha.
        assertEquals("falsetruetruetrue", checks());

        screen.findViewById(R.id.page_swipe_right).performClick();
        assertEquals("[\"a.pkg\"]", prefs.getString("disabledAppsJson", ""));
        assertTrue(screen.isFinishing());
    }

    private String rows() {
        // A recycler view creates child rows only when it is measured and laid out, so each read
        // forces a full-size layout first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return eternal_TestHost.texts(list);
    }

    private CheckBox check(int row) {
        rows();
        return list.getChildAt(row).findViewById(R.id.check_box);
    }

    private String checks() {
        String out = "";
        for (int i = 0; i < list.getChildCount(); i++) out += check(i).isChecked();
        return out;
    }
}
