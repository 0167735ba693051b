// Stand-in for Firebase Remote Config (the service cannot be had here): only the members the app calls.
package com.google.firebase.remoteconfig;

/** Settings of the Remote Config client; the stand-in has none that change what it does. */
public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
