/*
 * Holds one app entry's title, store link and thumbnail link; OtherApps fills it from JSON, and
 * AppAdapter reads the title and thumbnail.
 */
package com.dorvivio.android.font.pal.round.list;

public class AppItem {

    private String title;
    private String playUrl;
    private String thumbUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }


}
