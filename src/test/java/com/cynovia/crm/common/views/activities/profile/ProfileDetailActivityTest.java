package com.cynovia.crm.common.views.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.views.activities.GovernanceActivity;
import com.cynovia.crm.common.views.activities.address.ProfileAddressActivity;
import com.cynovia.crm.india.views.activities.InfoActivity;
import com.cynovia.crm.indonesia.views.activities.DateOfBirthActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * PROFILE-DETAILS and PROFILE-EDIT-FIELD from the account tab's personal information row: the
 * member's values under the profile config's labels, each row opening its editor, the edit saved
 * at the stand-in and shown on return; PROFILE-ADDRESS, PROFILE-DELETE-ADDRESS and GOVERNANCE.
 */
public class ProfileDetailActivityTest extends FlowTest {

    private static final String MOBILE = "6281234567890";

    /** Budi signed in, the account tab, its personal information row. */
    private void openDetails() throws Exception {
        signIn(MOBILE);
        step("viewProfile");
        step("lblProfileItem#0");
        assertEquals(ProfileDetailActivity.class, at.getClass());
    }

    /** Back on the details once the editor over them closed (the harness resumed them). */
    private void backOnTheDetails() {
        assertEquals(visited.toString(), ProfileDetailActivity.class, at.getClass());
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String helper(String layoutId) {
        return String.valueOf(((TextInputLayout) view(layoutId)).getHelperText());
    }

    /** The snackbar's message on the current screen. */
    private String message() {
        return ((TextView) ((com.cynovia.crm.common.base.BaseActivity) at).snackbar.getView()
                .findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /** That view of the address section, the sections scrolled down to it as a finger does. */
    private View address(String id) {
        RecyclerView sections = (RecyclerView) view("prof_rsv_view");
        sections.scrollToPosition(1);
        idle();
        assertEquals("Address", ((TextView) sections.findViewHolderForAdapterPosition(1).itemView.findViewById(
                at.getResources().getIdentifier("field_info_text", "id", at.getPackageName()))).getText().toString());
        return sections.findViewHolderForAdapterPosition(1).itemView.findViewById(at.getResources().getIdentifier(id, "id", at.getPackageName()));
    }

    private void tap(View v) throws Exception {
        v.performClick();
        settle();
    }

    /** That row of a drop-down picked from its open list, as a tap on the row does. */
    private void choose(String id, int row) {
        android.widget.AutoCompleteTextView field = (android.widget.AutoCompleteTextView) view(id);
        field.showDropDown();
        idle();
        field.setListSelection(row);
        field.performCompletion();
        idle();
    }

    /** Typed key by key, as the keyboard sends it (each key passes the field's filters). */
    private void type(String id, String keys) {
        TextView field = (TextView) view(id);
        field.setText("");
        for (char c : keys.toCharArray()) ((android.widget.EditText) field).append(String.valueOf(c));
    }

    @Test
    public void theDetailsShowTheMembersSeededValuesUnderTheConfigsLabels() throws Exception {
        openDetails();
        assertEquals("Edit details", text("title"));
        assertEquals("Personal information", text("field_info_text#0"));
        assertEquals("Budi", text("edit_text#0"));
        assertEquals("Last name*", String.valueOf(((TextInputLayout) view("text_layout#3")).getHint()));
        assertEquals("Santoso", text("edit_text#3"));
        assertEquals("bud*********@ex*****.com", text("edit_text#4"));
        assertEquals("+62 81234567890", text("edit_text#5"));
        assertEquals("", text("edit_text#6"));
        assertEquals("Male", text("edit_text#7"));
    }

    /**
     * The date of birth and the gender open their editor
     * (RedeemAndProfileNavigation.openDetailEditor); each is saved and shown.
     */
    @Test
    public void aDateOfBirthAndAGenderAreSavedAtTheStandInAndShown() throws Exception {
        openDetails();
        step("edit_text#6");
        assertEquals(DateOfBirthActivity.class, at.getClass());
        ((TextView) view("edDateOfBirthDoB")).setText("12/04/1990");
        step("btnSaveDoB");
        assertEquals("1990-04-12 00:00:00", field(MOBILE, "extended_fields", "dob"));
        backOnTheDetails();
        assertEquals("12/04/1990", text("edit_text#6"));
        assertEquals("Your changes are saved", message());

        step("edit_text#7");
        assertEquals("Male", text("ddBirthMonth"));
        choose("ddBirthMonth", 1);
        step("btnSaveDoB");
        assertEquals("Female", field(MOBILE, "extended_fields", "gender"));
        backOnTheDetails();
        assertEquals("Female", text("edit_text#7"));
    }

    /** The editor checks the age limit of the country (17) before it sends anything. */
    @Test
    public void aDateOfBirthUnderTheCountrysAgeLimitIsNotSent() throws Exception {
        openDetails();
        step("edit_text#6");
        Calendar tenYearsAgo = Calendar.getInstance();
        tenYearsAgo.add(Calendar.YEAR, -10);
        ((TextView) view("edDateOfBirthDoB")).setText(new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(tenYearsAgo.getTime()));
        step("btnSaveDoB");
        assertEquals("You must be at least 17 years old", helper("layoutDateOfBirthDoB"));
        assertEquals(DateOfBirthActivity.class, at.getClass());
        assertNull(field(MOBILE, "extended_fields", "dob"));
    }

    /** The address editor's fields come from the AB config; Budi's stored address is updated, shown, then deleted. */
    @Test
    public void anAddressIsSavedShownAndDeleted() throws Exception {
        openDetails();
        tap(address("edit_text"));
        assertEquals(ProfileAddressActivity.class, at.getClass());
        assertEquals("Indonesia", text("editText#3"));
        type("editText#0", "Jl. Merdeka 10");
        type("editText#2", "40132");
        step("btnContinue");
        assertEquals("Jl. Merdeka 10||Jakarta||40132||Indonesia", field(MOBILE, "custom_fields", "address"));
        assertEquals(InfoActivity.class, at.getClass());
        assertEquals("Address updated", text("lblTitleInfo"));
        step("btnInfo");
        backOnTheDetails();
        assertEquals("Your changes are saved", message());
        assertEquals("Jl. Merdeka 10, Jakarta, 40132, Indonesia", ((TextView) address("edit_text")).getText().toString());

        tap(address("edit_img"));
        assertEquals("Delete address", text("dialog_Title"));
        step("yesButton");
        assertEquals("", field(MOBILE, "custom_fields", "address"));
        assertEquals("", ((TextView) address("edit_text")).getText().toString());
        assertEquals("Your address is deleted", message());
    }

    /** Save is offered only for a changed, valid address (Budi's stored one is not): mandatory fields filled, a postcode of 5 digits. */
    @Test
    public void theAddressEditorOffersSaveOnlyForAValidChangedAddress() throws Exception {
        openDetails();
        tap(address("edit_text"));
        assertFalse(view("btnContinue").isEnabled());
        type("editText#0", "Jl. Merdeka 10");
        type("editText#2", "40a1");
        assertEquals("401", text("editText#2"));
        assertFalse(view("btnContinue").isEnabled());
        type("editText#2", "40132");
        assertTrue(view("btnContinue").isEnabled());
        type("editText#0", "");
        assertFalse(view("btnContinue").isEnabled());
        assertEquals("Jl. Sudirman 1||Jakarta||10220", field(MOBILE, "custom_fields", "address"));
    }

    /** GOVERNANCE: the province picked from the CMS list is saved as the config's custom field and shown. */
    @Test
    public void aProvinceFromTheListIsSavedAndShown() throws Exception {
        openDetails();
        step("edit_text#8");
        assertEquals(GovernanceActivity.class, at.getClass());
        step("save_btn");
        assertEquals("Please choose your province", helper("drop_down_layout"));
        assertNull(field(MOBILE, "custom_fields", "governorate"));
        pick("drop_down", 0);
        assertEquals("Bali", text("drop_down"));
        step("save_btn");
        assertEquals("Bali", field(MOBILE, "custom_fields", "governorate"));
        backOnTheDetails();
        assertEquals("Bali", text("edit_text#8"));
        assertEquals("Your changes are saved", message());
    }
}
