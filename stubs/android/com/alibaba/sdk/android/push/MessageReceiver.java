// Stand-in for the Aliyun push SDK (not served by a registry): the broadcast receiver the SDK delivers pushes to.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/** Hands each push intent (see PushCallbacks) to the callback it names. */
public abstract class MessageReceiver extends BroadcastReceiver implements PushCallbacks {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushCallbacks.dispatch(this, context, intent);
    }

    @Override
    public boolean showNotificationNow(Context context, Map<String, String> extraMap) {
        return true;
    }
}
