/*
 * Runs on the IntentService's worker thread: it fetches the instance token for the configured
 * sender and posts it, with the account email and Data.APP_ID, through HttpTask. The service
 * itself is the task's MyHttpResponse, and it stores the outcome as a boolean in the default
 * SharedPreferences.
 */
package com.nortatra.tvradiojapan;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.nortatra.tvradiojapan.Data.Data;
import com.nortatra.tvradiojapan.Utils.HttpTask;
import com.nortatra.tvradiojapan.Utils.MyHttpResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Gets this install's push token and registers it, with the account email and the app id, on the
 * server; the preference Data.SENT_TOKEN_TO_SERVER tells whether the server has taken it.
 */
public class RegistrationIntentService extends IntentService implements MyHttpResponse {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // getToken blocks on network work, which is why it is called here on the worker thread.
        String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId),
                GoogleCloudMessaging.INSTANCE_ID_SCOPE);

        Map<String, String> PostParams = new HashMap<>();
        PostParams.put("regId", token);
        PostParams.put("email", Data.getEmail(this));
        PostParams.put("app_id", String.valueOf(Data.APP_ID));
        // HttpTask is an AsyncTask, so the POST runs on another thread and Success or Error is
        // called later, after onHandleIntent has returned.
        HttpTask task = new HttpTask(this, this);
        task.setPostParams(PostParams);
        task.execute(Data.REGISTER_URL);
    }

    @Override
    public void Success(String response) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(Data.SENT_TOKEN_TO_SERVER, true).apply();
    }

    @Override
    public void Error(String error) {
        Log.d(Data.TAG2, "Failed to register the token: " + error);
        // Written as false rather than left alone, so a failure also clears an earlier true.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(Data.SENT_TOKEN_TO_SERVER, false).apply();
    }
}
