package com.cynovia.crm.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.cynovia.crm.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** APP-FOREGROUND (APP-BOOT runs under every test). */
public class ShellApplicationTest extends AppTest {

    @Test
    public void comingToTheForegroundQueuesTheForceUpdateCheck() throws Exception {
        // The process lifecycle is process-wide: earlier tests of this JVM may have left it started.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.setCurrentState(Lifecycle.State.CREATED);
        List<WorkInfo> before = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("ForceWorkManager").get();
        process.setCurrentState(Lifecycle.State.STARTED);
        List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("ForceWorkManager").get();
        assertEquals(1, work.size());
        // A new check, not one queued before.
        for (WorkInfo queued : before) assertNotEquals(queued.getId(), work.get(0).getId());
    }
}
