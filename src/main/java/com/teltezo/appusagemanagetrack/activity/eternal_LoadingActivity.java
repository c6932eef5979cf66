/*
 * Shows a random quote in a custom font while usage data is calculated on a background thread,
 * then closes itself once that work is done. Back presses only show a toast, so the user cannot
 * leave the screen before the task finishes.
 */
package com.teltezo.appusagemanagetrack.activity;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.SpinKitView;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.eternal_Constant;
import com.teltezo.appusagemanagetrack.Util.eternal_NewUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class eternal_LoadingActivity extends AppCompatActivity
{

    SpinKitView progressBar;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eternal_activity_loading);
        Typeface typeFace = Typeface.createFromAsset(getAssets(),"teen.ttf");

        // The quote list comes from a string-array resource, so changing the quotes needs no code
        // change.
        List<String> quotes = Arrays.asList(getResources().getStringArray(R.array.addiction_quotes));

        Random random = new Random();

        // nextInt(size) returns an index from 0 to size-1, so every quote can be picked; an empty
        // array would make nextInt throw.
        String singleQuote = quotes.get(random.nextInt(quotes.size()));
        textView = findViewById(R.id.quotes);
        progressBar = findViewById(R.id.progress);

        textView.setTypeface(typeFace);
        textView.setText(singleQuote);

        Log.d(eternal_Constant.TAG, "Loading Started");
        new BackgroundProcess().execute();
    }

    @Override
    public void onBackPressed()
    {
        Toast.makeText(getApplicationContext(),"Please Wait for few Seconds",Toast.LENGTH_SHORT).show();
    }

    /**
     * doInBackground runs calculateUsageData off the main thread. onPostExecute then runs on the
     * main thread and calls finish, which reveals whatever screen is underneath.
     */
    public class BackgroundProcess extends AsyncTask<Void,Void,Void>
    {

        @Override
        protected Void doInBackground(Void... voids)
        {
            // Calculating usage data in the background
            eternal_NewUtil.calculateUsageData(getApplicationContext());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            Log.d(eternal_Constant.TAG, "Data Loaded");
            finish();
        }
    }
}
