/*
 * Runs the plug-in once, end to end, on a Robolectric Activity. AdvUC is built by reflection
 * through its no-argument constructor. init is called first, then each ad call, and idle() drains
 * the main looper after most steps so that answers posted by the ad SDK arrive before the next
 * call. Each call gets a print listener that echoes its code and message. The banner dialog's
 * state is printed before and after closeBannerAD, and release ends the run.
 */
package com.lanvelor.fnsdk.example;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.adv.AbsAdv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the FN SDK host's part once, under the manifest's Application: loads the plug-in by its
 * class name and calls each of its ad methods from a plain Activity, printing the log and every
 * answer. Not a test; run it with: mvn -B -q test -Dtest=UcAdvExample
 */
@RunWith(RobolectricTestRunner.class)
public class UcAdvExample {

    @Test
    public void run() throws Exception {
        // Prints the lines Robolectric logged before this point, such as those from starting the
        // Application, because the stream set next only carries lines written after it is set.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // setAccessible lets the run call the constructor even when it is not public. An AdvUC
        // that is absent or lacks a no-argument constructor fails here with an exception.
        Constructor<?> constructor = Class.forName("com.lanvelor.fnsdk.tool.uc_adv.AdvUC").getDeclaredConstructor();
        constructor.setAccessible(true);
        AbsAdv adv = (AbsAdv) constructor.newInstance();

        adv.init(activity);
        idle();
        adv.hasLoadedVideo(activity, new SsjjFNParams(), print("hasLoadedVideo"));
        adv.showVideoAD(activity, new SsjjFNParams(), print("showVideoAD"));
        idle();
        adv.showBannerAD(activity, new SsjjFNParams(), print("showBannerAD"));
        idle();
        // The latest dialog Robolectric has seen stands for the banner.
        System.out.println("banner dialog showing after showBannerAD: " + bannerShowing());
        adv.closeBannerAD(activity, new SsjjFNParams(), print("closeBannerAD"));
        idle();
        System.out.println("banner dialog showing after closeBannerAD: " + bannerShowing());
        adv.showInterstitialAD(activity, new SsjjFNParams(), print("showInterstitialAD"));
        idle();
        adv.release();
        idle();
    }

    /**
     * The params argument is ignored; only the call name, code and message are printed.
     */
    private static SsjjFNListener print(final String call) {
        return (code, msg, params) -> System.out.println(call + " -> code=" + code + " msg=" + msg);
    }

    /**
     * Gives false when no dialog has been created yet, so the banner lines print false rather than
     * throwing.
     */
    private static boolean bannerShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Ad SDK answers are posted to the main looper's Handler, so they run only when this is
     * called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
