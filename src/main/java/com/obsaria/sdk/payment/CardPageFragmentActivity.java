package com.obsaria.sdk.payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import listener.CardPageExpiryListener;
import listener.CardPageTextWatcher;

import res.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class CardPageFragmentActivity extends Fragment {

    /**
     * Instance to hold bundle data provided from start activity
     */
    public Bundle arguments;

    /**
     * Instance of {@code EditText} to enter and validate card holder name
     */
    public EditText cardHolderEdit;

    /**
     * Instance of {@code EditText} to enter card number
     */
    public EditText cardNumberEdit;

    public Spinner yearSpinner;

    /**
     * Instance of {@code Spinner} to display values for expiry month
     */
    public Spinner monthSpinner;

    /**
     * Instance of {@code ArrayList<String>} containing months of year in required string format
     */
    public ArrayList monthItems;

    /**
     * Instance of {@code ArrayList<String>} containing years to display in {@code yearSpinner} as year of expiry
     */
    public ArrayList yearItems;

    /**
     * Represent current year
     */
    public int currentYear;

    /**
     * Represent current month
     */
    public int currentMonth;

    /**
     * Instance of {@code ImageView} to show if card belongs to {@code VISA} type card
     */
    public ImageView visaImage;

    /**
     * Set to true if current card is a visa type
     */
    public boolean isVisa;

    /**
     * Instance of {@code ImageView} to show if card belongs to {@code MASTERCARD} type card
     */
    public ImageView mastercardImage;

    /**
     * Set to true if current card is a mastercard type
     */
    public boolean isMastercard;

    public boolean cvvOptional;
    public boolean cardHolderOptional;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Method called for every cardNumberEdit text field changes to check card type
     * Additionally, set images according to validated card type
     */
    public final void detectCardType(String number) {

        isVisa = false;
        isMastercard = false;

        if (number == null) {
            try {
                cardNumberEdit.setError("Invalid Card");
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {

            String test = number.substring(0, 1);

            switch (test) {
                case "4":	// card type is VISA
                    isVisa = true;
                    break;

                case "5":	// card type is MASTERCARD
                case "2":
                    isMastercard = true;
                    break;
            }

            visaImage.setImageResource(isVisa ? R.drawable.visa : R.drawable.visa_in);
            mastercardImage.setImageResource(isMastercard ? R.drawable.mastercard : R.drawable.mastercard_in);
        }
    }

    /**
     * Compares the selected expiry month and year with the current ones
     *
     * @return {@code true} if a month and a year are selected and they are not before the current
     *      month and year, {@code false} otherwise
     */
    public static boolean isExpiryValid(CardPageFragmentActivity activity) {
        if (activity.monthSpinner.getSelectedItemPosition() > DEFAULT_FLAG
                && activity.yearSpinner.getSelectedItemPosition() > DEFAULT_FLAG) {

            int month = Integer.parseInt(activity.monthSpinner.getSelectedItem().toString());
            int year = Integer.parseInt(activity.yearSpinner.getSelectedItem().toString());

            if (year > activity.currentYear || (year == activity.currentYear && month >= activity.currentMonth)) return true;
            else return false;
        } else return false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        java.util.Objects.requireNonNull(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View myView = inflater.inflate(R.layout.fragment_card_page, container, false);
        return myView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ProgressDialog progressDialog = new ProgressDialog(getActivity());

        //set current date and time, and timezone to GMT +8
        TimeZone thisZone = TimeZone.getTimeZone("GMT+8");
        if (thisZone.getRawOffset() != 8 * 3600 * 1000)
            System.exit(0);
        TimeZone tz = new SimpleTimeZone(thisZone.getRawOffset(), thisZone.getID());
        Calendar cal = new GregorianCalendar(tz);
        currentYear = cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH) + 1;

        arguments = getArguments();
        cvvOptional = arguments != null && arguments.getBoolean("CVVOptional");
        cardHolderOptional = arguments != null && arguments.getBoolean("CardHolderOptional");

        visaImage = (ImageView) view.findViewById(R.id.visaImageView);
        mastercardImage = (ImageView) view.findViewById(R.id.mastercardImageView);
        detectCardType("0");

        if (!cardHolderOptional) {
            cardHolderEdit = (EditText) view.findViewById(R.id.cardHolderNameEditText);
            cardHolderEdit.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(30) });
        }

        cardNumberEdit = (EditText) view.findViewById(R.id.cardNumberEditText);
        cardNumberEdit.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(22) });

        if (!cvvOptional) {
            EditText cvvEdit = (EditText) view.findViewById(R.id.cardCVVEditText);
            cvvEdit.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(5) });
        }

        //populate months
        monthItems = new ArrayList<String>();
        //first row for month spinner is DEFAULT title
        monthSpinner = (Spinner) view.findViewById(R.id.monthSpinner);
        monthItems.add(getString(R.string.eghl_card_exp_date_mm));

        for (int i = 1; i < 13; i++)
            monthItems.add(String.format("%02d", i));

        //spinner for month
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, monthItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(adapter);

        //populate years
        yearItems = new ArrayList<String>();
        //first row for year spinner is DEFAULT title
        yearSpinner = (Spinner) view.findViewById(R.id.yearSpinner);
        yearItems.add(getString(R.string.eghl_card_exp_date_yy));

        for (int i = 0; i < 16; i++)
            yearItems.add(String.valueOf(currentYear + i));

        //spinner for year
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, yearItems);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(adapter2);

        progressDialog = new ProgressDialog(getActivity());

        if (!cardHolderOptional)
            cardHolderEdit.addTextChangedListener(new CardPageTextWatcher(this, 0));
        cardNumberEdit.addTextChangedListener(new CardPageTextWatcher(this));
        monthSpinner.setOnItemSelectedListener(new CardPageExpiryListener(this, 0));
        yearSpinner.setOnItemSelectedListener(new CardPageExpiryListener(this, 1));
    }
}
