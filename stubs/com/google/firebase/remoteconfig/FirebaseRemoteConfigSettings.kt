// Stand-in for Firebase Remote Config's settings (the SDK is not served here): takes the values
// the app sets; the Remote Config stand-in fetches on every call, so it needs none of them.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {

    class Builder {
        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder = this

        fun setFetchTimeoutInSeconds(duration: Long): Builder = this

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings()
    }
}
