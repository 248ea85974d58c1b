/*
 * Wraps a growable list of AppItem entries; AppAdapter uses emptyStringArray only to size its
 * ArrayAdapter to the item count.
 */
package com.dorvivio.android.font.pal.round.list;

import java.util.ArrayList;
import java.util.List;

public class AppCollection {
    private List<AppItem> items;
    public AppCollection() {
        items = new ArrayList<AppItem>();
    }

    public AppItem get(int index) {
        return items.get(index);
    }

    public void add(AppItem item) {
        items.add(item);
    }

    public String[] emptyStringArray() {
        return new String[items.size()];
    }
}
