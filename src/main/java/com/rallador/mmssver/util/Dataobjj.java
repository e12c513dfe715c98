/*
 * Holds the category list, and the getter returns the field itself, so callers add to it directly.
 */
package com.rallador.mmssver.util;

import java.util.ArrayList;

/**
 * The catalogue's categories.
 */
public class Dataobjj {
    private ArrayList<category> itemCatgy = new ArrayList<>();

    public ArrayList<category> getItemCatgy() {
        return itemCatgy;
    }
}
