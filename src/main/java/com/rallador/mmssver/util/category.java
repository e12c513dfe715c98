/*
 * A category's name and image string, set once in the constructor and read only through the two
 * getters.
 */
package com.rallador.mmssver.util;

/**
 * A catalogue category: its name and image.
 */
public class category {
    private String categoryName;
    private String categoryImage;

    public category(String categoryName, String categoryImage) {
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }
}
