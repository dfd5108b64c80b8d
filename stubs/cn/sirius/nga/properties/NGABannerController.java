package cn.sirius.nga.properties;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in of the UC NGA ad SDK: a placeholder banner, a blue bar with the word AD. It takes the
 * place of the container's earlier banner and reports a show each time the container goes on screen.
 */
public class NGABannerController extends NGAdController implements View.OnAttachStateChangeListener {
    private final NGABannerListener listener;
    private final ViewGroup container;
    private final TextView banner;

    NGABannerController(Activity activity, NGABannerListener listener, ViewGroup container) {
        this.listener = listener;
        this.container = container;
        float dp = activity.getResources().getDisplayMetrics().density;
        banner = new TextView(activity);
        banner.setText("AD");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xFF1565C0);
        banner.setOnClickListener(v -> report(listener::onClickAd));
        if (container.getTag() instanceof NGABannerController) {
            container.removeOnAttachStateChangeListener((NGABannerController) container.getTag());
        }
        container.removeAllViews();
        container.addView(banner, new ViewGroup.LayoutParams((int) (320 * dp), (int) (50 * dp)));
        container.addOnAttachStateChangeListener(this);
        container.setTag(this);
    }

    public void closeAd() {
        container.removeView(banner);
        container.removeOnAttachStateChangeListener(this);
        report(listener::onCloseAd);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        report(listener::onShowAd);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
