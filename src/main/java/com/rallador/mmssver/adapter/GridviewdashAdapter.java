/*
 * Fills the dashboard grid from a list of dashboardobj, inflating dashboard_gridview_row and
 * caching its title, image and RelativeLayout in a ViewHolder kept as the view's tag. A recycled
 * cell skips inflation and reuses that holder. Unlike the other two grids, each image is a
 * drawable resource id from getImage, set directly on the ImageView rather than loaded over the
 * network.
 */
package com.rallador.mmssver.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rallador.mmssver.util.dashboardobj;
import com.rallador.sportslive.R;

import java.util.List;

public class GridviewdashAdapter extends  BaseAdapter{
    /**
     * Package-private, unlike the adapters' other fields, so code in the same package can reach
     * the list.
     */
    List<dashboardobj> ChannelList;
    private Activity activity;



    public GridviewdashAdapter(Activity a, List<dashboardobj> cl) {
        ChannelList=cl;
        activity=a;
    }

    @Override
    public int getCount() {

        return ChannelList.size();
    }

    @Override
    public String getItem(int position) {

        // getItem returns the title text rather than the dashboardobj.
        return  ChannelList.get(position).getChanneltitle();
    }

    @Override
    public long getItemId(int position) {
        // All items share id 0.
        return 0;
    }

    public static class ViewHolder {
        public TextView txtViewTitle;
        public ImageView imgViewFlag;
        public RelativeLayout relativeLayout;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            view = inflater.inflate(R.layout.dashboard_gridview_row, null);

            holder.txtViewTitle = (TextView) view.findViewById(R.id.textView1);
            holder.imgViewFlag = (ImageView) view.findViewById(R.id.imageView1);
            holder.relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            // The holder rides on the view so later binds of this cell reuse the looked-up
            // children.
            view.setTag(holder);
        } else {
            // The view has already been inflated and
            // initialized. Skip this step and retrieve
            // the holder from the convertView object
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.txtViewTitle.setText(ChannelList.get(position).getChanneltitle());

        Glide.with(activity );
        // getImage gives a resource id, so the image is set synchronously from app resources on
        // each bind.
        holder.imgViewFlag.setImageResource(ChannelList.get(position).getImage());
        return view;
    }
}
