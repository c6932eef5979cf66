/*
 * Shows FAQ entries in a RecyclerView, one row per entry with its id and question text, and opens
 * a dialog with the entry's answer when a row is tapped. Each row's views are looked up once in
 * ContentView and filled per position in onBindViewHolder from the list passed in. The list is
 * held by reference, so a caller that changes it must notify the adapter itself. The Activity
 * supplies the fragment manager that shows the answer dialog.
 */
package com.teltezo.appusagemanagetrack.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.eternal_fragment.eternal_AnswerDialog;
import com.teltezo.appusagemanagetrack.pojo.FaqPojo;

import java.util.List;

public class eternal_FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FaqPojo> faqPojoList;
    private Activity activity;

    public eternal_FaqAdapter(List<FaqPojo> faqPojoList, Activity activity) {
        this.activity=activity;
        this.faqPojoList = faqPojoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eternal_question_row, parent, false);
        return new ContentView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentView contentView;
        contentView = (ContentView) holder;
        // faqPojo is final so the click listener below captures this row's entry; the listener is
        // replaced on every bind, so a recycled row opens the answer of the entry it currently
        // shows.
        final FaqPojo faqPojo = faqPojoList.get(position);
        contentView.questionText.setText(faqPojo.getQuestion());
        // The entry's id is used as the question number, so numbering follows the ids and not the
        // row position.
        contentView.questionNumber.setText(String.valueOf(faqPojo.getId()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eternal_AnswerDialog answerDialog=new eternal_AnswerDialog();
                Bundle bundle=new Bundle();
                // The answer reaches the dialog only through this "faqAnswer" key, which the
                // dialog must read back under the same name.
                bundle.putString("faqAnswer",faqPojo.getAnswer());
                answerDialog.setArguments(bundle);
                // Shown through the Activity's platform fragment manager under the tag "Faq".
                answerDialog.show(activity.getFragmentManager(),"Faq");
            }
        });

    }

    @Override
    public int getItemCount() {
        return faqPojoList.size();
    }

    public static class ContentView extends RecyclerView.ViewHolder {

        private TextView questionNumber;
        private TextView questionText;

        ContentView(View itemView) {
            super(itemView);
            // Lookups run once per holder, so later binds reuse these references instead of
            // searching the row again.
            questionNumber=itemView.findViewById(R.id.question_number);
            questionText=itemView.findViewById(R.id.question_tv);
        }
    }
}
