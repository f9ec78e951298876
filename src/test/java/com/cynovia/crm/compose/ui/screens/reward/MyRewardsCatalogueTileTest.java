package com.cynovia.crm.compose.ui.screens.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList;
import com.cynovia.crm.common.views.activities.catalogue.NewCatalogueDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A catalogue tile opens the reward's detail with the reward. */
@Config(qualifiers = "w360dp-h640dp")
public class MyRewardsCatalogueTileTest extends FlowTest {

    @Test
    public void aTileOpensTheRewardWithThePoints() throws Exception {
        signIn("6281234567890");
        step("viewRewards");
        tapText("Catalogue");
        await(() -> MyRewardsFragmentTest.texts(top(), new ArrayList<>()).containsAll(List.of("800 pts", "Free coffee")));
        tapText("Free coffee");
        assertEquals(NewCatalogueDetailActivity.class, at.getClass());
        assertEquals("Free coffee", ((RewardList) at.getIntent().getParcelableExtra("catalogue")).getTitle());
        // The BonusLink balance goes along only where BonusLink is on (not in this config).
        assertTrue(at.getIntent().hasExtra("blTotalPoints"));
    }
}
