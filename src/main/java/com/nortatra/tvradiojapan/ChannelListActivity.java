/*
 * Shows the TV or radio channel list chosen by the launching intent, and lets the user narrow it
 * with three spinners: satellite, package or first letter. The spinner values are gathered from
 * the channels' frequencies. Each selection calls Filter, which refills the shared
 * ChannelListSearchRes list and swaps the ListView adapter. A tap on a row opens FreqActivity for
 * that channel. The list stays hidden behind a progress dialog until the interstitial ad loads,
 * fails or closes, and the options menu offers share, more and rate actions.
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
import com.nortatra.tvradiojapan.Adapter.ChannelListAdapter;
import com.nortatra.tvradiojapan.Data.Data;
import com.nortatra.tvradiojapan.Model.Channel;
import com.nortatra.tvradiojapan.Model.Frequency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelListActivity extends AppCompatActivity {

    private InterstitialAd mInterstitial;
    private ListView mListview;
    /**
     * Channel list taken from Data by Ctype. It is the Data list itself, not a copy, and it is the
     * source for every filter.
     */
    private ArrayList<Channel> ChannelList;
    /**
     * Current filter result. Filter clears it whenever no filter is active, and the item click
     * handler relies on that to decide how a row position maps to a channel.
     */
    private ArrayList<Channel> ChannelListSearchRes;
    /**
     * Adapter over the full list, kept so that clearing a filter can restore it without building a
     * new one.
     */
    private ChannelListAdapter Cladapter;
    private ProgressDialog progress;
    /**
     * 0 selects TV channels and any other value selects radio. It is forwarded to FreqActivity so
     * that activity reads the same list.
     */
    private int Ctype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_list);

        // The banner ad is requested at once and does not depend on the interstitial flow below.
        AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        mListview =(ListView)findViewById(R.id.ChannelListView);
        // Hidden here and revealed only by the interstitial callbacks, so the list appears once
        // the ad step is over.
        mListview.setVisibility(View.GONE);
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        // Every callback dismisses the progress dialog and shows the list. Only a successful load
        // also displays the interstitial, and closing it reveals the list again.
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
        // Assigned before loadAd starts the request, because the listener callbacks dismiss this
        // dialog and need it to exist.
        progress = ProgressDialog.show(ChannelListActivity.this, "Loading", "Please Wait...", true);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest2);


        // An intent without the extra defaults to 0, the TV list.
        Ctype = getIntent().getIntExtra("Ctype",0);

        if(Ctype == 0)
            ChannelList = Data.ChannelListTV;
        else
            ChannelList = Data.ChannelListRadio;

        List<String> SatsArray = new ArrayList<>();
        List<String> PacksArray = new ArrayList<>();
        List<String> AzArray = new ArrayList<>();

        // letters 'A' to 'Z'
        AzArray.add("A-Z");
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            AzArray.add(String.valueOf(letter));
        }

        // Collects each distinct satellite name and each non-empty package name across every
        // frequency of every channel. contains() compares with exact case, so two names that
        // differ only in case both appear.
        for (Channel Chnl : ChannelList) {
            for (Frequency Freq : Chnl.Freqs)
            {
                if(!SatsArray.contains(Freq.SatName))
                {
                    SatsArray.add(Freq.SatName);
                }
                for(String Pack : Freq.Packs)
                {
                    if(!PacksArray.contains(Pack) && !Pack.equalsIgnoreCase(""))
                    {
                        PacksArray.add(Pack);
                    }
                }
            }
        }

        // Sorted before the sentinel entries are inserted, so "All ..." stays at index 0, which
        // every listener maps to clearing the filter.
        Collections.sort(PacksArray, String.CASE_INSENSITIVE_ORDER);
        Collections.sort(SatsArray, String.CASE_INSENSITIVE_ORDER);


        SatsArray.add(0,"All Satallites");
        PacksArray.add(0,"All Packages");

        final Spinner satSpinner = (Spinner) findViewById(R.id.satSpinner);
        final Spinner packSpinner = (Spinner) findViewById(R.id.packSpinner);
        final Spinner AZSpinner = (Spinner) findViewById(R.id.AZSpinner);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, SatsArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Each spinner is wired only if the layout has it. Each listener filters on its own field
        // alone, so picking a value replaces a filter set by another spinner instead of combining
        // with it.
        if(satSpinner != null){
            satSpinner.setAdapter(adapter);
            satSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    // Position 0 is the "All Satallites" entry and clears the filter. Any other
                    // position filters by the selected satellite name.
                    if(position == 0)
                    {
                        Filter("","");
                    }
                    else
                    {
                        Filter(satSpinner.getSelectedItem().toString(), "sat");
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });
        }

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, PacksArray);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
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
                        Filter(packSpinner.getSelectedItem().toString(), "pack");
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });
        }

        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, AzArray);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        if(AZSpinner != null){
            AZSpinner.setAdapter(adapter3);
            AZSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    if(position == 0)
                    {
                        Filter("","");
                    }
                    else
                    {
                        // The key is a single upper-case letter, which Filter compares against
                        // upper-cased channel names.
                        Filter(AZSpinner.getSelectedItem().toString(), "AZ");
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });
        }


        ChannelListSearchRes = new ArrayList<>();

        // Starts with the full list. Filter swaps in a result adapter and returns to this one when
        // its key is empty.
        Cladapter = new ChannelListAdapter(this,ChannelList);
        mListview.setAdapter(Cladapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

                int ChannelIndex = 0;

                // While a filter result is shown, positions refer to ChannelListSearchRes, so the
                // channel's ChannelID is used; otherwise the position indexes the full list.
                // FreqActivity uses this value as an index into the same Data list, so ChannelID
                // must equal the channel's position there.
                if (ChannelListSearchRes.size() > 0)
                    ChannelIndex = ChannelListSearchRes.get(position).ChannelID;
                else
                    ChannelIndex = position;

                startActivity(new Intent(ChannelListActivity.this, FreqActivity.class).putExtra("ChannelIndex",ChannelIndex).putExtra("Ctype",Ctype));
            }
        });

    }

    /**
     * Clears the previous result, then, for a non-empty key, scans ChannelList. Field "AZ" keeps
     * channels whose upper-cased name starts with Key. "sat" and "pack" keep channels that have a
     * frequency on that satellite, or carrying that package, ignoring case. The matches go into a
     * new adapter, an empty key restores Cladapter, and any other field value matches nothing.
     */
    private void Filter(String Key,String Field)
    {
        ChannelListSearchRes.clear();
        if(!Key.equalsIgnoreCase(""))
        {


            for (Channel Chnl : ChannelList) {
                if(Field.equalsIgnoreCase("AZ"))
                {
                    // Example: Key "N" with ChannelName "nhk" gives "NHK", which starts with "N",
                    // so the channel is kept.
                    if(Chnl.ChannelName.toUpperCase().startsWith(Key))
                    {
                        ChannelListSearchRes.add(Chnl);
                    }
                }
                else
                {
                    // For satellite and package filters, the channel's frequencies are checked one
                    // by one against the key.
                    for (Frequency Freq : Chnl.Freqs) {
                        switch (Field)
                        {
                            case "sat":
                                if(Freq.SatName.toLowerCase().equalsIgnoreCase(Key))
                                {
                                    ChannelListSearchRes.add(Chnl);
                                }
                                break;
                            case "pack":
                                for(String Pack : Freq.Packs)
                                {
                                    if(Pack.equalsIgnoreCase(Key))
                                    {
                                        ChannelListSearchRes.add(Chnl);
                                    }
                                }
                                break;
                        }
                    }
                }
            }

            ChannelListAdapter adaptersr = new ChannelListAdapter(ChannelListActivity.this, ChannelListSearchRes);
            mListview.setAdapter(adaptersr);
        }
        else
        {
            mListview.setAdapter(Cladapter);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Share sends Data.SHARE_APP_TXT as plain text, while more and rate open Data.MORE_URL and
     * Data.RATE_URL with ACTION_VIEW. Any other item falls through to the superclass.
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
