package com.obsaria.sdk.payment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import listener.CardEntryClickListener;

import config.AppConfigHolder;

import core.PaymentManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import listener.CardInfoResponseListener;
import listener.CardNumberWatcher;
import listener.ExpirySelectionListener;
import listener.SaveCardCheckListener;

import provider.AppConfigProvider;

import request.TextRequest;

import res.R;

import util.PaymentUtils;

public class CardEntryActivity extends AppCompatActivity {
	
	/**
	 * Extras passed to this activity
	 */
	public Bundle extras;

	/**
	 * Instance of {@code EditText} to enter and validate card holder name
	 */
	public EditText cardHolderEdit;
	
	/**
	 * Instance of {@code EditText} to enter card number
	 */
	public EditText cardNumberEdit;
	
	/**
	 * Instance of {@code EditText} to enter card cvv
	 */
	public EditText cvvEdit;

    /**
     * Instance of {@code Button} to proceed with tokenization or payment
     */
    public Button proceedButton;
	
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
     * Instance of {@code CheckBox} for user to toggle on or off tokenization of payment method used
     */
    public CheckBox saveCardCheckBox;
	
	/**
	 * Set to {@code true} if the payment gateway URL is the secure pay page
	 */
	public boolean isSecurePayUrl;
	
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
	
	/**
     * Instance of {@code ProgressDialog} to display activity progress
     */
    public ProgressDialog progressDialog;
	
	public boolean hasToken;
	public boolean cvvOptional;
	public boolean cardHolderOptional;
	public boolean tokenizeRequired;
	
	public static final String[] queryParamKeys = new String[] {"CustEmail", "CustPhone", "ServiceID", "Token", "TokenType"};
	public static final String[] hashKeys = new String[] {"ServiceID", "CustEmail", "CustPhone", "Token"};

	/**
	 * Fills in the stored card details and locks the card fields
	 */
	public final void prefillCardDetails() {
		
		String cardHolder = extras.getString("CardHolder");
		cardHolderEdit.setText(cardHolder);
		cardHolderEdit.setEnabled(false);
		
		String cardNo = extras.getString("CardNo");
		if (cardNo.length() > 0) {
			String temp1 = cardNo.substring(0, 4);
			String temp2 = cardNo.substring(4, 8);
			String temp3 = cardNo.substring(8, 12);
			String temp4 = cardNo.substring(12);
			temp1 += "-" + temp2 + "-" + temp3 + "-" + temp4;
			
			cardNumberEdit.setText(temp1);
			String cardType = extras.getString("CardType");
			detectCardType(cardType);
		}
		cardNumberEdit.setEnabled(false);
		
		String cardExp = extras.getString("CardExp");
		if (cardExp.length() == 6) {
			monthSpinner.setSelection(monthItems.indexOf(cardExp.substring(4)));
			
			if (!yearItems.contains(cardExp.substring(0, 4)))
				yearItems.add(1, cardExp.substring(0, 4));
			yearSpinner.setSelection(yearItems.indexOf(cardExp.substring(0, 4)));
		}
		
		// hide the tokenize checkbox
		saveCardCheckBox.setVisibility(View.GONE);
		
		cardHolderEdit.clearFocus();
		cardNumberEdit.clearFocus();
		saveCardCheckBox.clearFocus();
		
		cardHolderEdit.setFocusable(false);
		cardNumberEdit.setFocusable(false);
		saveCardCheckBox.setFocusable(false);
	}
	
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
	public final boolean isExpiryValid() {
		if (monthSpinner.getSelectedItemPosition() > 0 && yearSpinner.getSelectedItemPosition() > 0) {
			 
			int month = Integer.parseInt(monthSpinner.getSelectedItem().toString());
			int year = Integer.parseInt(yearSpinner.getSelectedItem().toString());
			if (year > currentYear || (year == currentYear && month >= currentMonth)) return true;
			else return false;
		} else return false;
	}

	/**
	 * Default overridden lifecycle method, where data and UI initialisation is performed.
	 *
	 * @param savedInstanceState {@code Bundle} instance provided by parent class if available. Else it is
	 *                                         set to null
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_entry);
		
		extras = getIntent().getExtras();
		
        hasToken = extras.getString("TokenType").length() > 0 && extras.getString("Token").length() > 0;
		if (hasToken) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle("Loading");
			progressDialog.setMessage("Fetching card information...");
			progressDialog.setCancelable(false);
			progressDialog.show();
			
			AppConfigHolder requestManager = AppConfigProvider.get(getApplicationContext());
			String url = extras.getString("PaymentGateway");
			String dateTime = Long.valueOf(System.currentTimeMillis() / 1000).toString();
			
			StringBuilder textToHash = new StringBuilder();
			textToHash.append(extras.getString("Password"));
			for (String param : hashKeys)
				textToHash.append(extras.getString(param));
			String hash = PaymentUtils.computeHash(textToHash.append(dateTime).toString());
			
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String param : queryParamKeys)
                builder.appendQueryParameter(param, extras.getString(param));
            builder.appendQueryParameter("TransactionType", "SOPCard");
            builder.appendQueryParameter("DateTime", dateTime);
            builder.appendQueryParameter("sdk", getApplicationContext().getString(R.string.version_code));
            builder.appendQueryParameter("HashValue", hash);
            
            TextRequest request = new TextRequest(builder.build().toString(), new CardInfoResponseListener(this),
                    new CardInfoResponseListener(this));
            
            requestManager.enqueue(request);
		}
		
		tokenizeRequired = extras.getBoolean("TokenizeRequired");
		isSecurePayUrl = PaymentManager.getInstance().getPaymentUrl(this, extras).
				toLowerCase().equalsIgnoreCase("https://securepay.e-ghl.com/ipg/payment.aspx");
		
		//set current date and time, and timezone to GMT +8
        TimeZone thisZone = TimeZone.getTimeZone("GMT+8");
        if (thisZone.getRawOffset() != 8 * 3600 * 1000)
            System.exit(0);
        TimeZone tz = new SimpleTimeZone(thisZone.getRawOffset(), thisZone.getID());
        Calendar cal = new GregorianCalendar(tz);
        currentYear = cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH) + 1;
        
        visaImage = (ImageView) findViewById(R.id.visaImageView);
        mastercardImage = (ImageView) findViewById(R.id.mastercardImageView);
        detectCardType("0");
        
        cardHolderEdit = (EditText) findViewById(R.id.cardHolderNameEditText);
        cardHolderEdit.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(30) });
        cardNumberEdit = (EditText) findViewById(R.id.cardNumberEditText);
        cardNumberEdit.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(22) });
        cvvEdit = (EditText) findViewById(R.id.cardCVVEditText);
        cvvEdit.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(5) });
        
        //populate months
        monthItems = new ArrayList<String>();
        //first row for month spinner is DEFAULT title
        monthSpinner = (Spinner) findViewById(R.id.monthSpinner);
		monthItems.add(getString(R.string.eghl_card_exp_date_mm));
		
		for (int i = 1; i < 13; i++)
			monthItems.add(String.format("%02d", i));
		
        //spinner for month
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, monthItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(adapter);
        
        //populate years
        yearItems = new ArrayList<String>();
        //first row for year spinner is DEFAULT title
        yearSpinner = (Spinner) findViewById(R.id.yearSpinner);
        yearItems.add(getString(R.string.eghl_card_exp_date_yy));
        
        for (int i = 0; i < 16; i++)
            yearItems.add(String.valueOf(currentYear + i));
        
        //spinner for year
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, yearItems);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(adapter2);
        
        saveCardCheckBox = (CheckBox) findViewById(R.id.checkBox);
        saveCardCheckBox.setChecked(true);
        proceedButton = (Button) findViewById(R.id.proceedButton);
		
        cardNumberEdit.addTextChangedListener(new CardNumberWatcher(this, 0));
        monthSpinner.setOnItemSelectedListener(new ExpirySelectionListener(this, 0));
        yearSpinner.setOnItemSelectedListener(new ExpirySelectionListener(this, 1));
        saveCardCheckBox.setOnCheckedChangeListener(new SaveCardCheckListener(this, 0));
       	proceedButton.setOnClickListener(new CardEntryClickListener(this, 1));
       	
       	cvvOptional = extras.getBoolean("CVVOptional");
       	if (cvvOptional) cvvEdit.setVisibility(View.GONE);
       	cardHolderOptional = extras.getBoolean("CardHolderOptional");
       	if (cardHolderOptional) cardHolderEdit.setVisibility(View.GONE);
	}
	
	/**
	 * Overridden to intercept the back button press event and ask for confirmation before leaving
	 */
	@Override
    public final void onBackPressed() {

        String title = extras.getString("ExitTitle");
        String msg = extras.getString("ExitMessage");

        if (TextUtils.isEmpty(title)) title = getResources().getString(R.string.eghl_cancel_dialog_title);
        if (TextUtils.isEmpty(msg)) msg = getResources().getString(R.string.eghl_cancel_dialog_message);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(msg);
        alert.setCancelable(false);
        alert.setPositiveButton("Exit", new CardEntryClickListener(this, 2));
        alert.setNegativeButton("Cancel", new CardEntryClickListener(this, 3));
        alert.create().show();
    }
}
