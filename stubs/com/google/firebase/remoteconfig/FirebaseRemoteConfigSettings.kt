// Stand-in for Firebase Remote Config's settings (the SDK is not served here): holds the values
// the app sets.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(builder: Builder) {
    val minimumFetchIntervalInSeconds: Long = builder.minimumFetchInterval
    val fetchTimeoutInSeconds: Long = builder.fetchTimeout

    class Builder {
        internal var minimumFetchInterval = 43200L
        internal var fetchTimeout = 60L

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder {
            minimumFetchInterval = duration
            return this
        }

        fun setFetchTimeoutInSeconds(duration: Long): Builder {
            fetchTimeout = duration
            return this
        }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(this)
    }
}
