// Stand-in for Firebase Messaging, which the code calls through members that the published library
// lacks. No messaging service is reached here: start only counts the starts.
package com.google.firebase.messaging;

import unnamed.AppContainer;

public final class FirebaseMessaging {
    public final AppContainer app;
    public int starts;

    public FirebaseMessaging(AppContainer app) {
        this.app = app;
    }

    /** Starts syncing the token with the messaging service. */
    public void start() {
        this.starts++;
    }
}
