// Stand-in for Firebase Cloud Messaging's RemoteMessage (the SDK is not served here): built, as the
// real one, from the delivered intent's extras: "from", the data pairs, and the notification body
// under "gcm.notification.body".
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(bundle: Bundle) {
    val from: String? = bundle.getString("from")

    val data: Map<String, String> = HashMap<String, String>().also { map ->
        for (key in bundle.keySet()) {
            if (key == "from" || key.startsWith("google.") || key.startsWith("gcm.")) continue
            bundle.getString(key)?.let { map[key] = it }
        }
    }

    val notification: Notification? =
        if (bundle.keySet().any { it.startsWith("gcm.notification.") }) Notification(bundle) else null

    class Notification(bundle: Bundle) {
        val body: String? = bundle.getString("gcm.notification.body")
    }
}
