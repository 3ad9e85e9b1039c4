/*
 * Shows the TV and radio channels whose names start with a search key from the launching intent,
 * and opens FreqActivity for a tapped channel. The result list stays hidden behind a progress
 * dialog while an interstitial ad loads. The ad listener's callbacks dismiss the dialog and reveal
 * the list, and a loaded ad is shown on top. Search reads the shared channel lists in Data and
 * fills ChannelListSearchRes, which both the adapter and the click listener index by row position.
 */
package com.nortatra.tvradiojapan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nortatra.tvradiojapan.Adapter.ChannelListAdapter;
import com.nortatra.tvradiojapan.Data.Data;
import com.nortatra.tvradiojapan.Model.Channel;

import java.util.ArrayList;
import java.util.Collections;

public class SearchResActivity extends AppCompatActivity {

    private ArrayList<Channel> ChannelListSearchRes;
    private ProgressDialog progress;
    private ListView ResultsListView;
    private InterstitialAd mInterstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_res);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        ResultsListView = (ListView) findViewById(R.id.ResultsListView);
        // The list stays hidden until one of the interstitial ad callbacks makes it visible.
        ResultsListView.setVisibility(View.GONE);

        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                progress.dismiss();
                ResultsListView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                // Both branches dismiss the dialog and reveal the list; only an ad that reports
                // itself loaded is shown over it.
                if (mInterstitial.isLoaded()) {
                    progress.dismiss();
                    ResultsListView.setVisibility(View.VISIBLE);
                    mInterstitial.show();
                }else {
                    progress.dismiss();
                    ResultsListView.setVisibility(View.VISIBLE);
                }
            }



            @Override
            public void onAdClosed() {
                super.onAdClosed();
                progress.dismiss();
                ResultsListView.setVisibility(View.VISIBLE);
            }
        });

        // The dialog must exist before loadAd is called, because every ad callback dismisses it
        // through this field.
        progress = ProgressDialog.show(this, "Loading", "Please Wait...", true);
        AdRequest adRequestInter = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequestInter);

        ChannelListSearchRes = new ArrayList<>();

        // Search calls toLowerCase on this key, so the launching intent must supply a non-null
        // Skey extra.
        String Skey = getIntent().getStringExtra("Skey");

        ResultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ChannelID is the channel's index within its own TV or radio list, as numbered by
                // SplashActivity during parsing. FreqActivity receives it as ChannelIndex together
                // with Ctype, which is 0 for TV and 1 for radio.
                if (ChannelListSearchRes.size() > 0){
                    int ChannelIndex = ChannelListSearchRes.get(position).ChannelID;
                    int ctype = ChannelListSearchRes.get(position).CType == Channel.ChannelType.TV ? 0:1;
                    startActivity(new Intent(SearchResActivity.this, FreqActivity.class).putExtra("ChannelIndex", ChannelIndex).putExtra("Ctype",ctype));
                }
            }
        });

        Search(Skey);
    }


    private void Search(String Skey) {
        // Matching is a case-insensitive prefix test: with key "ab", "ABC News" matches but "Cab"
        // does not. An empty key matches every channel. TV matches are gathered before radio ones,
        // and the combined list is then ordered by CustomComparator.
        ChannelListSearchRes.clear();
        for (Channel Chnl : Data.ChannelListTV) {
            if (Chnl.ChannelName.toLowerCase().startsWith(Skey.toLowerCase()))
                ChannelListSearchRes.add(Chnl);
        }
        for (Channel Chnl : Data.ChannelListRadio) {
            if (Chnl.ChannelName.toLowerCase().startsWith(Skey.toLowerCase()))
                ChannelListSearchRes.add(Chnl);
        }

        Collections.sort(ChannelListSearchRes, new CustomComparator());

        // The adapter wraps the same list the click listener reads, so a tapped row position picks
        // the matching channel.
        ChannelListAdapter adapter = new ChannelListAdapter(SearchResActivity.this, ChannelListSearchRes);
        ResultsListView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share sends Data.SHARE_APP_TXT as plain text. More and rate open their URLs with
        // ACTION_VIEW. Any other item falls through to the superclass.
        boolean result = true;
        int id = item.getItemId();

        if (id == R.id.menu_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, Data.SHARE_APP_TXT);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        } else if (id == R.id.menu_more) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Data.MORE_URL));
            startActivity(browserIntent);
        } else if (id == R.id.menu_rate) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Data.RATE_URL));
            startActivity(browserIntent);
        }else
            result = super.onOptionsItemSelected(item);

        return result;
    }
}
