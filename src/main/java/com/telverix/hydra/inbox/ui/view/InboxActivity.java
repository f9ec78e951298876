/*
 * Hosts InboxFragment in the activity's content view. start() launches it from any context.
 */
package com.telverix.hydra.inbox.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The SDK's notification centre: InboxFragment on a screen of its own. */
public final class InboxActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InboxActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing InboxFragment, so adding one
        // only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new InboxFragment()).commit();
        }
    }
}
