// Stand-in for the Tencent QQ SDK (not served by a registry): shares are checked and then reported to the listener as errors, since QQ can't take them on this host.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    private static boolean permissionGranted;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * authorities is ignored here; the QQ SDK uses it as the FileProvider authority for shared
     * files.
     */
    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    private void share(Activity activity, Bundle params, IUiListener listener) {
        if (listener == null) return;
        if (activity == null || context == null || params == null || appId == null || appId.isEmpty()) {
            listener.onError(new UiError(-6, "传入参数有误!", "activity, context, params and appId are required"));
        } else if (!permissionGranted) {
            listener.onError(new UiError(-20, "未授权", "Tencent.setIsPermissionGranted(true) was not called"));
        } else if (params.getString("targetUrl", "").isEmpty()) {
            listener.onError(new UiError(-6, "传入参数有误!", "targetUrl is empty"));
        } else if (!isQQInstalled(activity)) {
            listener.onError(new UiError(-15, "没有安装QQ", "com.tencent.mobileqq is not installed"));
        } else {
            // A share passing every check ends in onCancel here, where the QQ SDK would hand it to
            // QQ.
            listener.onCancel();
        }
    }

    private static boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
