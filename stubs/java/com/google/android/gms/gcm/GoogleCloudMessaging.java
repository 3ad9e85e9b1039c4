package com.google.android.gms.gcm;

/**
 * Stand-in for GCM's GoogleCloudMessaging (a push service is not rebuilt here): the token scope.
 */
public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
