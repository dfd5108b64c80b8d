package com.lanvelor.fnsdk.tool.adv;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

/**
 * Stand-in of the FN SDK host's ad plug-in base: the host creates a subclass by name and calls these.
 */
public abstract class AbsAdv {
    protected final String channel;

    protected AbsAdv(String channel) {
        this.channel = channel;
    }

    public abstract void init(Activity activity);

    public abstract void release();

    public abstract void showBannerAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    public abstract void closeBannerAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    public abstract void showVideoAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    public abstract void hasLoadedVideo(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    public abstract void showInterstitialAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);
}
