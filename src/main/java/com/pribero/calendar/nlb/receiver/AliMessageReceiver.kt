/*
 * Receives push callbacks from the Alibaba push SDK and logs each one, but only two of them act.
 * An opened notification launches MessageActivity. A notification that arrives while the app is in
 * the foreground is posted again locally through sendAliNotification. That helper registers a
 * channel on Android 8 and later, picks the tap target from a "bearer" string in the default MMKV
 * store, and posts under a fixed notification ID.
 */
package com.pribero.calendar.nlb.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import androidx.core.app.NotificationCompat
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.ui.activity.LoginActivity
import com.pribero.calendar.nlb.ui.activity.MessageActivity
import com.pribero.calendar.nlb.utils.appColor
import com.pribero.calendar.nlb.utils.eLog
import com.tencent.mmkv.MMKV

class AliMessageReceiver : MessageReceiver() {

    override fun onNotification(mContext: Context?, title: String?, summary: String?, extraMap: MutableMap<String, String>?) {
        eLog("阿里推送 AliMessageReceiver onNotification title = $title summary = $summary")

    }

    /**
     * Returns false for every message, while AliMessageIntentService returns true from the same
     * callback.
     */
    override fun showNotificationNow(mContext: Context?, map: MutableMap<String, String>?): Boolean {
        return false
    }

    override fun onMessage(mContext: Context?, cPushMessage: CPushMessage?) {
        eLog("阿里推送 AliMessageReceiver onMessage title = ${cPushMessage?.title ?: ""} content = ${cPushMessage?.content ?: ""}")

    }

    override fun onNotificationOpened(mContext: Context?, title: String?, summary: String?, extraMap: String?) {
        eLog("阿里推送 AliMessageReceiver onNotificationOpened title = $title summary = $summary")

        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, and the
        // safe call skips the launch when the context is null.
        mContext?.startActivity(Intent(mContext,MessageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onNotificationClickedWithNoAction(mContext: Context?, title: String?, summary: String?, extraMap: String?) {
        eLog("阿里推送 AliMessageReceiver onNotificationClickedWithNoAction title = $title summary = $summary")
    }

    override fun onNotificationReceivedInApp(mContext: Context?, title: String?, summary: String?, extraMap: MutableMap<String, String>?, openType: Int, openActivity: String?, openUrl: String?) {
        eLog("阿里推送 AliMessageReceiver onNotificationReceivedInApp title = $title summary = $summary openType = $openType openActivity = $openActivity openUrl = $openUrl")

        // A missing title or summary falls back to fixed Chinese text meaning "received a new
        // message" and "tap to view", so the posted notification is never blank.
        val title1 = title ?: "收到一条新消息"
        val summary1 = summary ?: "点击查看"
        // The elvis return leaves before the call when the context is null, so nothing is posted.
        sendAliNotification(mContext ?: return, title1, summary1)
    }

    override fun onNotificationRemoved(mContext: Context?, messageId: String?) {
        eLog("阿里推送 AliMessageReceiver onNotification messageId = $messageId")
    }

    private fun sendAliNotification(context: Context, title:String,message:String){

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26. Creating an existing channel ID again does not change
        // its light or vibration, so whichever class registers this ID first fixes those settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            val channel = NotificationChannel(
                "custom_notification_channel", // 通知渠道 ID
                "消息通知", // 用户可见的渠道名称
                NotificationManager.IMPORTANCE_DEFAULT // 通知等级
            ).apply {
                description = "This is a custom notification channel"
                enableLights(true)
                lightColor = appColor(context, R.color.theme_color)
                enableVibration(true)
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
            }

            notificationManager.createNotificationChannel(channel)
        }

        val mmkv = MMKV.defaultMMKV()
        // Both the default value and the trailing elvis turn a missing key into an empty string,
        // so token is never null here.
        val token = mmkv.decodeString("bearer", "") ?: ""

        // 创建跳转到自定义activity的PendingIntent
        val intent = if (token.isNullOrBlank()) {
            Intent(context, LoginActivity::class.java)
        } else {
            Intent(
                context, MessageActivity::class.java
            )
        }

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
            .setCategory(NotificationCompat.CATEGORY_MESSAGE) // 通知类别，根据需要设置
            .setAutoCancel(true) // 自动取消通知
            .setOngoing(false) // 这个通知是否会被杀死？如果你希望通知永久存在，设置为true
            .setVibrate(longArrayOf(100, 200, 300, 400, 500))
            .setContentIntent(pendingIntent)

        // The constant ID 1 means each new notification replaces the previous one, so at most one
        // from this helper is visible.
        notificationManager.notify(1, notificationBuilder.build())
    }

}
