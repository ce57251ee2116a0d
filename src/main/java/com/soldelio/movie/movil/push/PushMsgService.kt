/*
 * Receives Firebase Cloud Messaging callbacks. For each incoming message it logs the data payload
 * and enqueues a one-time PushMsgWorker through WorkManager. When the message also carries a
 * notification body, it posts a system notification that opens MainActivity. New registration
 * tokens are stored in the preference store, which onCreate pulls from the NMApplication component
 * together with the API repository before any callback uses them.
 */
package com.soldelio.movie.movil.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.R
import com.soldelio.movie.movil.NMApplication
import com.soldelio.movie.movil.ui.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.util.Logger
import app.device.DeviceCheck
import app.storage.PreferenceStore
import api.ApiRepository

class PushMsgService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The whole handler is wrapped so that a malformed message only prints a stack trace
        // instead of crashing the service.
        try {
            Logger.debug("IPTV", "===>onMessageReceived: ${remoteMessage.from}")
            remoteMessage.data.isNotEmpty()
            Logger.debug("IPTV", "===Message data payload: ${remoteMessage.data}")
            val userId = getMapValue(remoteMessage.data, "user_id")
            val action = getMapValue(remoteMessage.data, "action")
            // The worker is enqueued for every message, whether or not it has a notification part.
            scheduleWorker()
            // Data-only messages and notifications with a null body stop here without showing
            // anything.
            remoteMessage.notification?.let { notification ->
                notification.body?.let { body ->
                    showNotification(body)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(token: String) {
        Logger.info("IPTV", "=====>pushToken=$token")
        // An empty token is ignored, so a previously stored value under "push_tokens" is kept.
        if (token.isNotEmpty())
            sharedPrefStorage.put("push_tokens", token)
    }

    /**
     * Get Map value by key name
     *
     * @param map the map value
     * @param key the key name
     * @return the value of that key
     */
    private fun getMapValue(map: Map<String, String>, key: String): String? {
        // Returns null both when the key is absent and when the lookup throws.
        var value: String? = null
        try {
            if (map.containsKey(key)) {
                value = map[key]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    private fun scheduleWorker() {
        val request = OneTimeWorkRequest.Builder(PushMsgWorker::class.java).build()
        WorkManager.getInstance(applicationContext).beginWith(request).enqueue()
    }

    private fun showNotification(body: String) {
        try {
            // An empty body is dropped, so no blank notification is ever posted.
            if (body.isEmpty()) return
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // FLAG_IMMUTABLE is required from Android 12 for apps targeting it; without it
            // getActivity throws.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            // The same channel id is used both for the builder and for the channel created below,
            // which ties the notification to that channel on API 26 and later.
            val channel1Id = this.packageName + ".N3"

            val defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder =
                NotificationCompat.Builder(this, channel1Id)
                    .setSmallIcon(R.drawable.ic_stat_notification)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from API 26, so the channel is created just there,
            // right before every post; creating an existing channel id again is allowed.
            if (DeviceCheck.isApi26()) {
                notificationManager.createNotificationChannel(NotificationChannel(
                    channel1Id,
                    this.packageName + "_CHANNEL1",
                    NotificationManager.IMPORTANCE_DEFAULT))
            }
            // The fixed id 0 means each new notification replaces the one shown before it.
            notificationManager.notify(0,
                notificationBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both are lateinit and assigned in onCreate; onNewToken depends on sharedPrefStorage being
     * set by then.
     */
    lateinit var sharedPrefStorage: PreferenceStore
    lateinit var apiRepository: ApiRepository
    override fun onCreate() {
        super.onCreate()
        sharedPrefStorage = (applicationContext as NMApplication).appComponent().preferenceStore()
        apiRepository = (applicationContext as NMApplication).appComponent().apiRepository()
    }
}
