/*
 * Explains one usage category in a dialog. The category name passed under "categoryName" is
 * matched against five string resources, and the match sets both the turtle icon and the
 * description text, reusing the answer dialog layout. OK dismisses the dialog through the
 * ButterKnife binding.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltezo.appusagemanagetrack.R;

public class eternal_CategoryDescriptionDialog extends DialogFragment {
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.eternal_turtle_answer_dialog, container);
        ButterKnife.bind(this, view);

        ImageView icon=view.findViewById(R.id.turtoise_image);
        // In this layout the answer view carries the category description.
        TextView categoryDescriptionTxt=view.findViewById(R.id.answer);

        Bundle bundle=getArguments();
        String categoryName=bundle.getString( "categoryName");

        // Names are compared case-insensitively with the same resources
        // eternal_AddictionCategoryFragment puts in the bundle, so both sides stay in step when
        // the strings change. A null or unmatched name leaves the layout's default icon and text.
        if(categoryName!=null){
            if(categoryName.equalsIgnoreCase(getResources().getString(R.string.addicted))){
                icon.setImageDrawable(getResources().getDrawable(R.drawable.super_addict_turtle));
                categoryDescriptionTxt.setText(getResources().getString(R.string.addicted_description));
            }
            else if(categoryName.equalsIgnoreCase(getResources().getString(R.string.obsessed))){
                icon.setImageDrawable(getResources().getDrawable(R.drawable.insane_turtle));
                categoryDescriptionTxt.setText(getResources().getString(R.string.obessed_description));
            }
            else if(categoryName.equalsIgnoreCase(getResources().getString(R.string.dependent))){
                icon.setImageDrawable(getResources().getDrawable(R.drawable.socialist_turtle));
                categoryDescriptionTxt.setText(getResources().getString(R.string.dependent_description));
            }
            else if(categoryName.equalsIgnoreCase(getResources().getString(R.string.habitual))){
                icon.setImageDrawable(getResources().getDrawable(R.drawable.sane_turtle));
                categoryDescriptionTxt.setText(getResources().getString(R.string.habitual_description));
            }
            else if(categoryName.equalsIgnoreCase(getResources().getString(R.string.craver))){
                // The craver category pairs with the anti-socialist turtle, matching the
                // fragment's antiSocialist card that opens it.
                icon.setImageDrawable(getResources().getDrawable(R.drawable.anti_socialist_turtle));
                categoryDescriptionTxt.setText(getResources().getString(R.string.craver_description));
            }

        }


        return view;
    }

    @OnClick(R.id.okButton)
    public void okButtonClicked() {
        dismiss();
    }
}
