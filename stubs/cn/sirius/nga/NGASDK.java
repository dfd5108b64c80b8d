package cn.sirius.nga;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

/**
 * Stand-in of the UC NGA ad SDK (an ad service, not rebuilt): it serves plain placeholder ads and
 * answers later on the main thread, never inside the call.
 */
public class NGASDK {

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private boolean initialised;

    NGASDK() {
    }

    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    public void init(Context context, Map<String, Object> params, final InitCallback callback) {
        final Object appId = params.get("appId");
        post(() -> {
            initialised = appId != null && !appId.toString().isEmpty();
            if (initialised) {
                callback.success();
            } else {
                callback.fail(new IllegalArgumentException("NGASDK init: appId is empty"));
            }
        });
    }

    public void loadAd(final NGAProperties<?> properties) {
        post(() -> properties.answer(initialised));
    }
}
