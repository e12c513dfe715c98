/*
 * Supplies grid cells for the categories held in a Dataobjj, reading them through its getItemCatgy
 * list and casting each element to category. getView reuses a recycled cell and its ViewHolder
 * when given one; otherwise it inflates gridview_row and caches the two child views in a new
 * holder stored as the view's tag. Each cell shows the category name and has Glide load the
 * category image, center-cropped, into the image view.
 */
package com.rallador.mmssver.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rallador.mmssver.util.Dataobjj;
import com.rallador.mmssver.util.category;
import com.rallador.sportslive.R;

public class GridviewAdapter extends  BaseAdapter{
    private  Dataobjj data;
    private Activity activity;



    public GridviewAdapter(Activity a, Dataobjj d) {
        data=d;
        activity=a;
    }

    @Override
    public int getCount() {

        return data.getItemCatgy().size();
    }

    @Override
    public String getItem(int position) {

        // Elements are cast to category, so a list holding any other type throws
        // ClassCastException here and in getView.
        return  ((category) data.getItemCatgy().get(position)).getCategoryName();
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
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
            // The tag lets a recycled view hand back its holder, so findViewById runs only once
            // per inflated cell.
            view.setTag(holder);
        } else {
            // The view has already been inflated and
            // initialized. Skip this step and retrieve
            // the holder from the convertView object
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Text and image are set on every call, new or reused, so a recycled cell never keeps the
        // previous position's content.
        holder.txtViewTitle.setText(((category) data.getItemCatgy().get(position)).getCategoryName());

        Glide.with(activity )
                .load(((category) data.getItemCatgy().get(position)).getCategoryImage())
                .centerCrop()
                .into(holder.imgViewFlag);
        return view;
    }
}
