/*
 * Binds Frequency entries to rows of the list_row2 layout for a ListView. Each row is filled with
 * the satellite name, position, frequency, SR text and a multi-line package list.
 */
package com.nortatra.tvradiojapan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortatra.tvradiojapan.Model.Frequency;
import com.nortatra.tvradiojapan.R;

import java.util.ArrayList;
import java.util.List;

public class FreqListAdapter extends BaseAdapter {

    private ArrayList<Frequency> data;
    private LayoutInflater mlayoutInflater;

    public FreqListAdapter(Context context, ArrayList<Frequency> frequencies) {
        data = frequencies;
        mlayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // A layout is inflated only when no recycled row is passed in. Every text below is
        // rewritten on each call, so reused rows are refilled for the current position.
        if(convertView==null)
            vi = mlayoutInflater.inflate(R.layout.list_row2, parent,false);
        TextView tvSatName = (TextView) vi.findViewById(R.id.tvSatName);
        tvSatName.setText(data.get(position).SatName);
        TextView tvPosition = (TextView) vi.findViewById(R.id.tvPosition);
        tvPosition.setText(data.get(position).SatPos);
        TextView tvFrequency = (TextView) vi.findViewById(R.id.tvFrequency);
        tvFrequency.setText(data.get(position).Freq);
        TextView tvSRFEC = (TextView) vi.findViewById(R.id.tvSRFEC);
        tvSRFEC.setText(data.get(position).SR);
        //Packs
        String Packs = "";
        // Packages are joined one per line, then trimmed so the final newline is dropped; for
        // example ["A", "B"] becomes "A\nB". An empty list, or packs that are only whitespace,
        // trim to an empty string and are shown as N/A.
        List<String> packslist = data.get(position).Packs;
        if(packslist.size() > 0 ){
            for (String pack: packslist) {
                Packs += pack+"\n";
            }
        }
        Packs = Packs.trim();
        TextView tvPackages = (TextView) vi.findViewById(R.id.tvPackages);
        if(Packs.equals(""))
            Packs = "N/A";
        tvPackages.setText(Packs);
        //endPacks
        return vi;
    }

}
