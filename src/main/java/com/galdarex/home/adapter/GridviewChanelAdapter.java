/*
 * Binds a list of Channels to a grid in which each row shows only the channel name as text.
 * getCount and getView read the shared data list by position, so the list must keep the same size
 * as long as the grid uses this adapter. getItem returns the channel's primary-key string, not the
 * Channels object. Rows are recycled through a ViewHolder kept as the view's tag.
 */
package com.galdarex.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarex.home.Channels;
import com.rallador.sportslive.R;

import java.util.ArrayList;

public class GridviewChanelAdapter extends BaseAdapter {

    private Activity activity;
    public ArrayList<Channels> data;

    public GridviewChanelAdapter(Activity a, ArrayList<Channels> d) {
        this.data = d;
        this.activity = a;
    }

    public int getCount() {
        return this.data.size();
    }

    /**
     * Returns the pk id string of the channel at this position, so callers get an identifier they
     * can store instead of the whole Channels object.
     */
    public String getItem(int position) {
        return this.data.get(position).getPkId();
    }

    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();
        // A null convertView means the grid has no recycled row to offer, so one is inflated and
        // its TextView is cached in a new holder. Otherwise the holder attached to the recycled
        // view is reused and no lookup is repeated.
        if (convertView == null)
        {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.item_row_channel, null);
            holder.txtViewTitle = (TextView) vi.findViewById(R.id.textView1);
            vi.setTag(holder);
        }
        else {
            holder = (ViewHolder) vi.getTag();
        }

        holder.txtViewTitle.setText(data.get(position).getChannelName());

        return vi;
    }

    public static class ViewHolder {
        public TextView txtViewTitle;
        public ImageView imgViewFlag;
    }
}
