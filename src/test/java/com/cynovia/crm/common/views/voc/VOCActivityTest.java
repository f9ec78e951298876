package com.cynovia.crm.common.views.voc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.enums.InfoScreens;
import com.cynovia.crm.india.views.activities.InfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubs.StandInServer;

/** VOC-SURVEY: the visit survey from the home tab's survey card, answered on both pages and sent. */
public class VOCActivityTest extends FlowTest {

    private static final String MOBILE = "6590001111";

    /** The view of that id on the survey's page (0 or 1). */
    private View onPage(int page, String id) {
        // Finds the page's fragment by the tag "f" plus the page index; a missing fragment fails
        // here with a null pointer, and requireView throws if the fragment has no view yet.
        View root = ((FragmentActivity) at).getSupportFragmentManager().findFragmentByTag("f" + page).requireView();
        // Resolves the id by its resource name at run time, so a renamed id fails only when the
        // test runs.
        return root.findViewById(at.getResources().getIdentifier(id, "id", at.getPackageName()));
    }

    private String text(int page, String id) {
        return ((TextView) onPage(page, id)).getText().toString();
    }

    /** The n-th answer button of a page's follow-up question. */
    private TextView answer(int page, int n) {
        // n indexes the RecyclerView's attached children, not adapter positions, so it only
        // reaches rows already laid out.
        return (TextView) ((androidx.recyclerview.widget.RecyclerView) onPage(page, "rvItems")).getChildAt(n).findViewById(
                at.getResources().getIdentifier("btnItem", "id", at.getPackageName()));
    }

    @Test
    public void theSurveyIsAnsweredOnBothPagesAndTheAnswersAreStored() throws Exception {
        signIn(MOBILE);
        // The face appears only after sign-in has reached the home tab, so the test waits for it
        // before clicking.
        await(() -> view("em_happy") != null);
        view("em_happy").performClick();
        settle();
        assertEquals(VOCActivity.class, at.getClass());

        // Page 1: the face chosen on the home card, the last visit's station, what was liked.
        await(() -> text(0, "tvQuestion").equals("What did you like?"));
        assertEquals("Your visit to Station Orchard", text(0, "tvHeader"));
        assertEquals("Good", text(0, "tvEmojiSatisfaction"));
        assertEquals("Skip", ((TextView) view("btnSkip")).getText().toString());
        // Continue stays disabled until an answer is picked, and the click below turns it on.
        assertFalse(view("btnContinue").isEnabled());
        assertEquals("Clean station", answer(0, 1).getText().toString());
        answer(0, 1).performClick();
        settle();
        assertTrue(view("btnContinue").isEnabled());
        step("btnContinue");

        // Page 2: another face, its own question, an answer.
        onPage(1, "em_hearts").performClick();
        settle();
        assertEquals("What did you like in the shop?", text(1, "tvQuestion"));
        assertEquals("Loved it", text(1, "tvEmojiSatisfaction"));
        answer(1, 0).performClick();
        settle();
        step("btnContinue");

        assertEquals(InfoActivity.class, at.getClass());
        assertEquals(InfoScreens.SURVEY_COMPLETED, at.getIntent().getSerializableExtra("screenType"));
        JsonObject sent = StandInServer.customer(MOBILE).getAsJsonArray("surveys").get(0).getAsJsonObject();
        assertEquals(7001, sent.get("surveyId").getAsInt());
        assertEquals("SG-TXN-5001", sent.get("transactionId").getAsString());
        JsonObject answers = sent.getAsJsonObject("answers");
        assertEquals("4", answers.get("101").getAsString());
        // Single answers arrive as strings, while multi-select answers arrive as JSON arrays of
        // strings, so these compare the array's JSON text.
        assertEquals("[\"2\"]", answers.get("102").toString());
        assertEquals("5", answers.get("104").getAsString());
        assertEquals("[\"1\"]", answers.get("105").toString());
    }
}
