// Stand-in for the Aliyun push SDK (not served by a registry): hands out the one CloudPushService stand-in.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static CloudPushService service = new CloudPushService(false);

    public static void init(Context context) {
        service = new CloudPushService(context != null);
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
