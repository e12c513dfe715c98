/*
 * Binds Channels to a grid in which each row shows the channel name and an image that Glide loads
 * in the background. getView uses the same recycling pattern as the text-only adapter, but it
 * caches both the TextView and the ImageView in the holder. The image address is a fixed base
 * followed by the channel's image field. While the image loads, the app icon drawable is shown,
 * and if the load fails, the app icon mipmap is shown.
 */
package com.galdarex.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.galdarex.home.Channels;
import com.rallador.sportslive.R;

import java.util.List;

public class GridviewImageAdapter extends BaseAdapter {

    private Activity activity;
    private List<Channels> data;

    public GridviewImageAdapter(Activity a, List<Channels> d) {
        this.data = d;
        this.activity = a;
    }

    public int getCount() {
        return this.data.size();
    }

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
        // Both views are looked up once, when the row is inflated, and stored in the holder so
        // that recycled rows skip findViewById.
        if (convertView == null)
        {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.gridview_row33, null);
            holder.txtViewTitle = (TextView) vi.findViewById(R.id.textView1);
            holder.imgViewFlag = (ImageView) vi.findViewById(R.id.imageView1);
            vi.setTag(holder);

        }
        else {
            holder = (ViewHolder) vi.getTag();
        }

        holder.txtViewTitle.setText(data.get(position).getChannelName());


        // Glide.with(activity) ties the request to this activity's lifecycle. into() clears any
        // earlier request on the same ImageView, so a recycled row drops the image it showed
        // before.
        RequestManager requestManager = Glide.with(activity);
        // fitCenter scales the image to fit inside the view and keeps its aspect ratio.
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.appicon)
                .error(R.mipmap.appicon);
        requestManager.load("https://channels.example/tv/" + data.get(position).getChannelImg())
                .apply(requestOptions)
                .into(holder.imgViewFlag);

        return vi;
    }

    public static class ViewHolder {
        public TextView txtViewTitle;
        public ImageView imgViewFlag;
    }

}
