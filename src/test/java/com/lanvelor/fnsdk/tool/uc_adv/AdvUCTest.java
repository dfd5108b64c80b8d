/*
 * Tests AdvUC through its AbsAdv calls, with a fresh Activity and a reflectively built AdvUC for
 * every test. NGASDK posts every answer to the main looper, so nothing reaches the plug-in until
 * idle() runs, and tests lean on this to order their steps. Results are read from three places:
 * the codes and messages an Answers listener collects, lines under the fnsdk log tag, and the
 * latest BannerDialog. Tests force failures by emptying FNToolConfig's static ids, and the @After
 * method puts back the values held in shipped so that the changes do not carry into the next test.
 */
package com.lanvelor.fnsdk.tool.uc_adv;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.adv.AbsAdv;
import com.lanvelor.fnsdk.tool.adv.BannerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvUCTest {

    /** Records the codes and messages that a listener receives. */
    static class Answers implements SsjjFNListener {
        /**
         * Parallel lists in arrival order: codes.get(i) and messages.get(i) belong to the same
         * answer.
         */
        final List<Integer> codes = new ArrayList<>();
        final List<String> messages = new ArrayList<>();

        @Override
        public void onCallback(int code, String msg, SsjjFNParams params) {
            codes.add(code);
            messages.add(msg);
        }
    }

    /**
     * JUnit creates a new instance for each test, so this snapshot is taken before that test's
     * body changes any id.
     */
    private final String[] shipped = {FNToolConfig.appId, FNToolConfig.videoId, FNToolConfig.bannerId, FNToolConfig.insertId};
    private Activity activity;
    private AbsAdv adv;
    private final Answers answers = new Answers();

    @Before
    public void loadPlugin() throws Exception {
        // setup() drives the Activity through create, start and resume, so it can host dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        java.lang.reflect.Constructor<?> constructor = Class.forName("com.lanvelor.fnsdk.tool.uc_adv.AdvUC").getDeclaredConstructor();
        constructor.setAccessible(true);
        adv = (AbsAdv) constructor.newInstance();
    }

    @After
    public void restoreConfig() {
        FNToolConfig.appId = shipped[0];
        FNToolConfig.videoId = shipped[1];
        FNToolConfig.bannerId = shipped[2];
        FNToolConfig.insertId = shipped[3];
    }

    /**
     * Draining after init lets NGASDK's init answer run, together with any loads the plug-in
     * starts from it.
     */
    private void initAndIdle() {
        adv.init(activity);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches by substring, so a short pattern such as "type=insert event=show" counts full
     * recordEvent lines, and a pattern with no matches gives 0.
     */
    private static int logged(String msg) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("fnsdk")) {
            if (item.msg.contains(msg)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Throws ClassCastException if the latest dialog is not a BannerDialog, and gives null if no
     * dialog exists.
     */
    private BannerDialog bannerDialog() {
        return (BannerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void initPreloadsVideo() {
        initAndIdle();
        // With init drained, a 0 answer at once shows a video was already loaded; no idle is
        // needed for the answer itself.
        adv.hasLoadedVideo(activity, null, answers);
        assertEquals(Arrays.asList(0), answers.codes);
    }

    @Test
    public void readyVideoPlaysRecordsEventsAndLoadsTheNext() {
        initAndIdle();
        adv.showVideoAD(activity, null, answers);
        idle();
        assertEquals(Arrays.asList(0), answers.codes);
        // NGAVideoController.showAd reports show, completed and close in that order. Together with
        // the invoke record, each of the four events must be logged exactly once.
        for (String event : new String[]{"invoke", "show", "finish", "close"}) {
            assertEquals(event, 1, logged("recordEvent id=179 type=video event=" + event));
        }
        // Two loads are expected: one started after init and one after the video closes, which is
        // why the later hasLoadedVideo answers 0.
        assertEquals(2, logged("Start load video ad"));
        adv.hasLoadedVideo(activity, null, answers);
        assertEquals(Arrays.asList(0, 0), answers.codes);
    }

    @Test
    public void hasLoadedVideoBeforeAnyLoadStartsOne() {
        // No idle after init, so the init answer is still queued. The first hasLoadedVideo must
        // start a load and answer 1; after idle, the second answers 0.
        adv.init(activity);
        adv.hasLoadedVideo(activity, null, answers);
        assertEquals(1, logged("Start load video ad"));
        idle();
        adv.hasLoadedVideo(activity, null, answers);
        assertEquals(Arrays.asList(1, 0), answers.codes);
    }

    @Test
    public void readyBannerShowsAtBottomCentre() {
        initAndIdle();
        adv.showBannerAD(activity, null, answers);
        idle();
        BannerDialog dialog = bannerDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getView().getChildAt(0) instanceof RelativeLayout);
        // The dialog window must sit at the bottom centre, with a RelativeLayout as the first
        // child of the dialog's container.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, dialog.getAttributes().gravity);
        assertEquals(Arrays.asList(0), answers.codes);
    }

    @Test
    public void closeBannerDismissesAndEmptiesTheDialog() {
        initAndIdle();
        adv.showBannerAD(activity, null, answers);
        idle();
        adv.closeBannerAD(activity, null, answers);
        idle();
        assertFalse(bannerDialog().isShowing());
        // Closing must both dismiss the dialog and leave its container with no children.
        assertEquals(0, bannerDialog().getView().getChildCount());
    }

    @Test
    public void interstitialIsRequestedAndShown() {
        // A non-empty insertId is set because the shipped one gives error 1003 (see
        // emptyInsertIdShowsNothing).
        FNToolConfig.insertId = "insert";
        initAndIdle();
        adv.showInterstitialAD(activity, null, answers);
        idle();
        assertEquals(1, logged("recordEvent id=179 type=insert event=show"));
    }

    @Test
    public void releaseDismissesBannerAndClosesInterstitial() {
        FNToolConfig.insertId = "insert";
        initAndIdle();
        adv.showBannerAD(activity, null, answers);
        // Both requests are made before one drain, so release runs with a banner showing and an
        // interstitial loaded; closing it must record type=insert event=close once.
        adv.showInterstitialAD(activity, null, answers);
        idle();
        adv.release();
        idle();
        assertFalse(bannerDialog().isShowing());
        assertEquals(1, logged("recordEvent id=179 type=insert event=close"));
    }

    @Test
    public void videoFailingThenNotReady() {
        // With videoId empty, NGAProperties.answer reports onErrorAd(1003, "positionId is empty").
        // Two code 1 answers are expected, the second carrying that code and message.
        FNToolConfig.videoId = "";
        initAndIdle();
        adv.showVideoAD(activity, null, answers);
        idle();
        assertEquals(Arrays.asList(1, 1), answers.codes);
        assertEquals("code=1003 message=positionId is empty", answers.messages.get(1));

        FNToolConfig.videoId = "video";
        Answers played = new Answers();
        // After the failure, the next showVideoAD must answer 1 at once (no video ready) and 0
        // only after idle lets a new load run.
        adv.showVideoAD(activity, null, played);
        assertEquals(Arrays.asList(1), played.codes);
        idle();
        assertEquals(Arrays.asList(1, 0), played.codes);
    }

    @Test
    public void bannerErrorThenColdShow() {
        // Emptying bannerId makes the banner request fail with 1003. Once it is restored, the next
        // showBannerAD must load and show the banner from scratch and answer 0.
        FNToolConfig.bannerId = "";
        initAndIdle();
        adv.showBannerAD(activity, null, answers);
        idle();
        assertEquals(Arrays.asList(1), answers.codes);

        FNToolConfig.bannerId = "banner";
        adv.showBannerAD(activity, null, answers);
        idle();
        assertEquals(Arrays.asList(1, 0), answers.codes);
        assertTrue(bannerDialog().isShowing());
    }

    @Test
    public void bannerShownBeforeInitAnswersItsCaller() {
        // showBannerAD comes before the init answer has run. The caller must still get exactly one
        // 0 answer and a showing dialog once the looper is drained.
        adv.init(activity);
        adv.showBannerAD(activity, null, answers);
        idle();
        assertEquals(Arrays.asList(0), answers.codes);
        assertTrue(bannerDialog().isShowing());
    }

    @Test
    public void initFailureLogsItsCauseAndLoadsNothing() {
        // NGASDK.init fails with "NGASDK init: appId is empty" when appId is empty. That message
        // must be logged after the plug-in's prefix, and no video load may start.
        FNToolConfig.appId = "";
        initAndIdle();
        assertEquals(1, logged("uc -> init fail: NGASDK init: appId is empty"));
        assertEquals(0, logged("Start load video ad"));
    }

    @Test
    public void emptyInsertIdShowsNothing() {
        initAndIdle();
        // The shipped insertId gives error 1003, which must be logged once, with no show record.
        adv.showInterstitialAD(activity, null, answers);
        idle();
        assertEquals(1, logged("uc插屏 -> onErrorAd! code: 1003"));
        assertEquals(0, logged("type=insert event=show"));
    }

    @Test
    public void hasLoadedVideoWithoutListenerOnlyLogs() {
        adv.init(activity);
        // A null listener must produce only the log line; hasLoadedVideo starts no load.
        adv.hasLoadedVideo(activity, null, null);
        assertEquals(1, logged("SsjjFNListener is null!"));
        assertEquals(0, logged("Start load video ad"));
    }
}
