package com.rallador.mmssver.util;

/**
 * A catalogue channel: its title, its image file under "mbaseurl" + "images/", and its stream
 * link.
 */
public class chanelobj {
    private String channeltitle;
    private String image;
    private String channelurl;

    public chanelobj(String channeltitle, String image, String channelurl) {
        this.channeltitle = channeltitle;
        this.image = image;
        this.channelurl = channelurl;
    }

    public String getChanneltitle() {
        return channeltitle;
    }

    public String getImage() {
        return image;
    }

    public String getChannelurl() {
        return channelurl;
    }
}
