/*
 * Turns each incoming GCM message into a system notification. onMessageReceived reads the "text",
 * "link" and "title" entries of the payload and passes them to sendNotification, which chooses
 * what a tap does and posts the notification.
 */
package com.nortatra.tvradiojapan;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";

    private NotificationManager mNotificationManager;
    /**
     * A fixed id, so a newer message replaces any notification still shown from an earlier one.
     */
    public static final int NOTIFICATION_ID = 123466;
    private PendingIntent contentIntent;

    @Override
    public void onMessageReceived(String from, Bundle data) {

        String message = data.getString("text");
        String link = data.getString("link");
        String title = data.getString("title");

        sendNotification(message,link,title);
    }

    private void sendNotification(String message,String link,String Title) {
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // A non-empty link is opened with ACTION_VIEW. A null or empty link opens SplashActivity
        // instead, with CLEAR_TOP and SINGLE_TOP so an existing instance on the task is reused
        // rather than stacked.
        if(link != null && link.length()>0)
        {
            Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
            notificationIntent.setData(Uri.parse(link));

            contentIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, 0);

        }
        else
        {
            Intent notificationIntent = new Intent(this, SplashActivity.class);

            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            contentIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, 0);

        }

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle(Title);
        mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(message));
        // Auto-cancel removes the notification once it is tapped, and the defaults add lights,
        // sound and vibration.
        mBuilder.setAutoCancel(true);
        mBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS | NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);

        mBuilder.setContentText(message);

        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
}
