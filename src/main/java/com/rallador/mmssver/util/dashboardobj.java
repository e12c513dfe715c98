/*
 * A dashboard tile's title and int image, which DashBoardActivity fills with a drawable resource
 * id.
 */
package com.rallador.mmssver.util;

/**
 * A dashboard tile: its title and drawable.
 */
public class dashboardobj {
    private String channeltitle;
    private int image;

    public dashboardobj(String channeltitle, int image) {
        this.channeltitle = channeltitle;
        this.image = image;
    }

    public String getChanneltitle() {
        return channeltitle;
    }

    public int getImage() {
        return image;
    }
}
