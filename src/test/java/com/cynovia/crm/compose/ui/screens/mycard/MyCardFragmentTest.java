package com.cynovia.crm.compose.ui.screens.mycard;

import static org.junit.Assert.assertTrue;

import com.cynovia.crm.FlowTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** MYCARD-VIEW: the My card tab of a signed-in member. */
public class MyCardFragmentTest extends FlowTest {

    @Test
    public void aMemberWithoutRewardsSeesTheEmptyRow() throws Exception {
        signIn("6281234567890");
        step("viewMyCard");
        List<String> texts = composeTexts(top(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("No rewards yet"));
    }
}
