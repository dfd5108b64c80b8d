/*
 * Checks that the manifest's Application is FNAdvUCApplication. It also checks, through a subclass
 * that gives the context a real APK file, that starting the Application installs MultiDex and logs
 * both the plug-in's line and MultiDex's own "install done".
 */
package com.lanvelor.fnsdk.tool.uc_adv;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FNAdvUCApplicationTest {

    /** The plug-in's Application as a device starts it, from an APK: Robolectric gives it none, so one is made. */
    public static class InstalledApplication extends FNAdvUCApplication {
        @Override
        protected void attachBaseContext(Context base) {
            // Writes a temporary zip holding one empty classes.dex entry and points sourceDir at
            // it before super runs. MultiDex reads the APK named by sourceDir, and Robolectric
            // supplies none.
            try {
                File apk = File.createTempFile("app", ".apk");
                try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                    zip.putNextEntry(new ZipEntry("classes.dex"));
                }
                base.getApplicationInfo().sourceDir = apk.getPath();
            } catch (IOException e) {
                // attachBaseContext cannot throw a checked exception, so the IOException is
                // wrapped.
                throw new UncheckedIOException(e);
            }
            super.attachBaseContext(base);
        }
    }

    @Test
    public void manifestNamesTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FNAdvUCApplication);
    }

    @Test
    @Config(application = InstalledApplication.class)
    public void multiDexInstallsFromTheApplicationsApk() {
        assertTrue(ShadowLog.getLogsForTag("fnsdk").stream().anyMatch(item -> item.msg.equals("==MultiDex install==")));
        assertTrue(ShadowLog.getLogsForTag("MultiDex").stream().anyMatch(item -> item.msg.equals("install done")));
    }
}
