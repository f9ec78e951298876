/*
 * Opens a help destination on tap: mode 0 starts the FAQ screen, and any other mode opens the
 * feedback form. Both paths take the shared HelpAdapter's listener, which must be a
 * WebViewListActivity, and do nothing when it is null.
 */
package app.help;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cynovia.crm.common.views.activities.FAQActivity;
import com.cynovia.crm.common.views.activities.SubmitFeedbackActivity;
import com.cynovia.crm.common.views.activities.WebViewListActivity;

/**
 * Click listener opening the FAQ or the feedback screen
 */
public final class HelpClickListener implements View.OnClickListener {
    public final int mode;
    public final HelpAdapter helpAdapter;

    public HelpClickListener(HelpAdapter helpAdapter, int mode) {
        this.mode = mode;
        this.helpAdapter = helpAdapter;
    }

   @Override
   public final void onClick(View view) {
        HelpAdapter adapter = this.helpAdapter;
       // Only 0 is tested, so every other mode value leads to the feedback form.
       switch (this.mode) {
           case 0: {
               WebViewListContract webViewListContract = adapter.listener;
               if (webViewListContract != null) {
                   WebViewListActivity activity = (WebViewListActivity) webViewListContract;
                   FAQActivity.Companion.start(activity);
               }
               return;
           }
           default: {
               WebViewListContract webViewListContract1 = adapter.listener;
               if (webViewListContract1 != null) {
                   // The activity serves as the Context for building the explicit intent to the
                   // feedback screen.
                   Context context = (WebViewListActivity) webViewListContract1;
                   Intent intent = new Intent(context, SubmitFeedbackActivity.class);
                   // The app_rating extra is put explicitly as null, so the feedback screen finds
                   // the key present but with no rating value.
                   intent.putExtra("app_rating", (String) null);
                   context.startActivity(intent);
               }
               return;
           }
       }
    }
}
