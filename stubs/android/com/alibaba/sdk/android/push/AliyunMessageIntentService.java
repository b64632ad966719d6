// Stand-in for the Aliyun push SDK (not served by a registry): the service form of MessageReceiver.
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Intent;

/** Hands each push intent (see PushCallbacks) to the callback it names. */
@SuppressWarnings("deprecation")
public abstract class AliyunMessageIntentService extends IntentService implements PushCallbacks {

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) PushCallbacks.dispatch(this, this, intent);
    }
}
