/*
 * Posts a high-priority message notification, and what a tap opens depends on whether a login
 * token is stored when the notification is sent. On Android 8.0 and later it first registers one
 * channel, which every call reuses. The builder must name that same channel ID for the channel's
 * settings to apply.
 */
package com.pribero.calendar.nlb.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import androidx.core.app.NotificationCompat
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.ui.activity.LoginActivity
import com.pribero.calendar.nlb.ui.activity.MessageActivity
import com.tencent.mmkv.MMKV

object NotificationUtils {
    /**
     * Shared by the channel and the builder; changing it creates a separate channel that uses the
     * settings below.
     */
    private const val CHANNEL_ID = "custom_notification_channel"
    private const val CHANNEL_NAME = "消息通知"

    /** 发送通知，点击如果已登录则跳转到消息页面，如果未登录则跳转到登录页面 */
    fun sendNotification(context: Context, title: String, message: String) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 创建通知渠道（Android 8.0 及以上需要）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance).apply {
                description = "用于展示用户消息通知"
                enableLights(true)
                lightColor = context.appColor(R.color.theme_color)
                enableVibration(true)
                // Alternates off and on times in milliseconds: wait 100, vibrate 200, pause 300,
                // vibrate 400, pause 500.
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
                setShowBadge(true)
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                /** 渠道不播放提示音 */
                val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
                setSound(null, audioAttributes)
            }
            // Once a channel with this ID exists, registering it again does not change its sound,
            // vibration or light settings, so edits above reach only new installs or a new ID.
            notificationManager.createNotificationChannel(channel)
        }
        // Login state is read when the notification is sent, not when it is tapped; a missing or
        // blank token counts as logged out.
        val hasLogin = MMKV.defaultMMKV().decodeString("bearer", "").isNullOrBlank().not()
        // 已登录跳转到消息页面，否则跳转到登录页面
        val intent = if (hasLogin) Intent(context, MessageActivity::class.java) else Intent(context, LoginActivity::class.java)
        // 创建 PendingIntent
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        // 创建通知
        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setColor(context.appColor(R.color.theme_color))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(pendingIntent)

        val notification = notificationBuilder.build()
        // Converting the millisecond clock to Int keeps its low 32 bits, so each call usually gets
        // a distinct ID and posts a new notification; two calls in the same millisecond share an
        // ID and the later one replaces the earlier.
        notificationManager.notify(System.currentTimeMillis().toInt(), notification)
    }
}
