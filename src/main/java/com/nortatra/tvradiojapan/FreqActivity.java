/*
 * Lists the frequencies of one channel, picked by the Ctype and ChannelIndex intent extras, and
 * titles the action bar with that channel's name. Two spinners, filled from those frequencies,
 * each call Filter with either a satellite name or a package name. Filter swaps the ListView
 * adapter between the full list and a search result. The list stays hidden behind a progress
 * dialog until the interstitial ad loads, fails or closes, and the options menu offers share, more
 * and rate actions.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nortatra.tvradiojapan.Adapter.FreqListAdapter;
import com.nortatra.tvradiojapan.Data.Data;
import com.nortatra.tvradiojapan.Model.Frequency;

import java.util.ArrayList;
import java.util.List;

public class FreqActivity extends  AppCompatActivity{

    private InterstitialAd mInterstitial;
    private ListView mListview;
    /**
     * The chosen channel's own Freqs list from Data, used directly as the full list and as the
     * filter source.
     */
    private ArrayList<Frequency> FreqList;
    /**
     * Result of the latest filter, cleared at the start of every Filter call.
     */
    private ArrayList<Frequency> FreqListSearchRes;
    /**
     * Adapter over the full frequency list, restored when both filter arguments are empty.
     */
    private FreqListAdapter Listadapter;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freq);

        AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        mListview =(ListView)findViewById(R.id.FreqlListView);
        // Kept hidden until one of the interstitial callbacks below makes it visible.
        mListview.setVisibility(View.GONE);
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        // Each callback dismisses the progress dialog and reveals the list, and a successful load
        // also shows the interstitial.
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                progress.dismiss();
                mListview.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdLoaded() {
                if (mInterstitial.isLoaded()) {
                    progress.dismiss();
                    mListview.setVisibility(View.VISIBLE);
                    mInterstitial.show();
                }else{
                    progress.dismiss();
                    mListview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                progress.dismiss();
                mListview.setVisibility(View.VISIBLE);
            }
        });
        // Assigned before loadAd so the callbacks above always find a dialog to dismiss.
        progress = ProgressDialog.show(FreqActivity.this, "Loading", "Please Wait...", true);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest2);


        String Title;
        int Ctype = getIntent().getIntExtra("Ctype",0);

        // Missing extras default to 0, the first TV channel. ChIndex must be a valid index into
        // the chosen list, or get throws IndexOutOfBoundsException.
        int ChIndex = getIntent().getIntExtra("ChannelIndex",0);
        if(Ctype == 0)
        {
            FreqList = Data.ChannelListTV.get(ChIndex).Freqs;
            Title = Data.ChannelListTV.get(ChIndex).ChannelName;
        }
        else
        {
            FreqList = Data.ChannelListRadio.get(ChIndex).Freqs;
            Title = Data.ChannelListRadio.get(ChIndex).ChannelName;
        }
        // The action bar can be absent, depending on the activity's theme, so the title is set
        // only when one exists.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(Title);

        // Unlike the channel list, these values stay in order of first appearance, with the "All"
        // sentinel added first at index 0.
        List<String> SatsArray = new ArrayList<>();
        SatsArray.add("All Satallites");
        List<String> PacksArray = new ArrayList<>();
        PacksArray.add("All Packages");
        FreqListSearchRes = new ArrayList<>();

        // Collects each distinct satellite name and each non-empty package name among this
        // channel's frequencies, comparing with exact case.
        for (Frequency Freq : FreqList) {
            if(!SatsArray.contains(Freq.SatName))
            {
                SatsArray.add(Freq.SatName);
            }
            for(String Pack : Freq.Packs)
            {
                if(!PacksArray.contains(Pack)&& !Pack.equalsIgnoreCase(""))
                {
                    PacksArray.add(Pack);
                }
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, SatsArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, PacksArray);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        final Spinner satSpinner = (Spinner) findViewById(R.id.satSpinner);
        final Spinner packSpinner = (Spinner) findViewById(R.id.packSpinner);

        if(satSpinner != null){
            satSpinner.setAdapter(adapter);
            satSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    if(position == 0)
                    {
                        Filter("","");
                    }
                    else
                    {
                        // A satellite choice passes an empty package name, so Filter matches on
                        // satellite only.
                        Filter(satSpinner.getSelectedItem().toString(), "");
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });
        }
        if(packSpinner != null){
            packSpinner.setAdapter(adapter2);
            packSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    if(position == 0)
                    {
                        Filter("","");
                    }
                    else
                    {
                        // A package choice passes an empty satellite name, so Filter matches on
                        // package only.
                        Filter("", packSpinner.getSelectedItem().toString());
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });
        }
        Listadapter = new FreqListAdapter(FreqActivity.this,FreqList);
        mListview.setAdapter(Listadapter);
    }

    /**
     * With both arguments empty, restores Listadapter. Otherwise it keeps a frequency when its
     * satellite equals a non-empty Satname, or when one of its packages equals a non-empty
     * PackName, ignoring case. Example: Filter("", "Basic") keeps each frequency that lists a
     * "Basic" package, in FreqList order.
     */
    private void Filter(String Satname,String PackName)
    {
        FreqListSearchRes.clear();
        if(Satname.equalsIgnoreCase("") && PackName.equalsIgnoreCase(""))
        {
            mListview.setAdapter(Listadapter);
        }
        else
        {
            for (Frequency Freq : FreqList) {
                if (Freq.SatName.toLowerCase().equalsIgnoreCase(Satname) && !Satname.equalsIgnoreCase("")) {
                    FreqListSearchRes.add(Freq);
                }

                for (String Pack : Freq.Packs) {
                    if (Pack.equalsIgnoreCase(PackName) && !PackName.equalsIgnoreCase("")) {
                        FreqListSearchRes.add(Freq);
                    }
                }

                FreqListAdapter adaptersr = new FreqListAdapter(FreqActivity.this, FreqListSearchRes);
                mListview.setAdapter(adaptersr);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Share sends Data.SHARE_APP_TXT as plain text, and more and rate open Data.MORE_URL and
     * Data.RATE_URL. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, Data.SHARE_APP_TXT);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            return true;
        }
        else if (id == R.id.menu_more) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Data.MORE_URL));
            startActivity(browserIntent);
            return true;
        }
        else if (id == R.id.menu_rate) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Data.RATE_URL));
            startActivity(browserIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
