/*
 * Handles the same push callbacks as AliMessageReceiver through the SDK's intent-service entry
 * point. Every callback is logged, and showNotificationNow returns true. Only an opened
 * notification does more: it launches MessageActivity in a new task. Its sendAliNotification
 * builds the same channel and notification as the receiver's helper, with three differences: the
 * channel light is fixed blue, the builder sets no category or vibration, and the tap always opens
 * MessageActivity without reading any stored value.
 */
package com.pribero.calendar.nlb.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.alibaba.sdk.android.push.AliyunMessageIntentService
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.ui.activity.MessageActivity
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.eLog

class AliMessageIntentService : AliyunMessageIntentService() {

    override fun onNotification(mContext: Context?, title: String?, summary: String?, extraMap: MutableMap<String, String>?) {
        eLog("阿里推送 AliMessageReceiver onNotification title = $title summary = $summary")

    }

    override fun showNotificationNow(mContext: Context?, map: MutableMap<String, String>?): Boolean {
        return true
    }

    override fun onMessage(mContext: Context?, cPushMessage: CPushMessage?) {
        eLog("阿里推送 AliMessageReceiver onMessage title = ${cPushMessage?.title ?: ""} content = ${cPushMessage?.content ?: ""}")

    }

    override fun onNotificationOpened(mContext: Context?, title: String?, summary: String?, extraMap: String?) {
        eLog("阿里推送 AliMessageReceiver onNotificationOpened title = $title summary = $summary")

        // The safe call skips the launch when the context is null, and FLAG_ACTIVITY_NEW_TASK is
        // needed because a service context has no activity task.
        mContext?.startActivity(Intent(mContext, MessageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onNotificationClickedWithNoAction(mContext: Context?, title: String?, summary: String?, extraMap: String?) {
        eLog("阿里推送 AliMessageReceiver onNotificationClickedWithNoAction title = $title summary = $summary")
    }

    /**
     * Unlike the receiver's version, this only logs, so a foreground notification is not posted
     * again from here.
     */
    override fun onNotificationReceivedInApp(mContext: Context?, title: String?, summary: String?, extraMap: MutableMap<String, String>?, openType: Int, openActivity: String?, openUrl: String?) {
        eLog("阿里推送 AliMessageReceiver onNotificationReceivedInApp title = $title summary = $summary openType = $openType openActivity = $openActivity openUrl = $openUrl")

    }

    override fun onNotificationRemoved(mContext: Context?, messageId: String?) {
        eLog("阿里推送 AliMessageReceiver onNotification messageId = $messageId")
    }

    private fun sendAliNotification(context: Context, title: String, message: String) {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // This uses the same channel ID and settings as the receiver's helper apart from the light
        // colour. Android keeps the first settings registered for an ID, so the two colours are
        // never both applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel = NotificationChannel(
                "custom_notification_channel", // 通知渠道 ID
                "消息通知", // 用户可见的渠道名称
                NotificationManager.IMPORTANCE_DEFAULT // 通知等级
            ).apply {
                description = "This is a custom notification channel"
                enableLights(true)
                lightColor = Color.BLUE
                enableVibration(true)
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
            }

            notificationManager.createNotificationChannel(channel)
        }

        // 创建跳转到自定义activity的PendingIntent
        val intent = Intent(context, MessageActivity::class.java)
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

        val notificationBuilder = NotificationCompat.Builder(context, "custom_notification_channel")
            .setSmallIcon(R.mipmap.ic_launcher) // 通知小图标
            .setContentTitle(title) // 标题
            .setContentText(message) // 内容
            .setColor(appColor(context, R.color.theme_color))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true) // 自动取消通知
            .setOngoing(false) // 这个通知是否会被杀死？如果你希望通知永久存在，设置为true
            .setContentIntent(pendingIntent)

        // This shares notification ID 1 with the receiver's helper, so a post from either replaces
        // the other's.
        notificationManager.notify(1, notificationBuilder.build())
    }
}
