/*
 * Shows a draggable overlay clock with today's usage time for the app in the foreground, and
 * colours it against that app's time limit. A once-a-second foreground callback reloads the usage
 * total from usage stats only when the package changes. It then advances a local counter by 1000
 * ms per tick, so the display ticks without a query each second. The clock is green below 70% of
 * the limit, amber below the limit and red at or past it. Past the limit, a full-screen overlay
 * dialog appears every two minutes unless the user asked not to be reminded for that app. The
 * touch listener and the window manager share layoutParams to move the clock.
 */
package com.teltezo.appusagemanagetrack.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rvalerio.fgchecker.AppChecker;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppUsage;
import com.teltezo.appusagemanagetrack.pojo.eternal_DayAppUsage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class eternal_FloatingViewService extends Service {

    /**
     * Shared by addView and the drag listener, which rewrites x and y and then calls
     * updateViewLayout.
     */
    WindowManager.LayoutParams layoutParams;
    private View mFloatingView;
    private WindowManager mWindowManager;
    /**
     * A single inflated dialog view is reused for every reminder; the isShown check in
     * openSystemDialog prevents it from being added twice.
     */
    private View dialogView;
    /**
     * Starts as null so the first callback always loads the usage total.
     */
    String previousPackage = null;
    /**
     * Milliseconds currently shown, advanced by 1000 on each callback.
     */
    long usageTime;
    AppChecker appChecker;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();


        dialogView = View.inflate(this, R.layout.eternal_system_alert_dialog, null);

        mFloatingView = LayoutInflater.from(this).inflate(R.layout.eternal_layout_floating_widget, null);
        // TYPE_APPLICATION_OVERLAY is the overlay type for O and later; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

        }


        // The origin is the top-left corner, so x and y are offsets from it; the clock starts 320
        // px down.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 320;


        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        if (mWindowManager != null) {
            // Before M the overlay permission is granted at install time; from M on it is checked
            // at runtime. Without it the view is never added, but the listener below still runs.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mWindowManager.addView(mFloatingView, layoutParams);
            } else {
                if (Settings.canDrawOverlays(getApplicationContext())) {
                    mWindowManager.addView(mFloatingView, layoutParams);
                }
            }
        }


        final TextView textView = mFloatingView.findViewById(R.id.tvClock);
        // Assumes the clock background is a GradientDrawable; recolouring this shape recolours the
        // clock.
        final GradientDrawable shape = (GradientDrawable) textView.getBackground();


        appChecker = new AppChecker();
        appChecker.whenOther(new AppChecker.Listener() {


            @Override
            public void onForeground(String foregroundPackage) {


                try {

                    // The two lists are merged, and contains matches package names exactly.
                    ArrayList<String> disabledAppList = eternal_NewUtil.getDisabledFloatingTimerAppList(getApplicationContext());
                    disabledAppList.addAll(eternal_NewUtil.getDisabledAppList(getApplicationContext()));

                    if (disabledAppList.contains(foregroundPackage)) {
                        mFloatingView.setVisibility(View.GONE);
                        // Returning early leaves previousPackage and usageTime untouched, so
                        // switching back to the same tracked app continues its count without a
                        // reload.
                        return;
                    } else {
                        mFloatingView.setVisibility(View.VISIBLE);
                    }


                    // equalsIgnoreCase(null) is false, so the first tick and each app switch
                    // reload the total.
                    if (!foregroundPackage.equalsIgnoreCase(previousPackage)) {


                        previousPackage = foregroundPackage;

                        usageTime = getAppInfo(foregroundPackage);
                        // Truncates to whole seconds, for example 125,678 becomes 125,000, so
                        // later 1000 ms steps stay on second boundaries. The two-minute check
                        // below depends on this.
                        usageTime = (usageTime / 1000) * (1000);

                        // Less than 2 s of use today counts as a fresh start, which clears the
                        // earlier do-not-remind choice for this app.
                        if (usageTime < 2000) {
                            eternal_Preference.setSystemDialogDontShowAgain(getApplicationContext(), false, foregroundPackage);
                        }
                    }
                    // The value is shown first and then incremented, so the next tick shows one
                    // second more; the colour checks below see the incremented value.
                    textView.setText(convertToMinute(usageTime));
                    usageTime+=1000;



                    long appLimit = eternal_Preference.getAppUsageTimeLimit(getApplicationContext(), foregroundPackage);
                    // With a 3,600,000 ms (60 min) limit, the clock turns amber at 3,600,000 -
                    // 1,080,000 = 2,520,000 ms and red at 3,600,000 ms. A limit of 0 makes every
                    // value red.
                    if (usageTime < (appLimit - ((30 * appLimit) / 100))) {
                        shape.setColor(ContextCompat.getColor(getApplicationContext(),R.color.cardview_green));
                    } else if (usageTime < appLimit) {
                        shape.setColor(ContextCompat.getColor(getApplicationContext(),R.color.colorAmber_700));
                    } else {
                        long timeOverLimit = usageTime - appLimit;

                        // The dialog appears when the overrun is an exact multiple of 120,000 ms.
                        // With a 600,000 ms limit it fires at 600,000, 720,000, 840,000 and so on.
                        // Because usageTime is a whole number of seconds, the check can only match
                        // when appLimit is also a whole number of seconds.
                        if (timeOverLimit % (2*60000) == 0 && !eternal_Preference.isSystemDialogDontShowAgain(getApplicationContext(), foregroundPackage)) {
                            openSystemDialog(getApplicationContext(), foregroundPackage);
                        }
                        shape.setColor(ContextCompat.getColor(getApplicationContext(),R.color.colorRed_700));
                    }


                } catch (PackageManager.NameNotFoundException e) {
                    // The failure is only logged, and the clock keeps whatever text and colour
                    // this tick had already set.
                    e.printStackTrace();

                }

            }
        })
                .timeout(1000)
                .start(this);

        //drag and move floating view using user's touch action.
        mFloatingView.findViewById(R.id.collapse_view).setOnTouchListener(new View.OnTouchListener() {
            // Window position and raw finger position captured on ACTION_DOWN; each move is
            // measured from these.
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        //remember the initial position.
                        initialX = layoutParams.x;
                        initialY = layoutParams.y;

                        //get the touch location
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:

                        // Consuming the whole gesture means the clock never receives a click.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        //Calculate the X and Y coordinates of the view.
                        layoutParams.x = initialX + (int) (event.getRawX() - initialTouchX);
                        layoutParams.y = initialY + (int) (event.getRawY() - initialTouchY);

                        //Update the layout with new X & Y coordinate
                        mWindowManager.updateViewLayout(mFloatingView, layoutParams);
                        return true;
                }
                return false;
            }
        });




    }


    /**
     * Formats as HH:MM:SS by subtracting whole hours and whole minutes: 3,725,000 ms gives 1 h, 62
     * - 60 = 2 min and 3725 - 3720 = 5 s, so "01:02:05". Hours do not wrap at 24, so 90,000,000 ms
     * gives "25:00:00".
     */
    public String convertToMinute(long millis) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }




    /**
     * Combines the cached usage entries with the entries read from usage stats between the last
     * cache update and now. It filters them, summarises them per package and returns the first
     * total whose package matches ignoring case, or 0 when none matches. The caller treats the
     * result as milliseconds.
     */
    public Long getAppInfo(String packageName) throws PackageManager.NameNotFoundException {
        ArrayList<eternal_AppUsage> usages = eternal_NewUtil.getAppUsageList(getApplicationContext(),eternal_NewUtil.getUsageInstance(getApplicationContext(), eternal_Preference.getLastCacheUpdateTime(getApplicationContext()),System.currentTimeMillis()));
        ArrayList<eternal_AppUsage> cacheUsages = new ArrayList<>();
        cacheUsages.addAll(eternal_Preference.getUsageCache(getApplicationContext()));cacheUsages.addAll(usages);

        for (eternal_DayAppUsage dayUsage : eternal_NewUtil.getUsageSummary(getApplicationContext(),eternal_AppUsage.filterAppUsageList(cacheUsages))) {
            if (dayUsage.pName.equalsIgnoreCase(packageName)) {
                return dayUsage.totalUsage;
            }

        }
        return 0L;

    }

    public void openSystemDialog(final Context context, final String packageName) {
        WindowManager.LayoutParams buttonParams;
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        buttonParams = new WindowManager.LayoutParams();
        buttonParams.gravity = Gravity.CENTER;
        // Picks the overlay window type by API level: application overlay from O, toast on M to N,
        // and system alert below M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buttonParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            buttonParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            buttonParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }



        buttonParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        buttonParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        buttonParams.alpha = 1.0f;

        buttonParams.format = PixelFormat.TRANSLUCENT;
        buttonParams.packageName = context.getPackageName(); // This will set the package name as overlay window
        buttonParams.buttonBrightness = 1f;
        buttonParams.windowAnimations = android.R.style.Animation_Dialog;


        // The buttons live in the shared dialog view, so each call replaces their click listeners
        // with ones bound to the current package.
        final Button justTwoMoreButton = dialogView.findViewById(R.id.justTwoMoreMinuteButton);
        final Button dontRemindButton = dialogView.findViewById(R.id.dontRemindMeAgainButton);
        final TextView alert_message = dialogView.findViewById(R.id.alert_message);


        List<String> quotesList = Arrays.asList(context.getResources().getStringArray(R.array.exceed_quote_limit));
        Random random = new Random();
        // An empty quote array would make nextInt throw.
        String randomQuote = quotesList.get(random.nextInt(quotesList.size()));
        alert_message.setText(randomQuote);


        justTwoMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog, so it returns at the next two-minute mark.
                if (windowManager != null) {
                    windowManager.removeView(dialogView);
                }
            }
        });
        dontRemindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (windowManager != null) {
                    // Stores the do-not-remind flag for this package, which blocks later dialogs
                    // until the flag is cleared when usage restarts under 2 s.
                    eternal_Preference.setSystemDialogDontShowAgain(getApplicationContext(), true, packageName);
                    windowManager.removeView(dialogView);
                }

            }
        });



        if (windowManager != null) {
            // isShown is false while the view is not attached, which keeps the same view from
            // being added to the window twice.
            if (dialogView != null && !dialogView.isShown()) {
                try {
                    windowManager.addView(dialogView, buttonParams);
                } catch (WindowManager.BadTokenException e) {
                    Log.e("Bad Token System Dialog", e.getMessage());
                } catch (Exception e) {
                    Log.e("System Dialog Exception", e.getMessage());
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the per-second callbacks before the clock view is taken down.
        appChecker.stop();
        // The overlay is removed whenever it was added, i.e. it has a window as its parent.
        if (mFloatingView.getParent() != null) {
            mWindowManager.removeView(mFloatingView);
        }
    }




}
