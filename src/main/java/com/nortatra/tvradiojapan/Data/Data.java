/*
 * Holds app-wide constants and process-wide shared state. The constants cover the app id, the
 * endpoint and store URLs, the share text, the token audience scope and the push-registration
 * settings. Two static lists hold TV and radio channels, which any class can fill and read. A
 * helper picks an email-like account name from the device.
 */
package com.nortatra.tvradiojapan.Data;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

import com.nortatra.tvradiojapan.Model.Channel;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class Data {
    public static final int APP_ID = 17;
    /**
     * The app id is appended to the query, so the URL ends in "appid=17".
     */
    public static final String API_URL = "http://api.satinfo.example/SatInfo/api.php?appid=" + APP_ID;
    public static final String RATE_URL = "https://play.google.com/store/apps/details?id=com.nortatra.tvradiojapan" ;
    public static final String PLUS1URL = "https://market.android.com/details?id=com.nortatra.tvradiojapan" ;
    public static final String MORE_URL = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";


    /**
     * The lists are static and start empty, so their contents last as long as the process and
     * every caller sees the same instances.
     */
    public static ArrayList<Channel> ChannelListTV = new ArrayList<>();
    public static ArrayList<Channel> ChannelListRadio = new ArrayList<>();

    //Share
    public static final String SHARE_APP_TXT =  "TV Radio Japan: " + "https://play.google.com/store/apps/details?id=com.nortatra.tvradiojapan" ;

    // Web Application Client ID (not native) used as the token audience
    public static final String SCOPES = "audience:server:client_id:YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";//Client ID

    // Push Notification
    public static final String TAG2 = "satinfogcm";
    public static final String REGISTER_URL = "http://api.satinfo.example/gcm_server_satinfo/register.php";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

    /**
     * Scans the device accounts in the order AccountManager returns them. It returns the first
     * name that fully matches the email pattern.
     */
    public static String getEmail(Context con) {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(con).getAccounts();

        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                return account.name;
            }
        }
        // Reached when no account matches or there are none, so callers get "" rather than null.
        return "";
    }


    public Data() {
    }
}
