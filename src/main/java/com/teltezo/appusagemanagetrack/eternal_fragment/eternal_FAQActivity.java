/*
 * Shows a list of frequently asked questions in an activity based on eternal_AllBaseActivity.
 * onCreate sets the layout, calls Main_smallnative_ad with a container view and sets the action
 * bar title and back arrow. It then pairs the question and answer string arrays by index into
 * FaqPojo items for eternal_FaqAdapter. The home arrow ends the activity at once; the back key
 * ends it only after onbackAd_fb_to_adex reports completion.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.adapter.eternal_FaqAdapter;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_AllBaseActivity;
import com.teltezo.appusagemanagetrack.eternal_Newad.eternal_SingleInstance;
import com.teltezo.appusagemanagetrack.pojo.FaqPojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class eternal_FAQActivity extends eternal_AllBaseActivity {

    RecyclerView recyclerView;
    private LinearLayout native_ad_container;

    public eternal_FAQActivity() {
        // Required empty public constructor
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.eternal_fragment_faq);

        native_ad_container = findViewById(R.id.native_ad_container);
        Main_smallnative_ad(this,native_ad_container);


        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.faq_title));
            actionBar.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.content_list);
        // Padding is cleared in code so the list reaches the edges whatever padding the layout
        // gives it.
        recyclerView.setPadding(0, 0, 0, 0);

        List<String> questions = Arrays.asList(getResources()
                .getStringArray(R.array.faq_question_list));
        List<String> answers = Arrays.asList(getResources()
                .getStringArray(R.array.faq_answer_list));

        List<FaqPojo> faqPojos = new ArrayList<>();
        // Pairs by index: question q gets answer q and id q + 1, so ids start at 1. The loop runs
        // over the question count, so the answer array needs at least as many entries.
        for (int q = 0; q < questions.size(); ++q) {
            FaqPojo faqPojo = new FaqPojo();
            faqPojo.setId(q + 1);
            faqPojo.setQuestion(questions.get(q));
            faqPojo.setAnswer(answers.get(q));
            faqPojos.add(faqPojo);
        }
        initRecyclerView(faqPojos);
    }

    /**
     * Called once from onCreate after recyclerView has been found; lays the items out as a
     * vertical list.
     */
    public void initRecyclerView(List<FaqPojo> faqPojos) {
        LinearLayoutManager layoutmanager;
        eternal_FaqAdapter recyclerViewAdapter;
        recyclerViewAdapter = new eternal_FaqAdapter(faqPojos, this);
        recyclerView.setVisibility(View.VISIBLE);
        layoutmanager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutmanager);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes directly, without the callback the back key goes through.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // finish runs only inside completed, so the activity stays open until the callback fires.
        onbackAd_fb_to_adex(new eternal_SingleInstance.SingleInstanceCallback() {
            @Override
            public void completed() {
                finish();
            }
        });


    }
}
