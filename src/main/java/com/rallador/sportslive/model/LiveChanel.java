package com.rallador.sportslive.model;

/**
 * One channel of the config: its name, its link and the category that picks its player.
 */
public class LiveChanel {
    private String name;
    private String url;
    private String category;

    public LiveChanel(String name, String url, String category) {
        this.name = name;
        this.url = url;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }
}
