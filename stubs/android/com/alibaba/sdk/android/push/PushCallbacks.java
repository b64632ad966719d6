// Stand-in for the Aliyun push SDK (not served by a registry): the callbacks MessageReceiver and AliyunMessageIntentService share, and how a push intent is handed to them.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A push arrives as an intent: ACTION_RECEIVE with EXTRA_TYPE "message" (title, content)
 * or "notification" (title, summary, extraMap, openType, openActivity, openUrl);
 * ACTION_NOTIFICATION_OPENED (title, summary, extraMap as JSON text; openType 4 = no action);
 * ACTION_NOTIFICATION_REMOVED (messageId).
 */
public interface PushCallbacks {
    String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    String EXTRA_TYPE = "type";

    void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    boolean showNotificationNow(Context context, Map<String, String> extraMap);

    void onMessage(Context context, CPushMessage message);

    void onNotificationOpened(Context context, String title, String summary, String extraMap);

    void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                     int openType, String openActivity, String openUrl);

    void onNotificationRemoved(Context context, String messageId);

    @SuppressWarnings("unchecked")
    static void dispatch(PushCallbacks callbacks, Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        int openType = intent.getIntExtra("openType", 1);
        if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            String extra = intent.getStringExtra("extraMap");
            if (openType == 4) callbacks.onNotificationClickedWithNoAction(context, title, summary, extra);
            else callbacks.onNotificationOpened(context, title, summary, extra);
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            callbacks.onNotificationRemoved(context, intent.getStringExtra("messageId"));
        } else if (ACTION_RECEIVE.equals(action)) {
            if ("message".equals(intent.getStringExtra(EXTRA_TYPE))) {
                callbacks.onMessage(context, new CPushMessage(title, intent.getStringExtra("content")));
                return;
            }
            Serializable extra = intent.getSerializableExtra("extraMap");
            Map<String, String> map = extra instanceof Map ? (Map<String, String>) extra : new HashMap<>();
            if (callbacks.showNotificationNow(context, map)) {
                callbacks.onNotification(context, title, summary, map);
            } else {
                callbacks.onNotificationReceivedInApp(context, title, summary, map, openType,
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
            }
        }
    }
}
