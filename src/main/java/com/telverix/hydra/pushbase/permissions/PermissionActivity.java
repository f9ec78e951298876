package com.telverix.hydra.pushbase.permissions;

import android.Manifest;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.dispatch.ModeDispatcher;

/**
 * Asks for the notification permission (Android 13 and above). The answer goes to
 * ModeDispatcher kind 6, which reports it to the push SDK and finishes this activity.
 */
public final class PermissionActivity extends ComponentActivity {
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ModeDispatcher(this, 6));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }
}
