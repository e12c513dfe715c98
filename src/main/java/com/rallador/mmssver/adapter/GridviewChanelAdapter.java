package com.rallador.mmssver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rallador.mmssver.util.chanelobj;
import com.rallador.sportslive.R;

import java.util.List;

/**
 * Backs a grid of channels from a list of chanelobj, using the same gridview_row layout and
 * ViewHolder reuse as the category grid. Titles come from getChanneltitle. Glide fetches each
 * image from a URL built at every bind from the "mbaseurl" value in the "MiadfpPref" preferences,
 * which Msplash2 stores before the channel data is loaded.
 */
public class GridviewChanelAdapter extends  BaseAdapter{
    private List<chanelobj> data;
    private Activity activity;



    public GridviewChanelAdapter(Activity a, List<chanelobj> d) {
        data=d;
        activity=a;
    }

    @Override
    public int getCount() {

        return data.size();
    }

    @Override
    public String getItem(int position) {

        // getItem returns the channel title, not the chanelobj, so callers get text only.
        return  data.get(position).getChanneltitle();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public static class ViewHolder {
        public TextView txtViewTitle;
        public ImageView imgViewFlag;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            view = inflater.inflate(R.layout.gridview_row, null);

            holder.txtViewTitle = (TextView) view.findViewById(R.id.textView1);
            holder.imgViewFlag = (ImageView) view.findViewById(R.id.imageView1);
            // Stored so a recycled cell can return its holder without another findViewById.
            view.setTag(holder);
        } else {
            // The view has already been inflated and
            // initialized. Skip this step and retrieve
            // the holder from the convertView object
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.txtViewTitle.setText(data.get(position).getChanneltitle());
        // Channel images are served relative to the stored base URL
        SharedPreferences sharedPref=activity.getSharedPreferences("MiadfpPref", Context.MODE_PRIVATE);
        // Preferences are read on every bind, so a changed base URL takes effect the next time a
        // cell is drawn.
        String imagepath=sharedPref.getString("mbaseurl",null);
        Glide.with(activity )
                .load(imagepath+"images/"+data.get(position).getImage())
                .centerCrop()
                .into(holder.imgViewFlag);
        return view;
    }
}
