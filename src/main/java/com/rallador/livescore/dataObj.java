package com.rallador.livescore;

/**
 * One entry of the Live Score screen: a link tile, or a section title when drawable_id is -1.
 * lin_break 1 closes the row of tiles.
 */
public class dataObj {
    private String name;
    private String link;
    private int drawable_id;
    private int lin_break;

    public dataObj(String name, String link, int drawable_id, int lin_break) {
        this.name = name;
        this.link = link;
        this.drawable_id = drawable_id;
        this.lin_break = lin_break;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public int getDrawable_id() {
        return drawable_id;
    }

    public int getLin_break() {
        return lin_break;
    }
}
