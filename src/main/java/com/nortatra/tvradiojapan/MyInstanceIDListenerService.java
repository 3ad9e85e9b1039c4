/*
 * Handles an instance ID token refresh by marking the token as not yet sent to the server, then
 * starting RegistrationIntentService to register again.
 */
package com.nortatra.tvradiojapan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.nortatra.tvradiojapan.Data.Data;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {


        SharedPreferences  sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        sharedPreferences.edit().putBoolean(Data.SENT_TOKEN_TO_SERVER, false).apply();

        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

}
