package com.lanvelor.fnsdk.tool.uc_adv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FNAdvUCApplicationTest {

    @Test
    public void manifestApplicationInstallsMultiDex() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FNAdvUCApplication);
        assertTrue(ShadowLog.getLogsForTag("fnsdk").stream().anyMatch(item -> item.msg.equals("==MultiDex install==")));
    }
}
