/*
 * Shows one row per challenge day, painting each date badge green, showing a knot for days before
 * now, and labelling the row with its date as "dd MMM". Binding also touches views the caller
 * owns: the turtoiseIcon passed in is made visible and the shared animator is given a duration and
 * started on every bind. The rating bar is fixed at five and the usage text gets a font from
 * assets each time; the usage text itself is not set here.
 */
package com.teltezo.appusagemanagetrack.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.pojo.eternal_GoalChallengePojo;

import io.techery.properratingbar.ProperRatingBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class eternal_GoalChallengeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<eternal_GoalChallengePojo> challengeDays;
    private ImageView turtoiseIcon;
    private ObjectAnimator animator;
    private Activity context;

    /**
     * turtoiseIcon and animator come from the caller and are shared by all rows, not owned by any
     * one row.
     */
    public eternal_GoalChallengeAdapter(Activity context, List<eternal_GoalChallengePojo> challengeDays, ImageView turtoiseIcon, ObjectAnimator animator) {
        this.context=context;
        this.challengeDays = challengeDays;
        this.turtoiseIcon = turtoiseIcon;
        this.animator=animator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eternal_goal_challenge_row, parent, false);
        return new ContentView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentView contentView;
        contentView = (ContentView) holder;
        eternal_GoalChallengePojo dateObject = challengeDays.get(position);

        // update color of date layout to green
        GradientDrawable bgShape = (GradientDrawable)contentView.dateLayout.getBackground();
        bgShape.setColor(context.getResources().getColor(R.color.cardview_green));

        turtoiseIcon.setVisibility(View.VISIBLE);

        // past dates show the knot
        if (dateObject.getTimeInMilli()<getCurrentDateInMilli()) {
            contentView.knot.setVisibility(View.VISIBLE);
        } else {
            contentView.knot.setVisibility(View.GONE);
        }

        // run the animator for four seconds
        animator.setDuration(4000);
        // Because this runs inside onBindViewHolder, every row bound, including rows bound while
        // scrolling, calls start on the same animator again.
        animator.start();

        // Every row gets the full rating of 5 whatever the day's data.
        contentView.properRatingBar.setRating(5);

        // custom font for the total usage text
        contentView.totalUsageTime.setTypeface(Typeface.createFromAsset(context.getAssets(),"teen.ttf"));

        contentView.date.setText(convertMilliToDate(dateObject.getTimeInMilli()));
    }

    private String convertMilliToDate(long timeInMilli) {
        // "dd MMM" with Locale.ENGLISH gives, for example, "05 Mar" for a fifth of March stamp
        // whatever the device language; day and month come from the default time zone.
        String pattern = "dd MMM";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // SimpleDateFormat.format accepts the long as a Number and reads it as epoch milliseconds.
        return simpleDateFormat.format(timeInMilli);
    }

    private long getCurrentDateInMilli() {
        // The current instant in epoch milliseconds, the value each day's stamp is compared
        // against.
        return Calendar.getInstance().getTimeInMillis();
    }

    private String getCurrentDate() {
        String pattern = "dd MMM";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        return simpleDateFormat.format(Calendar.getInstance().getTime());
    }


    @Override
    public int getItemCount() {
        return challengeDays.size();
    }

    public static class ContentView extends RecyclerView.ViewHolder {

        private TextView totalUsageTime;
        private TextView date;
        private ImageView turtoiseIcon;
        private ImageView knot;
        private RelativeLayout dateLayout;
        private View rope;
        private ProperRatingBar properRatingBar;
        private RelativeLayout parentDateLayout;

        ContentView(View itemView) {
            super(itemView);
            parentDateLayout=itemView.findViewById(R.id.parent_date_layout);
            properRatingBar=itemView.findViewById(R.id.rating);
            knot=itemView.findViewById(R.id.knot);
            rope=itemView.findViewById(R.id.rope);
            dateLayout=itemView.findViewById(R.id.date_layout);
            turtoiseIcon=itemView.findViewById(R.id.turtoise_icon);
            date=itemView.findViewById(R.id.date);
            totalUsageTime=itemView.findViewById(R.id.total_usage);
        }
    }
}
