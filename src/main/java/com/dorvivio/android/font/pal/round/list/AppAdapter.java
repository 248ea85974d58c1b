/*
 * Adapts an AppCollection for a grid, showing each app's title and a thumbnail fetched over the
 * network through the shared Volley image loader.
 */
package com.dorvivio.android.font.pal.round.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorvivio.android.font.pal.round.R;
import com.dorvivio.android.font.pal.round.utils.VolleySingleton;

public class AppAdapter extends ArrayAdapter<String>{
    private final AppCollection list;
    private Context context;
    public AppAdapter(Context context,AppCollection list) {
        // ArrayAdapter takes its item count from this array, which has one null slot per app;
        // getView reads the real data from list by position.
        super(context, R.layout.other_apps_list_item, list.emptyStringArray());
        this.context = context;
        this.list = list;

    }

    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            // The cast to Activity means the adapter must be built with an Activity as its
            // context, as OtherApps does.
            LayoutInflater li = ((Activity)context).getLayoutInflater();
            view = li.inflate(R.layout.other_apps_list_item, parent, false);
        }

        TextView textViewAppTitle = (TextView) view.findViewById(R.id.grid_item_moviepost_textview);
        NetworkImageView networkImageViewAppThumb = (NetworkImageView) view.findViewById(R.id.grid_item_moviepost_imageview);

        AppItem app = list.get(position);
        textViewAppTitle.setText(app.getTitle().toString());
        networkImageViewAppThumb.setImageUrl(app.getThumbUrl(), VolleySingleton.getInstance(this.context).getImageLoader());
        return view;
    }

}
