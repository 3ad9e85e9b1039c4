/*
 * Drives the push services under Robolectric. A simulated GCM message must post a notification,
 * whose tap intent is checked, and a token refresh must clear the sent flag and start
 * RegistrationIntentService. A registration is run against SatInfoServer and then against a server
 * answering 404. Data.SENT_TOKEN_TO_SERVER in the default SharedPreferences is the state these
 * tests set and read.
 */
package com.nortatra.tvradiojapan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.nortatra.tvradiojapan.Data.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Delivers one message with a fixed title and text on top of the given extras, checks the
     * posted notification, and returns the intent in its content PendingIntent, which is what a
     * tap would send.
     */
    private Intent push(Intent message) {
        Robolectric.buildService(MyGcmListenerService.class, message.setAction("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "000000000000").putExtra("title", "New channel").putExtra("text", "TV Tokyo on JCSAT-4B"))
                .create().startCommand(0, 1);
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(MyGcmListenerService.NOTIFICATION_ID);
        assertEquals("New channel", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("TV Tokyo on JCSAT-4B", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushPostsANotificationThatOpensItsLinkOrTheApp() {
        Intent tap = push(new Intent().putExtra("link", "https://example.com/news"));
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://example.com/news", tap.getDataString());

        tap = push(new Intent());
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // Two pushes leave one notification, as both are posted under NOTIFICATION_ID.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void aTokenRefreshMarksTheTokenUnsentAndRegistersAgain() {
        // Set true first so the refresh has something to clear; the default true in the getBoolean
        // below makes a removed key fail the check too.
        prefs.edit().putBoolean(Data.SENT_TOKEN_TO_SERVER, true).commit();
        Robolectric.buildService(MyInstanceIDListenerService.class, new Intent("com.google.android.gms.iid.InstanceID"))
                .create().startCommand(0, 1);
        assertFalse(prefs.getBoolean(Data.SENT_TOKEN_TO_SERVER, true));
        // Robolectric records started services instead of running them, so only the start is
        // checked.
        assertEquals(RegistrationIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void registrationSendsTheTokenEmailAndAppIdAndRecordsWhetherTheServerTookIt() throws Exception {
        AccountManager accounts = AccountManager.get(app);
        // Only the second account is of type com.google, and the email expected is its name, not
        // that of the account added first.
        shadowOf(accounts).addAccount(new Account("Phone", "com.example"));
        shadowOf(accounts).addAccount(new Account("viewer@example.com", "com.google"));
        Loader.load();
        // handleIntent runs onHandleIntent on this thread, but the POST runs on an AsyncTask
        // thread and its callback on the main looper, hence the wait below.
        Robolectric.buildIntentService(RegistrationIntentService.class).create().handleIntent();
        Loader.idleUntil(() -> prefs.getBoolean(Data.SENT_TOKEN_TO_SERVER, false));

        // Loader.server lives across tests, so the last entry is this request.
        Map<String, String> registration = Loader.server.registrations.get(Loader.server.registrations.size() - 1);
        assertEquals(InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId),
                GoogleCloudMessaging.INSTANCE_ID_SCOPE), registration.get("regId"));
        assertEquals("viewer@example.com", registration.get("email"));
        assertEquals("17", registration.get("app_id"));
        assertTrue(prefs.getBoolean(Data.SENT_TOKEN_TO_SERVER, false));

        // With the flag already false, the failure is detected through the one log entry Error
        // writes under Data.TAG2.
        prefs.edit().putBoolean(Data.SENT_TOKEN_TO_SERVER, false).commit();
        Loader.useProxy(Loader.notFoundPort());
        Robolectric.buildIntentService(RegistrationIntentService.class).create().handleIntent();
        Loader.idleUntil(() -> !ShadowLog.getLogsForTag(Data.TAG2).isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag(Data.TAG2).size());
        assertFalse(prefs.getBoolean(Data.SENT_TOKEN_TO_SERVER, false));
    }
}
