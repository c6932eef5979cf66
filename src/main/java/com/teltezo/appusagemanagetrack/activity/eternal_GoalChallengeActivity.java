/*
 * Runs the goal-challenge screen. On the first visit it saves a flag and the current time as the
 * challenge start. It then walks the user through a two-step showcase over the current and goal
 * category cards, and fills a list from the stored start date. onCreate must find the cards before
 * presentShowcaseSequence runs, because the showcase items target those views. The start date must
 * be saved before initRecyclerView reads it back.
 */
package com.teltezo.appusagemanagetrack.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.Util.Util;
import com.teltezo.appusagemanagetrack.Util.eternal_Preference;
import com.teltezo.appusagemanagetrack.adapter.eternal_GoalChallengeAdapter;

import java.util.Calendar;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class eternal_GoalChallengeActivity extends AppCompatActivity {

    ImageView turtoiseIcon;
    CardView currentCategory, goalCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eternal_activity_goal_challenge);

        // The flag and date are written only on the first visit, so later visits keep the original
        // start time and the list stays tied to that first day.
        if (!eternal_Preference.isGoalChallengeStart(this)) {
            eternal_Preference.setGoalChallengeStart(getApplicationContext(), true);   // Set Goal Challenge Start
            eternal_Preference.setGoalChallengeStartDate(this, Calendar.getInstance().getTimeInMillis()); // Set the Goal Challenge Start Date (Time)
        }
        turtoiseIcon = findViewById(R.id.turtoise_icon);
        currentCategory = findViewById(R.id.current_category);
        goalCategory = findViewById(R.id.goal_category);

        presentShowcaseSequence();
        initRecyclerView();
    }

    private void initRecyclerView() {


        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        // The date is read back from preferences rather than taken from Calendar, so on later
        // visits it is still the first-visit time.
        long startDate = eternal_Preference.getGoalChallengeStartDate(this);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter gets the turtoise icon plus an animator that moves it 100 pixels down along
        // translationY; the adapter decides when that animator runs.
        recyclerView.setAdapter(new eternal_GoalChallengeAdapter(eternal_GoalChallengeActivity.this, Util.getNext21Dates(startDate), turtoiseIcon, ObjectAnimator.ofFloat(turtoiseIcon, "translationY", 100F)));
    }

    private void presentShowcaseSequence() {

        ShowcaseConfig config = new ShowcaseConfig();
        // Every item in the sequence shares this config, so the 500 ms delay applies before each
        // of the two showcases.
        config.setDelay(500); // half second between each showcase view

        // The "goal" id is the key the showcase library uses to track this sequence across visits.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "goal");

        sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
            @Override
            public void onShow(MaterialShowcaseView itemView, int position) {
                // Each item that appears raises a short toast showing its position in the
                // sequence.
                Toast.makeText(itemView.getContext(), "Item #" + position, Toast.LENGTH_SHORT).show();
            }
        });

        sequence.setConfig(config);

        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this).setTarget(currentCategory).setDismissText("GOT IT").setContentText("Currently you're in this Category").
                withRectangleShape(true).build());

        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this).setTarget(goalCategory).setDismissText("GOT IT").setContentText("Now you've to achieve this Category").withRectangleShape().build());

        sequence.start();

    }

}
