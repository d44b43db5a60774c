// Stand-in for Google Play services' FCM registration, which gives each install its push token and
// can't run here. It keeps a token for this install in Firebase Messaging's own token store, as a
// finished registration does, so the served FirebaseMessaging.getToken() answers with it. Installed
// by the start and the tests, never by app code.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.PackageManager;
import com.google.firebase.FirebaseApp;
import java.util.UUID;

public final class FcmRegistrationStandIn {
    private FcmRegistrationStandIn() {}

    /** Returns this install's token; null when Firebase is not set up. */
    public static String install(Context context) throws PackageManager.NameNotFoundException {
        if (FirebaseApp.getApps(context).isEmpty()) return null;
        FirebaseApp app = FirebaseApp.getInstance();
        String senderId = Metadata.getDefaultSenderId(app);
        Context appContext = app.getApplicationContext();
        String version = String.valueOf(appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode);
        Store store = new Store(appContext);
        Store.Token token = store.getToken("", senderId);
        if (token == null || token.needsRefresh(version)) {
            store.saveToken("", senderId, "fcm-" + UUID.randomUUID(), version);
            token = store.getToken("", senderId);
        }
        return token.token;
    }
}
