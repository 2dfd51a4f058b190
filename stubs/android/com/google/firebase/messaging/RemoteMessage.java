// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage (not served
// here): a push message; its data are the string extras of the Intent that delivered it.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> mData;

    /** Every string value of bundle except the keys FCM keeps for itself ("from", "google.*", ...). */
    public RemoteMessage(@NonNull Bundle bundle) {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        mData = Collections.unmodifiableMap(data);
    }

    @NonNull
    public Map<String, String> getData() {
        return mData;
    }
}
