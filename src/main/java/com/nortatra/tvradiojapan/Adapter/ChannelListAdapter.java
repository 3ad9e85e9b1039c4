/*
 * Binds a list of Channel objects to rows of the list_row layout for a ListView. Each row shows a
 * TV or radio icon and the channel name. The caller's list is kept by reference, so the row count
 * follows that list.
 */
package com.nortatra.tvradiojapan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortatra.tvradiojapan.Model.Channel;
import com.nortatra.tvradiojapan.R;

import java.util.ArrayList;

public class ChannelListAdapter extends BaseAdapter {

    private ArrayList<Channel> data;
    private LayoutInflater mlayoutInflater;
    private Context mContext;

    public ChannelListAdapter(Context context, ArrayList<Channel> channels) {
        data = channels;
        mlayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Channel at that position. Callers that need
        // the channel must index their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // Only the inflate is guarded by this if. The icon and name below are set on every call,
        // so a recycled row is always refilled with the channel at the current position.
        if(convertView==null)

            vi = mlayoutInflater.inflate(R.layout.list_row, parent,false);
            ImageView ListImage = (ImageView) vi.findViewById(R.id.ListImage);
            if(data.get(position).CType == Channel.ChannelType.TV)
                ListImage.setImageResource(R.mipmap.tv);
            else
                ListImage.setImageResource(R.mipmap.radio);
            TextView chname_tv = (TextView) vi.findViewById(R.id.tvSatName);
            chname_tv.setText(data.get(position).ChannelName);
        return vi;
    }

}
