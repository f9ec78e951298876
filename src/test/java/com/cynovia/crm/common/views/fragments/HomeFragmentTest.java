package com.cynovia.crm.common.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.R;
import com.cynovia.crm.common.views.activities.ProfileListActivity;
import com.cynovia.crm.common.views.payment.ManagePaymentActivity;
import com.cynovia.crm.indonesia.views.activities.DashboardActivity;
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity;
import com.cynovia.crm.common.model.response.promo.Promotion;
import com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity;
import com.cynovia.crm.common.views.voc.VOCActivity;

import org.junit.Test;

import app.resources.ViewIds;
import stubs.StandInServer;

/** HOME-FEED: the home tab's cards, in the order of the country's home config on the stand-in. */
public class HomeFragmentTest extends FlowTest {

    /** The text of the shown view of that id that has one (a list may hold a card bound earlier and one not yet bound). */
    private String text(String id) {
        await(() -> shownText(id) != null);
        return shownText(id);
    }

    private String shownText(String id) {
        for (int i = 0; ; i++) {
            TextView v;
            try {
                v = (TextView) view(id + "#" + i);
            } catch (IndexOutOfBoundsException none) {
                return null;
            }
            if (v.getText().length() > 0) return v.getText().toString();
        }
    }

    /** What a tap on that card starts. */
    private Intent tap(String id) {
        view(id).performClick();
        idle();
        return shadowOf(at).getNextStartedActivity();
    }

    /** The screen a tap on that card opens. */
    private String opened(String id) {
        return tap(id).getComponent().getClassName();
    }

    /** The intent, once it is checked to open the offer screen. */
    private static Intent offer(Intent next) {
        assertEquals(NewOfferDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** HOME-INCOMPLETE-PROFILE: only the steps the member still lacks (Budi has an email, no birth date); a tap opens the profile. */
    @Test
    public void theIncompleteProfileCardOffersWhatIsMissing() throws Exception {
        signIn("6281234567890");
        // Once the rewards have loaded too (the birth date step hides while they load).
        settle();
        assertEquals("Complete your profile", text("tvIncompleteProfile"));
        assertEquals("Add your date of birth", text("tvPaymentType"));
        assertEquals(1, ((RecyclerView) view("rvProfile")).getAdapter().getItemCount());
        assertEquals(ProfileDetailActivity.class.getName(), opened("cdCompleteAction"));
    }

    /** HOME-INCOMPLETE-PROFILE, Indonesia's payments on: Agus has no payment method, so the card offers one; its tap opens the payment set-up. */
    @Test
    public void aMemberWithoutAPaymentMethodIsOfferedOne() throws Exception {
        signIn("6281366666666");
        await(() -> row("tvPaymentType", "Add a payment method") >= 0);
        assertEquals("Complete your profile", text("tvIncompleteProfile"));
        assertEquals("com.cynovia.crm.common.views.payment.ManagePaymentActivity",
                opened("cdCompleteAction#" + row("tvPaymentType", "Add a payment method")));
    }

    /** The index of the shown view of that id that shows that text, else -1. */
    private int row(String id, String text) {
        for (int i = 0; ; i++) {
            try {
                if (text.contentEquals(((TextView) view(id + "#" + i)).getText())) return i;
            } catch (IndexOutOfBoundsException none) {
                return -1;
            }
        }
    }

    /** HOME-SURVEY: shown to a member whose survey_flag is "tile"; a face is sent on to the survey and the flag is cleared. */
    @Test
    public void theSurveyCardSendsTheChosenFaceOnAndIsDone() throws Exception {
        signIn("6590001111");
        assertEquals("How was your last visit?", text("tvQuestion"));
        Intent next = tap("em_happy");
        assertEquals(VOCActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("emojiClickedIndex", 0));
        await(() -> "false".equals(field("6590001111", "custom_fields", "survey_flag")));
    }

    /** HOME-BANNER-SLIDER: one dot per banner, the first banner shown; a tap on it opens its deeplink (app://user_profile). */
    @Test
    public void theBannerSliderShowsTheFirstBannerAndOpensItsDeeplink() throws Exception {
        signIn("6281234567890");
        await(() -> view("slidingViewPager") != null);
        assertEquals(2, ((ViewGroup) view("pager_dots")).getChildCount());
        RecyclerView pages = (RecyclerView) ((ViewPager2) view("slidingViewPager")).getChildAt(0);
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ProfileDetailActivity.class.getName(), started(at));
    }

    /** HOME-PROFILE-HEADER: the member's first name; a tap on the ring opens the profile. */
    @Test
    public void theProfileHeaderNamesTheMemberAndOpensTheProfile() throws Exception {
        signIn("6281234567890");
        assertEquals("Budi", text("tvName"));
        assertEquals(ProfileDetailActivity.class.getName(), opened("circularLayout"));
    }

    /** HOME-SURVEY: closing the survey clears the flag on the stand-in and the card leaves the feed. */
    @Test
    public void closingTheSurveyRemovesIt() throws Exception {
        signIn("6590001111");
        text("tvQuestion");
        view("ivClose").performClick();
        await(() -> "false".equals(field("6590001111", "custom_fields", "survey_flag")) && view("tvQuestion") == null);
    }

    /** HOME-SURVEY: Singapore closes the survey of a member whose last transaction (Wei's, 45 days ago) is kMinNumberOfDaysForSurvey (30) days old. */
    @Test
    public void theSurveyIsClosedOnceTheLastTransactionIsOld() throws Exception {
        signIn("6590002222");
        await(() -> "false".equals(field("6590002222", "custom_fields", "survey_flag")) && view("tvQuestion") == null);
        assertEquals("Wei", text("tvName"));
    }

    /** HOME-FEATURED-OFFERS: the row's title and its offer card; a tap on the card opens that offer (app://rewards_detail=9201). */
    @Test
    public void aFeaturedOfferOpensTheOffer() throws Exception {
        signIn("6281234567890");
        assertEquals("Offers for you", text("tvOffers"));
        ViewGroup card = (ViewGroup) ((RecyclerView) view("rvOffers")).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Coffee: buy one, get one free", ((TextView) card.findViewById(ViewIds.tvTitle)).getText().toString());
        card.performClick();
        idle();
        assertEquals("9201", offer(shadowOf(at).getNextStartedActivity()).getStringExtra("offerId"));
    }

    /** HOME-TRACKER / OFFER-OPEN-MILESTONE: Budi's fuel tracker (2 of 5 visits) says what is left; a tap opens its offer. */
    @Test
    public void aTrackerShowsWhatIsLeftAndOpensItsOffer() throws Exception {
        signIn("6281234567890");
        assertEquals("Fill up 5 times, get 50 bonus points", text("lblOfferTitle"));
        assertEquals("3 more fill-ups to your reward", text("lblTrackerTitle"));
        assertEquals("9401", ((Promotion) offer(tap("llTrackerView")).getParcelableExtra("offer")).getPromotionId());
    }

    /** HOME-NEAREST-STATION: once the member allows location, the stand-in's nearest active station to where they are. */
    @Test
    public void allowingLocationShowsTheNearestStation() throws Exception {
        signIn("6281234567890");
        locateAt(-6.2250, 106.8300);
        allowLocation();
        await(() -> "Station Kuningan".equals(((TextView) view("lblStationNameHome")).getText().toString()));
        assertEquals("0.5 km", text("lblStationDistanceHome"));
        assertEquals("Nearest station", text("nearest_text"));
    }

    /** HOME-WHATSNEW / OFFER-OPEN-WHATSNEW: the what's-new card names its offer; a tap opens that offer from home. */
    @Test
    public void theWhatsNewCardOpensItsOffer() throws Exception {
        signIn("6281234567890");
        assertEquals("What's new", text("whats_new_text"));
        assertEquals("Coffee for two", text("lblPromoNameHome"));
        Intent next = offer(tap("promoViewHome"));
        assertEquals("9201", next.getStringExtra("offerId"));
        assertEquals(true, next.getBooleanExtra("isFromHome", false));
    }

    /**
     * HOME-POINTS-ONLY / HOME-REDEEM-POINTS / HOME-B2B: Budi's points history card opens his transactions and the redeem card
     * the rewards tab; with his payment methods loaded, his approved fleet card shows, and its View opens them and is kept as seen.
     */
    @Test
    public void thePointsHistoryRedeemAndFleetCardsOpenTheirScreens() throws Exception {
        signIn("6281234567890");
        assertEquals(ProfileListActivity.class.getName(), opened("pointsViewHome#1"));
        tapText("Redeem your points for gifts from the catalogue");
        assertEquals(R.id.viewRewards, ((DashboardActivity) at).bottomNavigationView2.getSelectedItemId());
        step("viewProfile");
        step("lblProfileItem#8");
        at.onBackPressed();
        settle();
        step("viewHome");
        assertEquals("Your fleet card XXXXXXXXXXXXX778899 is approved", text("banner_title"));
        step("banner_view");
        assertEquals(ManagePaymentActivity.class, at.getClass());
        await(() -> "APPROVED".equals(field("6281234567890", "custom_fields", "b2b_card_viewed")));
        // The list's second fetch (GlobalScope, 3 s later) ends here, not at the next test's stand-in.
        long first = StandInServer.lastRequestMillis();
        await(() -> StandInServer.lastRequestMillis() - first > 2000);
        settle();
    }

    /** HOME-FEED after a sign-out: a member of the other country gets that country's cards, not the cached ones. */
    @Test
    public void aMemberOfTheOtherCountryAfterASignOutGetsThatCountrysCards() throws Exception {
        signIn("6591234567");
        assertEquals("Refer a friend and you both earn bonus points", text("lblReferTitleHome"));
        // What the sign-out screen's button calls (it clears the task, so the dashboard does not come back).
        ((com.cynovia.crm.common.base.BaseActivity) at).restartToSplash();
        settle();
        signIn("6281234567890");
        assertEquals("Offers for you", text("tvOffers"));
    }

    /** HOME-REFER: a refer card with no colours configured shows its dark title on a white card, not on the title's own colour. */
    @Test
    public void aReferCardWithoutColoursKeepsItsTitleReadable() throws Exception {
        signIn("6591234567");
        text("lblReferTitleHome");
        android.view.View card = view("referralViewHome");
        android.view.View row = card;
        while (!(row.getParent() instanceof RecyclerView)) row = (android.view.View) row.getParent();
        app.home.holder.ReferHolder holder = (app.home.holder.ReferHolder) ((RecyclerView) row.getParent()).getChildViewHolder(row);
        holder.bind(new com.google.gson.Gson().fromJson(
                "{\"type\":\"refferal\",\"title\":\"Refer a friend\",\"subtitle\":\"and you both earn bonus points\"}",
                com.cynovia.crm.common.model.response.config.DataXV2.class));
        assertEquals(android.graphics.Color.WHITE,
                ((androidx.cardview.widget.CardView) card).getCardBackgroundColor().getDefaultColor());
    }
}
