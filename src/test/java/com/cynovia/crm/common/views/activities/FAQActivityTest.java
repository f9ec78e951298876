/*
 * Walks from the account tab's Help row into the FAQ. The test checks the topic names in order,
 * then one topic's questions in display order, then the answer text of one question. Each step
 * taps a row by index and reads the list that the next screen shows.
 */
package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cynovia.crm.FlowTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** FAQ-LIST, FAQ-NAME and FAQ-DETAIL: from the help list's FAQ row to one answer. */
public class FAQActivityTest extends FlowTest {

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The names the FAQ list shows, top to bottom. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Counts only the rows the list has laid out, not the adapter's items, so the FAQ lists
        // must fit on screen.
        for (int i = 0; i < ((androidx.recyclerview.widget.RecyclerView) view("content_recycler_view")).getChildCount(); i++) {
            names.add(text("lblFaqName#" + i));
        }
        return names;
    }

    @Test
    public void theFaqListsTheTopicsInOrderAndATopicsQuestionsInDisplayOrderUpToAnAnswer() throws Exception {
        signIn("6281234567890");
        step("viewProfile");
        int row = 0;
        while (!"Help".equals(text("lblProfileItem#" + row))) row++;
        step("lblProfileItem#" + row);
        step("feat_title#0");
        assertEquals(FAQActivity.class, at.getClass());
        assertEquals("FAQ", text("title"));
        assertEquals(List.of("Your account", "Points and rewards", "Paying at the pump"), names());

        // Index 1 is the second topic, "Points and rewards".
        step("lblFaqName#1");
        assertEquals(FAQNameActivity.class, at.getClass());
        assertEquals("Points and rewards", text("title"));
        assertEquals(List.of("When do my points expire?", "How do I earn points?", "Can I give my points to someone else?"), names());

        step("lblFaqName#1");
        assertEquals(FAQDetailActivity.class, at.getClass());
        assertEquals("How do I earn points?", text("title"));
        // The answer is trimmed so that whitespace around the rendered text does not fail the
        // match.
        assertEquals("You earn points on every qualifying fill-up.", text("lblWebViewFAQ").trim());
    }
}
