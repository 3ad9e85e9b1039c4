/*
 * Downloads the channel catalogue at start-up and fills the shared TV and radio lists in Data
 * before opening MainActivity. onCreate starts the registration service when Google Play services
 * is usable, clears both lists, then posts app_id to the API URL through HttpTask, which reports
 * back through Success or Error. Success closes the activity on an access-denied reply, passes
 * unparseable data to Error and otherwise starts MainActivity. Error logs the message and closes
 * the activity.
 */
package com.nortatra.tvradiojapan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.nortatra.tvradiojapan.Data.Data;
import com.nortatra.tvradiojapan.Model.Channel;
import com.nortatra.tvradiojapan.Model.Frequency;
import com.nortatra.tvradiojapan.Utils.HttpTask;
import com.nortatra.tvradiojapan.Utils.MyHttpResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements MyHttpResponse{

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //Start the registration service only if Google Play services is available
        if(checkPlayServices()) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }

        // Clearing first stops a repeated start-up from appending duplicate channels, since
        // parseChannels only adds to these lists.
        Data.ChannelListTV.clear();
        Data.ChannelListRadio.clear();

        HttpTask task = new HttpTask(this,this);
        Map<String, String> PostParams = new HashMap<>();
        PostParams.put("app_id",String.valueOf(Data.APP_ID));
        task.setPostParams(PostParams);
        task.execute(Data.API_URL);
    }

    @Override
    public void Success(String response) {
        // The exact reply "access denied" closes the splash without opening the main screen or
        // logging anything.
        if(response.equals("access denied")) {
            finish();
        }else if (!parseJson(response)) {
            Error("invalid channel data");
        }else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void Error(String error) {
        Log.d("httpError", error);
        finish();
    }

    private boolean parseJson(String json) {
        try {

            // Both top-level tv and radio objects are required. A missing one makes getJSONObject
            // throw and the method return false, though TV channels parsed before that are already
            // in Data.
            JSONObject AllObjects = new JSONObject(json);
            JSONObject ChannelsObj = AllObjects.getJSONObject("tv");
            parseChannels(ChannelsObj, Channel.ChannelType.TV);
            JSONObject ChannelsObjRadio = AllObjects.getJSONObject("radio");
            parseChannels(ChannelsObjRadio, Channel.ChannelType.RADIO);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void parseChannels(JSONObject ChannelsObj , Channel.ChannelType type) {
        try {
            Iterator<String> iteratorChannel = ChannelsObj.keys();
            // Ids count from zero per type and rise only for entries that are JSON objects, so a
            // channel's id equals its index in its Data list. For example, with tv keys A
            // (object), B (number) and C (object) in iteration order, A gets 0 and C gets 1.
            int id = 0;
            while (iteratorChannel.hasNext()) {
                String Channelkey = iteratorChannel.next();
                JSONObject ChannelObj = ChannelsObj.optJSONObject(Channelkey);
                if (ChannelObj == null) {
                    continue;
                }

                Channel c = new Channel();
                c.ChannelName = Channelkey;
                c.ChannelID = id;
                c.CType = type;
                id++;
                Iterator<String> iteratorSatallite = ChannelObj.keys();
                // Each satellite key becomes one Frequency and non-object values are skipped. A
                // missing Freq, SRFEC or SatPos field becomes an empty string through optString.
                while (iteratorSatallite.hasNext()) {
                    Frequency f = new Frequency();
                    String Satallitekey = iteratorSatallite.next();
                    JSONObject SatalliteObj = ChannelObj.optJSONObject(Satallitekey);
                    if (SatalliteObj == null) {
                        continue;
                    }
                    String freq = SatalliteObj.optString("Freq");
                    String SR = SatalliteObj.optString("SRFEC");
                    String SatPos = SatalliteObj.optString("SatPos");

                    f.SatName = Satallitekey;
                    f.SatPos = SatPos;
                    f.Freq = freq;
                    f.SR = SR;
                    JSONArray PacksArray = SatalliteObj.optJSONArray("pck");
                    // A missing pck array leaves Packs empty; each array element is cast to
                    // String.
                    for (int i = 0; PacksArray != null && i < PacksArray.length(); i++) {
                        String pack = (String) PacksArray.get(i);
                        f.Packs.add(pack);
                    }
                    c.Freqs.add(f);
                }

                // A channel is added only after all its satellites are read. A JSONException ends
                // this whole loop, keeps the channels already added, and is not reported back to
                // parseJson.
                if (type == Channel.ChannelType.TV) {
                    Data.ChannelListTV.add(c);
                }else {
                    Data.ChannelListRadio.add(c);
                }
            }
         } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        // Returns false whenever Play services is not ready. A resolvable problem shows the Play
        // services error dialog; any other problem logs a message and closes the activity.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else {
                Log.i(Data.TAG2, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

}
