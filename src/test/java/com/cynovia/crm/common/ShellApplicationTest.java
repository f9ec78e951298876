package com.cynovia.crm.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.cynovia.crm.AppTest;
import com.cynovia.crm.common.views.activities.SplashActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** APP-BOOT and APP-FOREGROUND. */
public class ShellApplicationTest extends AppTest {

    @Test
    public void startSetsTheInstanceAndTheRemoteConfigDefaults() {
        assertSame(RuntimeEnvironment.getApplication(), ShellApplication.instance);
        await(() -> FirebaseRemoteConfig.getInstance().getKeysByPrefix("isFlavorAEnabled_").size() > 0);
        assertFalse(FirebaseRemoteConfig.getInstance().getBoolean("isFlavorAEnabled_SG"));
    }

    @Test
    public void comingToTheForegroundQueuesTheForceUpdateCheck() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("ForceWorkManager").get();
        assertEquals(1, work.size());
    }
}
