/*
 * The FAQ screen must list every question from faq_question_list, each preceded by its 1-based
 * number. Tapping the third row must open the answer dialog with the matching faq_answer_list
 * entry, and OK must close it.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.eternal_TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class eternal_FAQActivityTest {
    @Test
    public void listsQuestionsAndTapShowsMatchingAnswer() {
        eternal_FAQActivity faq = Robolectric.buildActivity(eternal_FAQActivity.class).setup().get();
        String[] questions = faq.getResources().getStringArray(R.array.faq_question_list);
        RecyclerView list = faq.findViewById(R.id.content_list);
        // A layout pass makes the rows exist; the 1920-pixel height must fit every question for
        // the whole-string comparison to hold.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String expected = "";
        // For two questions this builds "1\nQ1\n2\nQ2\n" from their texts.
        for (int i = 0; i < questions.length; i++) expected += (i + 1) + "\n" + questions[i] + "\n";
        assertEquals(expected, eternal_TestHost.texts(list));

        // Child 2 is the third question, so answer index 2 is expected.
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog answer = ((eternal_AnswerDialog) faq.getFragmentManager().findFragmentByTag("Faq")).getDialog();
        assertEquals(faq.getResources().getStringArray(R.array.faq_answer_list)[2], ((TextView) answer.findViewById(R.id.answer)).getText().toString());
        // Clicks OK, then idles so the dismissal is processed before isShowing is read.
        answer.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(answer.isShowing());
    }
}
