// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging (not served
// here): the registration token is a random UUID made once per install and kept in the shared
// preferences PREFERENCES under KEY_TOKEN; a new token delivered to a FirebaseMessagingService
// replaces it.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    public static final String PREFERENCES = "com.google.firebase.messaging";
    public static final String KEY_TOKEN = "token";

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    @NonNull
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<String> getToken() {
        Context context = application();
        if (context == null) {
            return Tasks.forException(new IllegalStateException("No application to keep the token"));
        }
        synchronized (this) {
            SharedPreferences preferences = preferences(context);
            String token = preferences.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferences.edit().putString(KEY_TOKEN, token).commit();
            }
            return Tasks.forResult(token);
        }
    }

    static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The running application (real Firebase gets it from its init provider). */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
