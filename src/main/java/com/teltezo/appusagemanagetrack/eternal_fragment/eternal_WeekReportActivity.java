/*
 * Shows a one-week usage report and lets the user share it as an image. onCreate sums the week
 * usage summary into a screen-on time, sums unlock counts over the last seven days into an
 * animated counter, and lists the summary entries in a RecyclerView. The share button draws the
 * root layout into a bitmap, writes it as a JPEG under an app-named folder on external storage,
 * and sends it through a FileProvider content Uri in a chooser. Back navigation restarts the main
 * activity instead of only popping this one.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;
import com.teltezo.appusagemanagetrack.activity.eternal_MainActivity;
import com.teltezo.appusagemanagetrack.adapter.eternal_TopUsedAppAdapter;
import com.teltezo.appusagemanagetrack.pojo.WeekDataPojo;
import com.teltezo.appusagemanagetrack.pojo.eternal_DayAppUsage;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class eternal_WeekReportActivity extends AppCompatActivity {

    TextView usageTitle, mostUsedTitle,unlockTitle;
    RecyclerView recyclerView;
    File imagePath;
    TextView totalUnlockCountTV;
    /**
     * Request code checked in onRequestPermissionsResult; a grant under this code runs the share
     * flow again.
     */
    private final int PERMISSION_ALL=101;
    TextView screenOnTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eternal_fragment_dialog);

        recyclerView = findViewById(R.id.recycler_view);

        imagePath= new File(Environment.getExternalStorageDirectory()+"/screenshot.png");

        totalUnlockCountTV = findViewById(R.id.count);
        unlockTitle = findViewById(R.id.unlock_title);
        mostUsedTitle = findViewById(R.id.most_used_title);

        usageTitle = findViewById(R.id.usage_title);
        usageTitle.setText(getResources().getString(R.string.week_usage_time));
        unlockTitle.setText(getResources().getString(R.string.week_usage_unlock));

        screenOnTime = findViewById(R.id.total_usage_count);

        mostUsedTitle.setText(getResources().getString(R.string.most_used_app_of_week));

        Button btnShare = findViewById(R.id.share_now);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });

        List<eternal_DayAppUsage> weekUsageList = eternal_NewUtil.getWeekUsageSummary(getApplicationContext());
        // Each entry's totalUsage is added as milliseconds, so two entries of 3,600,000 and
        // 1,800,000 give 5,400,000, an hour and a half, before formatting.
        long totalUsage=0;
        for(eternal_DayAppUsage appUsage:weekUsageList){
            totalUsage+=appUsage.totalUsage;
        }
        screenOnTime.setText(Util.convertMiliToHMS(totalUsage));

        List<String> weekList = Util.getLast7dayList();
        // Reversing does not change the sum below, but it sets the day order handed to
        // getWeekData.
        Collections.reverse(weekList);

        List<WeekDataPojo> dataPojo = Util.getWeekData(getApplicationContext(),weekList);
        int totalUnlockCount = 0;
        // The loop is bounded by the day list, so getWeekData must return at least as many entries
        // as there are days or get(i) throws.
        for (int i = 0; i < weekList.size(); i++) {

            totalUnlockCount += dataPojo.get(i).getNoOfUnlock();
        }
        counterAnimation(totalUnlockCount);

        initRecyclerView(weekUsageList);
    }


    /**
     * super.onBackPressed() finishes this activity; the main activity is then started explicitly
     * and the transition is applied after finish() so it covers this exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), eternal_MainActivity.class));
        finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Captures the report layout, saves it, then opens a chooser; nothing is shared if saving
     * returns null.
     */
    private void shareImage() {
        RelativeLayout content = findViewById(R.id.relative_layout);

        String path = getBitmapFromView(content);
        // Nothing is shared when the image could not be written.
        if (path == null)
            return;
        File imageFileToShare = new File(path);
        // A content Uri from the app's FileProvider, which the read grant below opens to the
        // receiving app.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFileToShare);

        Intent imageShareIntent = new Intent();
        imageShareIntent.setAction(Intent.ACTION_SEND);
        imageShareIntent.setType("image/*");
        // setFlags replaces any existing flags, leaving only the read grant for the content Uri.
        imageShareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String strMsg = "\n\nPhone Usage Tracker - No More Addiction, Download ScreenTimeKit App Today - \nhttps://share.example/app";
        imageShareIntent.putExtra(Intent.EXTRA_TEXT, strMsg);
        imageShareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivityForResult(Intent.createChooser(imageShareIntent,
                "Shared via ScreenTimeKit App..."), 1);
    }

    /**
     * Requires the layout to be measured: Bitmap.createBitmap throws when width or height is zero,
     * so this only works once the view has been laid out, as it is by the time the button is
     * tapped.
     */
    private String getBitmapFromView(RelativeLayout content) {

        Bitmap returnedBitmap = Bitmap.createBitmap(content.getWidth(),
                content.getHeight(), Bitmap.Config.ARGB_8888);

        returnedBitmap = Bitmap.createScaledBitmap(returnedBitmap, content.getWidth(), content.getHeight(), false);

        Canvas canvas = new Canvas(returnedBitmap);

        // Lays the view out at its own current bounds so draw() paints it at the same size as the
        // bitmap.
        content.layout(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
        content.draw(canvas);

        return SaveImage(returnedBitmap);
    }

    /**
     * Writes the bitmap into a folder named after the app under external storage and returns the
     * expected path, or null when the write throws.
     */
    private String SaveImage(Bitmap finalBitmap) {

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String folder = getResources().getString(R.string.app_name);
        File myDir = new File(root, folder);
        // mkdirs creates the folder when missing and leaves an existing one as it is.
        myDir.mkdirs();

        // Day, month, four-digit year, then hour on a 12-hour clock, minutes and seconds; a
        // morning and an afternoon save at the same clock reading get the same stamp, which the
        // counter loop below then separates.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
        String fname = getResources().getString(R.string.app_name)+"-"+ currentDateandTime +".jpg";

        // Append a counter until the file name is free
        File file = new File(myDir, fname);
        // If "name-stamp.jpg" exists, "name-stamp(1).jpg" is tried, then "(2)", and so on until a
        // free name is found.
        int n = 1;
        while (file.exists()){
            fname = getResources().getString(R.string.app_name)+"-"+currentDateandTime+"("+n+").jpg";
            file = new File (myDir, fname);
            n++;
        }


        String path = "/"+getResources().getString(R.string.app_name)+"/";
        // The returned path is built from strings, not from the file; null when the write fails.
        String filepath = root + path + fname;

        // JPEG at quality 90; any exception while opening, writing or closing returns null, which
        // shareImage checks.
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return filepath;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        switch (requestCode) {
            case PERMISSION_ALL: {
                // Only the first result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareImage();
                }
                return;
            }
        }
    }


    /**
     * Shows the week summary entries as a vertical list; the adapter gets the application context,
     * not the activity.
     */
    private void initRecyclerView( List<eternal_DayAppUsage> dayAppUsageList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(new eternal_TopUsedAppAdapter(getApplicationContext(), dayAppUsageList));
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Animates the counter from 0 up to unlockCount over 1000 ms, writing each intermediate value
     * as text; with a count of 0 the text simply shows 0.
     */
    public void counterAnimation(int unlockCount){
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(0, unlockCount);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                totalUnlockCountTV.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }

}
