/*
 * Loads a list of apps from a remote JSON array in the background and shows them in a grid.
 * onCreate starts AppsTask. Its onPreExecute shows a progress dialog on the UI thread, and
 * doInBackground fetches the array and parses it into appList off the UI thread. Then
 * onPostExecute builds the grid adapter from appList and dismisses the dialog. The fields apps,
 * appList and progressDialog carry state between these steps.
 */
package com.dorvivio.android.font.pal.round;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.GridView;

import com.dorvivio.android.font.pal.round.list.AppAdapter;
import com.dorvivio.android.font.pal.round.list.AppCollection;
import com.dorvivio.android.font.pal.round.list.AppItem;
import com.dorvivio.android.font.pal.round.utils.JsonFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherApps extends Activity {

    JSONArray apps;

    AppCollection appList;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_apps);
        new AppsTask().execute();
    }


    private class AppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(OtherApps.this);
            progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.circular_progress_bar));
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.show();

        }

       @Override
        protected Void doInBackground(Void... params) {
            String path ="https://raw.files.example/fonts/master/apps.json";
            apps = JsonFetcher.getJsonArray(path);
            appList = new AppCollection();
            // A JSONException ends the loop, leaving appList with the entries parsed so far.
            try {
                for( int i =0; i<apps.length(); i++){
                    JSONObject app = apps.getJSONObject(i);
                    AppItem appItem = new AppItem();
                    // optString returns an empty string when a key is absent, so an entry missing
                    // a field still yields an item.
                    appItem.setTitle(app.optString("app_name"));
                    appItem.setThumbUrl(app.optString("app_thumb_url"));
                    appItem.setPlayUrl(app.optString("app_play_url"));
                    appList.add(appItem);
                }
           } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void showApps(Void param){
            GridView gridView = (GridView) findViewById(R.id.gridView);
            gridView.setAdapter(new AppAdapter(OtherApps.this, appList));
            progressDialog.dismiss();
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute runs on the UI thread after doInBackground returns, so the grid can be
            // touched here.
            showApps(aVoid);
        }
    }
}
