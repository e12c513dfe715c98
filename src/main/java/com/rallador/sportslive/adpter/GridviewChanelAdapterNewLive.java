/*
 * Adapts a list of LiveChanel entries for an AdapterView such as a grid, showing each channel's
 * name in one text view per cell. getView reuses a supplied convert view together with its tagged
 * holder, and otherwise inflates a new cell and tags it. The holders are of type
 * GridviewChanelAdapter.ViewHolder, not the nested ViewHolder declared at the end of this class.
 */
package com.rallador.sportslive.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarex.home.adapter.GridviewChanelAdapter;
import com.rallador.sportslive.R;
import com.rallador.sportslive.model.LiveChanel;

import java.util.ArrayList;

public class GridviewChanelAdapterNewLive extends BaseAdapter {

    private Activity activity;
    /**
     * Held by reference and public, so the caller and this adapter share the same entries, and
     * getCount and getItem read it directly.
     */
    public ArrayList<LiveChanel> data;


    public GridviewChanelAdapterNewLive(Activity a, ArrayList<LiveChanel> mData) {
        this.data = mData;
        this.activity=a;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        GridviewChanelAdapter.ViewHolder holder;

        LayoutInflater inflater = activity.getLayoutInflater();

        // A null convertView means there is no cell to recycle, so a new one is inflated and its
        // holder is stored as the tag for later reuse.
        if(convertView == null)
        {
            holder = new GridviewChanelAdapter.ViewHolder();
            vi = inflater.inflate(R.layout.item_row_channelnew, null);
            holder.txtViewTitle = (TextView) vi.findViewById(R.id.textView1);
            vi.setTag(holder);
        }
        else
        {
            holder = (GridviewChanelAdapter.ViewHolder) convertView.getTag();
        }


        holder.txtViewTitle.setText(data.get(position).getName());

        return vi;
    }

    @Override
    public int getCount() {

        return data.size();
    }


    @Override
    public LiveChanel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0, so ids cannot tell items apart.
        return 0;
    }

    public static class ViewHolder  {
        public TextView txtViewTitle;
        public ImageView imgViewFlag;

    }

}
