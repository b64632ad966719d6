// Stand-in for the Aliyun push SDK (not served by a registry): no push channel exists on this host, so register reports why it failed and the device id stays empty.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    private final boolean initialized;

    public CloudPushService(boolean initialized) {
        this.initialized = initialized;
    }

    public void register(Context context, CommonCallback callback) {
        if (!initialized || context == null) {
            callback.onFailed("-1", "PushServiceFactory.init(context) was not called");
        } else {
            callback.onFailed("-2", "no push channel on this host for " + context.getPackageName());
        }
    }

    /** No SDK log here to set a level for. */
    public void setLogLevel(int logLevel) {
    }

    /** Empty: no device is registered with a push server here. */
    public String getDeviceId() {
        return "";
    }
}
