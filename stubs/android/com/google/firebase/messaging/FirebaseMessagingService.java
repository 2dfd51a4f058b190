// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessagingService (not
// served here). The push host delivers by starting the service: an Intent with action ACTION_NEW_TOKEN
// and the String extra EXTRA_TOKEN stores that token and calls onNewToken; any other Intent with
// extras becomes a RemoteMessage (data = its string extras) passed to onMessageReceived. Both run on
// the main thread, then the service stops itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    public void onNewToken(@NonNull String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                String token = intent.getStringExtra(EXTRA_TOKEN);
                if (token != null) {
                    FirebaseMessaging.preferences(this).edit()
                            .putString(FirebaseMessaging.KEY_TOKEN, token).commit();
                    onNewToken(token);
                }
            } else if (extras != null && !extras.isEmpty()) {
                onMessageReceived(new RemoteMessage(extras));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
