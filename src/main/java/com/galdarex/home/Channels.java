/*
 * Holds one channel record and moves it between Android components through Parcel. A record
 * carries an id, name and image, three HTTP and three RTMP stream addresses, a category, a country
 * and a play link. The public constructor fills ten fields; rtmpStream2, rtmpStream3 and
 * linktoplay start null and are set later through their setters. writeToParcel and the Parcel
 * constructor handle the thirteen strings in the same fixed order, so adding or moving a field
 * means changing both together.
 */
package com.galdarex.home;

import android.os.Parcel;
import android.os.Parcelable;

public class Channels implements Parcelable {
    /**
     * Android calls this creator to rebuild single instances and arrays when unparcelling, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Channels> CREATOR = new Parcelable.Creator<Channels>() {
        public Channels createFromParcel(Parcel in) {
            return new Channels(in);
        }

        public Channels[] newArray(int size) {
            return new Channels[size];
        }
    };
    private String pkId;
    private String channelName;
    private String channelImg;
    private String httpStream;
    private String httpStream2;
    private String httpStream3;
    private String rtmpStream;
    private String rtmpStream2;
    private String rtmpStream3;
    private String catId;
    private String catName;
    private String country;
    private String linktoplay;

    /**
     * Argument order runs HTTP streams first, then the single RTMP stream, then category and
     * country; two adjacent String arguments swapped by a caller compile silently.
     */
    public Channels(String pk_id, String channel_name, String channel_img, String http_stream, String http_stream_2, String http_stream_3, String rtmp_stream, String cat_id, String cat_name, String country) {
        this.pkId = pk_id;
        this.channelName = channel_name;
        this.channelImg = channel_img;
        this.httpStream = http_stream;
        this.httpStream2 = http_stream_2;
        this.httpStream3 = http_stream_3;
        this.rtmpStream = rtmp_stream;
        this.catId = cat_id;
        this.catName = cat_name;
        this.country = country;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; any mismatch shifts values
     * into the wrong fields without raising an error.
     */
    protected Channels(Parcel in) {
        pkId = in.readString();
        channelName = in.readString();
        channelImg = in.readString();
        httpStream = in.readString();
        httpStream2 = in.readString();
        httpStream3 = in.readString();
        rtmpStream = in.readString();
        rtmpStream2 = in.readString();
        rtmpStream3 = in.readString();
        catId = in.readString();
        catName = in.readString();
        country = in.readString();
        linktoplay = in.readString();
    }

    public String getHttpStream3() {
        return httpStream3;
    }

    public String getRtmpStream() {
        return rtmpStream;
    }

    public String getRtmpStream2() {
        return rtmpStream2;
    }

    public String getPkId() {
        return pkId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelImg() {
        return channelImg;
    }

    public String getHttpStream() {
        return httpStream;
    }

    /**
     * Returns the country field, which holds whatever string the constructor or parcel supplied.
     */
    public String getCountryName() {
        return country;
    }

    public void setRtmpStream2(String rtmpStream2) {
        this.rtmpStream2 = rtmpStream2;
    }

    public String getHttpStream2() {
        return httpStream2;
    }

    public String getCatName() {
        return catName;
    }

    public void setRtmpStream3(String rtmpStream3) {
        this.rtmpStream3 = rtmpStream3;
    }

    public void setLinktoplay(String linktoplay) {
        this.linktoplay = linktoplay;
    }

    public String getRtmpStream3() {
        return rtmpStream3;
    }

    public String getLinktoplay() {
        return linktoplay;
    }

    public String getCatId() {
        return catId;
    }

    /**
     * Parcel.writeString accepts null and readString returns it, so stream fields that were never
     * set survive a round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkId);
        dest.writeString(channelName);
        dest.writeString(channelImg);
        dest.writeString(httpStream);
        dest.writeString(httpStream2);
        dest.writeString(httpStream3);
        dest.writeString(rtmpStream);
        dest.writeString(rtmpStream2);
        dest.writeString(rtmpStream3);
        dest.writeString(catId);
        dest.writeString(catName);
        dest.writeString(country);
        dest.writeString(linktoplay);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
