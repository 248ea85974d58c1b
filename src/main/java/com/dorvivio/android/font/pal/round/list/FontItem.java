/*
 * Describes one font by title, asset path under fonts/, preview text and file name; FontAdapter
 * reads title and fontPath.
 */
package com.dorvivio.android.font.pal.round.list;

public class FontItem {
    public String title;
    public String fontPath;
    public String previewText;
    public String fileName;

    public FontItem(){
        super();
    }

    public FontItem(String title, String fontPath, String previewText, String fileName) {
        super();
        this.title = title;
        this.fontPath = fontPath;
        this.previewText = previewText;
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public String getFontPath() {
        return fontPath;
    }

    /**
     * Returns the title, so any view that renders the item through toString shows its name.
     */
    public String toString() {
        return title;
    }

}
