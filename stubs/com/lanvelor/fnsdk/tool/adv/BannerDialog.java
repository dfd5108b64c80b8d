package com.lanvelor.fnsdk.tool.adv;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Stand-in of the FN SDK host's banner dialog: a real Dialog whose content is one ViewGroup.
 */
public class BannerDialog extends Dialog {
    private final FrameLayout view;

    public BannerDialog(Activity activity) {
        super(activity);
        view = new FrameLayout(activity);
        setContentView(view);
    }

    public ViewGroup getView() {
        return view;
    }

    public WindowManager.LayoutParams getAttributes() {
        return getWindow().getAttributes();
    }

    public void setDialogAttributes(WindowManager.LayoutParams attributes) {
        getWindow().setAttributes(attributes);
    }
}
