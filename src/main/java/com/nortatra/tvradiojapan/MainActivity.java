/*
 * Wires the home screen's three buttons. Each one starts another activity with one extra:
 * ChannelListActivity with Ctype 0 for the TV button or 1 for the radio button, and
 * SearchResActivity with the search box's text as Skey.
 */
package com.nortatra.tvradiojapan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

/**
 * The home screen: opens the TV or the radio channel list, or searches channels by name.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Final so the anonymous search listener can reach it; its text is read when the button is
        // clicked, not here.
        final EditText searchText = (EditText) findViewById(R.id.searchText);

        findViewById(R.id.tvButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ChannelListActivity.class).putExtra("Ctype", 0));
            }
        });
        findViewById(R.id.radioButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ChannelListActivity.class).putExtra("Ctype", 1));
            }
        });
        findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text goes as typed, even when empty; nothing here trims or checks it.
                startActivity(new Intent(MainActivity.this, SearchResActivity.class).putExtra("Skey", searchText.getText().toString()));
            }
        });
    }
}
