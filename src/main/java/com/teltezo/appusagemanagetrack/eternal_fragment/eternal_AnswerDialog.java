/*
 * Shows a FAQ answer passed under the "faqAnswer" argument in the turtle answer dialog layout, and
 * closes when OK is tapped; ButterKnife.bind links that button to okButtonClicked.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltezo.appusagemanagetrack.R;

public class eternal_AnswerDialog extends DialogFragment {
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.eternal_turtle_answer_dialog, container);
        ButterKnife.bind(this, view);

        TextView answerTxt=view.findViewById(R.id.answer);
        Bundle bundle=getArguments();
        String answer=bundle.getString( "faqAnswer");

        // A missing answer leaves the layout's own text in place.
        if(answer!=null){
            answerTxt.setText(answer);
        }


        return view;
    }

    @OnClick(R.id.okButton)
    public void okButtonClicked() {
        dismiss();
    }
}
