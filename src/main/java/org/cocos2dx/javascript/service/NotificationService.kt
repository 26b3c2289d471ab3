/*
 * Runs as a foreground service that shows one ongoing, silent notification with a custom layout;
 * tapping it opens the app's launch activity. onCreate gets the notification manager first, then
 * creates the channel, builds the notification and calls startForeground. onStartCommand calls
 * startForeground again with the same builder and id each time the service is started.
 */
package org.cocos2dx.javascript.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.auto98.tzbwz.R

class NotificationService : Service() {
    // 唯一的通知id
    private val notificationId: Int = 7778
    /**
     * Assigned in onCreate before createNotificationChannel runs, because that method reads it;
     * touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var manager: NotificationManager
    private lateinit var notification: NotificationCompat.Builder
    private lateinit var contentView: RemoteViews

    override fun onCreate() {
        super.onCreate()
        manager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id is returned even below Android 8.0, where no channel is created and the
        // compat builder ignores the id.
        notification = createNotification(createNotificationChannel())
        startForeground(notificationId, notification.build())
    }

    /**
     * 每次启动服务时都重新以前台方式显示通知
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Reusing notificationId replaces the notification already shown rather than adding a
        // second one.
        startForeground(notificationId, notification.build())
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Returning null means clients cannot bind; the service only works when started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * 创建通知渠道，一个应用一个渠道，用户可以选择关闭当前应用通知
     */
    private fun createNotificationChannel(): String {
        val channelId: String = packageName + ".channel.bdxxx"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android8.0必须创建通道，用户可以关闭当前应用的通知
            if (manager.getNotificationChannel(channelId) == null) {
                val channel = NotificationChannel(channelId, "体重保卫战", NotificationManager.IMPORTANCE_DEFAULT)
                // 是否允许震动
                channel.enableVibration(false)
                // 设置振动模式为空
                channel.vibrationPattern = LongArray(0)
                // 设置响铃为空,即不响铃
                channel.setSound(null, null)// 静音代码
                manager.createNotificationChannel(channel)
            }
        }
        return channelId
    }

    /**
     * 初始化通知并返回
     * @param channelId 渠道id
     * @return NotificationCompat.Builder
     */
    private fun createNotification(channelId: String): NotificationCompat.Builder {
        contentView = RemoteViews(packageName, R.layout.widget_notification_layout)
        // 设置通知文字
        contentView.setTextViewText(R.id.title_view, "体重保卫战");
        contentView.setTextViewText(R.id.content_view, "减肥领红包~");
        // 通知点击跳转
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            packageManager.getLaunchIntentForPackage(packageName),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The notification is ongoing and not auto-cancelled, so the user cannot swipe or tap it
        // away; setOnlyAlertOnce keeps repeated startForeground calls from alerting again.
        return NotificationCompat.Builder(this, channelId)
            .setOngoing(true)
            .setCustomContentView(contentView)
            .setSmallIcon(R.mipmap.ic_launcher) // 状态栏显示icon
            .setAutoCancel(false)
            .setContentIntent(pendingIntent)
            .setOnlyAlertOnce(true)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
