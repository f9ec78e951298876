package com.cynovia.crm.common.views.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.indonesia.views.activities.DashboardActivity;
import com.cynovia.crm.indonesia.views.activities.NotificationActivity;

import org.junit.Test;

/** SETTINGS, SETTINGS-CLICKS, LANGUAGE-SELECT from settings: the menu the home tab's promo card (app://setting) opens. */
public class SettingsMenuActivityTest extends FlowTest {

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The member signed in -> home tab's "Your notifications" card -> settings. */
    private void settings(String mobile) throws Exception {
        signIn(mobile);
        step("CdGenericView");
        assertEquals(SettingsMenuActivity.class, at.getClass());
    }

    /** Indonesia: two languages and the AB flag kDeleteAccountEnabled, so all three rows; notifications opens its screen. */
    @Test
    public void theRowsFollowTheCountryAndNotificationsOpensItsScreen() throws Exception {
        settings("6281234567890");
        assertEquals("Settings", text("title"));
        assertEquals("Language", text("btnLanguage"));
        assertEquals(View.VISIBLE, view("btnLanguage").getVisibility());
        assertEquals("Notifications", text("btnNotifications"));
        assertEquals("Delete account", text("btnNDeleteAccount"));
        assertEquals(View.VISIBLE, view("btnNDeleteAccount").getVisibility());
        step("btnNotifications");
        assertEquals(NotificationActivity.class, at.getClass());
    }

    /** Singapore (no delete flag): English -> 中文 in the language list; the list and then settings show the Chinese strings; back then goes to the account tab. */
    @Test
    public void theLanguageChosenInSettingsShowsItsStrings() throws Exception {
        settings("6591234567");
        assertEquals(View.GONE, view("btnNDeleteAccount").getVisibility());
        step("btnLanguage");
        assertEquals(LanguageActivity.class, at.getClass());
        assertEquals("Preferred language", text("title"));
        step("language_view#1");
        assertEquals("首选语言", text("title"));
        at.onBackPressed();
        settle();
        assertEquals(SettingsMenuActivity.class, at.getClass());
        assertEquals("设置", text("title"));
        assertEquals("语言", text("btnLanguage"));
        assertEquals("通知", text("btnNotifications"));
        // With the language changed, back goes to the dashboard's account tab.
        at.onBackPressed();
        settle();
        assertEquals(DashboardActivity.class, at.getClass());
        assertEquals("Mei", text("txtViewEditAcc"));
    }
}
