/*
 * Connects the AbsAdv ad interface to an ad SDK for rewarded video, banner and interstitial ads.
 * init starts the SDK, and its success callback preloads one video and one banner without showing
 * them. Each ad type runs the same cycle: a load passes properties and a listener to the SDK, and
 * onReadyAd stores the controller. For video and banner it also sets a ready flag, and closing a
 * video, or showing or closing a banner, starts the next silent load. Loading, ready and auto-show
 * flags are shared between the show methods and the listeners, so a show request made during a
 * load is served once the ad is ready.
 */
package com.lanvelor.fnsdk.tool.uc_adv;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.adv.AbsAdv;
import com.lanvelor.fnsdk.tool.adv.BannerDialog;

import java.util.HashMap;
import java.util.Map;

class AdvUC extends AbsAdv {

    /**
     * Set only by init. Banner and video loads, shows and listener callbacks all post through it,
     * so those calls need init to have run first.
     */
    private Activity mActivity;

    private NGAVideoController mVideoController;
    private NGABannerController mBannerController;
    private RelativeLayout mBannerView;
    private BannerDialog bannerDialog;
    private SsjjFNListener videoListener, interstitialListener, bannerListener;
    private NGABannerProperties mBannerProperties;
    /**
     * These flags are read and set on the caller's thread by loadVideoAd and showVideoAD, and also
     * in SDK callbacks, so they are volatile. isVideoLoading blocks a second request, and
     * isVideoReady means a controller has been delivered.
     */
    private volatile boolean isVideoLoading = false;
    private volatile boolean isVideoReady = false;
    /**
     * When true, onReadyAd plays the video as soon as it arrives. showVideoAD sets it to true, and
     * each loadVideoAd run replaces it with that load's argument.
     */
    private boolean isVideoAutoShow = false;

    /**
     * These are the banner versions of the video flags. loadBannerAD and showBannerAD read and
     * write them only inside UI-thread runnables.
     */
    private boolean isBannerLoading = false;
    private boolean isBannerReady = false;
    private boolean isBannerAutoShow = false;

    private NGAInsertController mInsertController;
    private NGAInsertProperties mInsertProperties;

    /**
     * Package-private, so instances are created only from within this package.
     */
    AdvUC() {
        super("uc");
    }

    @Override
    public void init(Activity activity) {
        mActivity = activity;
        NGASDK.InitCallback initCallback = new NGASDK.InitCallback() {
            @Override
            public void success() {
                //初始化成功后预加载视频与banner
                loadVideoAd(false);
                loadBannerAD(false);
            }

            @Override
            public void fail(Throwable throwable) {
                //初始化失败的回调
                LogUtil.i("uc -> init fail: " + throwable.getMessage());
            }
        };
        // No preload starts until success fires, but show calls made before then can still start
        // loads of their own.
        initSdk(activity, initCallback);
    }

    /**
     * Builds the SDK init map from FNToolConfig with debug mode turned off. It touches no instance
     * state.
     */
    private static void initSdk(Activity context, NGASDK.InitCallback initCallback) {
        //获取NGASDK核心实体
        NGASDK sdk = NGASDKFactory.getNGASDK();
        Map<String, Object> initParams = new HashMap<>();
        initParams.put("appId", FNToolConfig.appId);
        initParams.put("debugMode", false);
        sdk.init(context, initParams, initCallback);
    }

    @Override
    public void release() {
        if (mVideoController != null) {
            mVideoController.destroyAd();
        }

        // Only the interstitial controller field is cleared here. mVideoController and
        // mBannerController keep their values unless the SDK calls onCloseAd.
        if (mInsertController != null) {
            mInsertController.cancelAd();
            mInsertController.closeAd();
            mInsertController = null;
        }

        if (mBannerController != null) {
            mBannerController.closeAd();
        }
        // The dialog is dismissed even when the SDK's close has already cleared the controller.
        // Dialog work is posted to the UI thread, as Android requires for views. The listener
        // is cleared only if a dialog was ever created.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerDialog != null) {
                        bannerDialog.dismiss();
                        bannerListener = null;
                    }
                }
            });
        }
    }

    /**
     * All work runs on the UI thread, so the loading guard and the flag writes are ordered against
     * showBannerAD's reads. Every load reuses one RelativeLayout, so the view placed in the dialog
     * is always the container of the latest banner.
     */
    private void loadBannerAD(final boolean isAutoShow) {
        LogUtil.i("Banner是否自动播放：" + isAutoShow);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A load already running keeps its auto-show flag, so init's preload cannot cancel
                // a show that was asked for before init succeeded.
                if (isBannerLoading) {
                    return;
                }
                isBannerAutoShow = isAutoShow;
                if (mBannerView == null) {
                    mBannerView = new RelativeLayout(mActivity);
                }
                // 创建广告属性
                mBannerProperties = new NGABannerProperties(mActivity, FNToolConfig.appId, FNToolConfig.bannerId, mBannerView);
                mBannerProperties.setListener(mBannerAdListener);
                // 加载banner广告
                NGASDKFactory.getNGASDK().loadAd(mBannerProperties);
                // Marks the load as running, so later calls set isBannerAutoShow and wait for the
                // listener instead of sending another request.
                isBannerLoading = true;
                isBannerReady = false;

            }
        });
    }

    /**
     * Drives the banner flags. Ready stores the controller, show and close start a fresh silent
     * preload, and error and click only reset the flags, so the next showBannerAD has to start a
     * load.
     */
    NGABannerListener mBannerAdListener = new NGABannerListener() {

        @Override
        public void onRequestAd() {
            LogUtil.i("uc Banner -> onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            LogUtil.i("uc Banner -> onReadyAd");
            // Set before the auto-show, so showBannerAD takes its display branch instead of
            // starting another load.
            isBannerReady = true;
            mBannerController = (NGABannerController) controller;
            if (isBannerAutoShow) {
                // Auto-show passes the listener stored by the latest showBannerAD call.
                showBannerAD(mActivity, null, bannerListener);
            }
            isBannerLoading = false;
        }

        @Override
        public void onShowAd() {
            LogUtil.i("uc Banner -> onShowAd");
            // Reports success to the stored listener. The preload that follows fills the same
            // mBannerView that is on screen now.
            bannerCallBackOnMainThread(0, "banner展示成功");
            isBannerLoading = false;
            isBannerReady = false;
            loadBannerAD(false);
        }

        @Override
        public void onCloseAd() {
            LogUtil.i("uc Banner -> onCloseAd");
            // Drops the controller and starts a silent preload. A showBannerAD call that arrives
            // before that preload is ready only sets isBannerAutoShow.
            mBannerController = null;
            isBannerReady = false;
            isBannerLoading = false;
            loadBannerAD(false);
        }

        @Override
        public void onErrorAd(int code, String message) {
            LogUtil.i("uc Banner ->onErrorAd code=" + code + " message=" + message);
            // No reload follows an error. The failure goes to the stored listener, and the next
            // showBannerAD finds both flags false and starts an auto-show load.
            isBannerReady = false;
            isBannerLoading = false;
            bannerCallBackOnMainThread(1, "banner展示失败: " + message);
        }

        @Override
        public void onClickAd() {
            // Clears the flags but keeps mBannerController and starts no load.
            isBannerReady = false;
            isBannerLoading = false;
            LogUtil.i("uc Banner -> onClickAd");
        }
    };

    @Override
    public void showBannerAD(final Activity activity, SsjjFNParams params, final SsjjFNListener bannerListener) {
        LogUtil.i("展示banner广告");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // There are four outcomes. Ready with a controller and a view shows the dialog.
                // Ready without a controller reloads with auto-show. Idle starts an auto-show
                // load. A load already running is flagged to show when ready. Every path stores the
                // caller's listener, which the auto-show then answers.
                AdvUC.this.bannerListener = bannerListener;
                if (isBannerReady) {
                    if (mBannerController != null) {
                        if (mBannerView != null) {
                            if (bannerDialog == null)
                                bannerDialog = new BannerDialog(mActivity);
                            // The layout is applied again on every show: sized to its content and
                            // anchored at bottom centre.
                            WindowManager.LayoutParams attributes = bannerDialog.getAttributes();
                            if (attributes != null) {
                                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                bannerDialog.setDialogAttributes(attributes);
                            }
                            // The dialog's container is emptied first, so mBannerView is detached
                            // from the previous show before it is added again. Android rejects
                            // adding a view that already has a parent.
                            bannerDialog.getView().removeAllViews();
                            bannerDialog.getView().addView(mBannerView);
                            bannerDialog.show();
                            LogUtil.i("展示banner广告");
                        } else {
                            LogUtil.i("adView is null!");
                            loadBannerAD(true);
                        }

                    } else {
                        LogUtil.i("mBannerView is null!");
                        loadBannerAD(true);
                    }
                } else {
                    if (!isBannerLoading) {
                        LogUtil.i("banner未加载，开始加载");
                        loadBannerAD(true);
                    } else {
                        isBannerAutoShow = true;
                        LogUtil.i("banner加载中");
                    }

                }
            }
        });
    }

    @Override
    public void closeBannerAD(Activity activity, SsjjFNParams params, final SsjjFNListener bannerListener) {
        // Only dismisses the dialog and detaches the banner view. The controller and the flags are
        // left unchanged.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerDialog != null) {
                    bannerDialog.getView().removeAllViews();
                    bannerDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showVideoAD(Activity activity, SsjjFNParams params, SsjjFNListener videoListener) {
        SsjjFNLogManager.getInstance().recordEvent(EventString.id, EventString.video, EventString.event_invoke);
        this.videoListener = videoListener;
        isVideoAutoShow = true;
        if (!isVideoReady) {
            LogUtil.e("视频未加载完成，请稍后重试");
            playVideoCallbackOnMainThread(1, "视频未加载完成，请稍后重试");
            if (!isVideoLoading) {
                loadVideoAd(true);
            }
            return;
        }
        if (mVideoController != null) {
            LogUtil.i("uc激励视频 -> mController.showAd");
            mVideoController.showAd();
        } else {
            LogUtil.i("uc激励视频 -> mController is null");
            loadVideoAd(false);
        }
    }

    @Override
    public void hasLoadedVideo(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        if (listener == null) {
            LogUtil.e("SsjjFNListener is null! Video is ready ? " + isVideoReady);
            return;
        }
        int state = isVideoReady ? 0 : 1;
        listener.onCallback(state, "", new SsjjFNParams());
        if (!isVideoReady) {
            loadVideoAd(false);
        }
    }

    /**
     * The guard and the flag writes happen on the calling thread before the post. A second call
     * made after this one returns therefore sees isVideoLoading and stops.
     */
    private void loadVideoAd(final boolean isAutoShow) {
        if (isVideoReady) {
            LogUtil.i("Video is ready, cancel load again");
            return;
        } else if (isVideoLoading) {
            LogUtil.i("Video is loading, cancel load again");
            return;
        }
        LogUtil.i("Start load video ad");

        isVideoLoading = true;
        isVideoReady = false;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isVideoAutoShow = isAutoShow;
                NGAVideoProperties videoAdProperties = new NGAVideoProperties(mActivity, FNToolConfig.appId, FNToolConfig.videoId);
                videoAdProperties.setListener(mVideoAdListener);
                NGASDKFactory.getNGASDK().loadAd(videoAdProperties);
            }
        });

    }

    /**
     * Does nothing when no banner listener is stored. The field is read again inside the runnable,
     * so the callback goes to whichever listener is stored when the post runs.
     */
    private void bannerCallBackOnMainThread(final int resultCode, final String msg) {
        if (bannerListener != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerListener.onCallback(resultCode, msg, new SsjjFNParams());

                }
            });
        }
    }

    /**
     * Same pattern as the banner callback, using the video listener stored by the last
     * showVideoAD.
     */
    private void playVideoCallbackOnMainThread(final int resultCode, final String msg) {
        if (videoListener != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoListener.onCallback(resultCode, msg, new SsjjFNParams());
                }
            });
        }
    }

    NGAVideoListener mVideoAdListener = new NGAVideoListener() {

        @Override
        public void onShowAd() {
            LogUtil.i("uc激励视频 -> onVideoAdShow");
            SsjjFNLogManager.getInstance().recordEvent(EventString.id, EventString.video, EventString.event_show);
            // Showing clears both flags without reloading. The next load starts only from
            // onCloseAd.
            isVideoReady = false;
            isVideoLoading = false;
        }

        @Override
        public void onClickAd() {
            LogUtil.i("uc激励视频 -> onClickAd");
            isVideoLoading = false;
            isVideoReady = false;
            SsjjFNLogManager.getInstance().recordEvent(EventString.id, EventString.video, EventString.event_click);
        }

        @Override
        public void onCloseAd() {
            SsjjFNLogManager.getInstance().recordEvent(EventString.id, EventString.video, EventString.event_close);
            // The finished controller is dropped and a silent preload starts, so the next
            // showVideoAD usually finds a video ready.
            mVideoController = null;
            LogUtil.i("uc激励视频 -> onCloseAd");
            isVideoLoading = false;
            isVideoReady = false;
            loadVideoAd(false);
        }

        @Override
        public void onErrorAd(int code, String message) {
            LogUtil.i("uc激励视频 ->onErrorAd code=" + code + " message=" + message);
            // Reports code 1 and clears isVideoLoading, so a later showVideoAD or hasLoadedVideo
            // can request again.
            playVideoCallbackOnMainThread(1, "code=" + code + " message=" + message);
            isVideoLoading = false;
        }

        @Override
        public void onRequestAd() {
            LogUtil.i("uc激励视频 -> onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            mVideoController = (NGAVideoController) controller;
            isVideoReady = true;
            LogUtil.i("uc激励视频 -> onReadyAd");
            // Auto-show calls showVideoAD again with the listener stored earlier, which now finds
            // isVideoReady true.
            if (isVideoAutoShow) {
                LogUtil.i("加载完成，自动播放广告");
                showVideoAD(mActivity, null, videoListener);
            }

        }

        @Override
        public void onCompletedAd() {
            SsjjFNLogManager.getInstance().recordEvent(EventString.id, EventString.video, EventString.event_videofinfish);
            LogUtil.i("uc激励视频 -> onCompletedAd");
            // The only place the video listener receives code 0. Failures and the not-ready answer
            // all send 1.
            playVideoCallbackOnMainThread(0, "");
        }

    };

    @Override
    public void showInterstitialAD(Activity activity, SsjjFNParams params, SsjjFNListener interstitialListener) {
        SsjjFNLogManager.getInstance().recordEvent(EventString.id, EventString.insert, EventString.event_invoke);
        loadInterstitialAd(activity);
    }

    private void loadInterstitialAd(Activity activity) {
        mInsertProperties = new NGAInsertProperties(activity, FNToolConfig.appId, FNToolConfig.insertId, null);
        // 广告回调
        mInsertProperties.setListener(mInsertAdListener);
        // 主动请求资源，拉取广告
        NGASDKFactory.getNGASDK().loadAd(mInsertProperties);
    }

    private void showInsertAd() {
        if (mInsertController != null) {
            // 如果已经准备好，则展示广告
            mInsertController.showAd();
        }
    }

    NGAInsertListener mInsertAdListener = new NGAInsertListener() {
        @Override
        public void onShowAd() {
            LogUtil.i("uc插屏 -> onShowAd");
            SsjjFNLogManager.getInstance().recordEvent(EventString.id, EventString.insert, EventString.event_show);
        }

        @Override
        public void onClickAd() {
            LogUtil.i("uc插屏 -> onClickAd");
            SsjjFNLogManager.getInstance().recordEvent(EventString.id, EventString.insert, EventString.event_click);
        }

        @Override
        public void onCloseAd() {
            // Cleared on close, so showInsertAd and release do not act on a finished ad.
            mInsertController = null;
            LogUtil.i("uc插屏 -> onCloseAd");
            SsjjFNLogManager.getInstance().recordEvent(EventString.id, EventString.insert, EventString.event_close);
        }

        @Override
        public void onErrorAd(int code, String message) {
            LogUtil.i("uc插屏 -> onErrorAd! code: " + code + " msg: " + message);
        }

        @Override
        public void onRequestAd() {
            LogUtil.i("uc插屏 -> onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            // Shown as soon as it is delivered, since showInterstitialAD has already asked for it.
            mInsertController = (NGAInsertController) controller;
            showInsertAd();
            LogUtil.i("uc插屏 -> onReadyAd");
        }
    };

}
