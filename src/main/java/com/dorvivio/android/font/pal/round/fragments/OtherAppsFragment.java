/*
 * Shows a grid of apps read from a remote JSON array, and opens an app's store URL when its cell
 * is tapped. onCreateView checks connectivity first: with no network it shows a warning and never
 * starts the task. LoadAppsTask fetches the array off the UI thread and maps each object into an
 * AppItem in appList. onPostExecute then either fills the GridView or leaves the no-data layout
 * visible. The apps and appList fields are written in the background and read afterwards on the UI
 * thread.
 */
package com.dorvivio.android.font.pal.round.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivio.android.font.pal.round.R;
import com.dorvivio.android.font.pal.round.list.AppAdapter;
import com.dorvivio.android.font.pal.round.list.AppCollection;
import com.dorvivio.android.font.pal.round.list.AppItem;
import com.dorvivio.android.font.pal.round.utils.ConnectivityChecker;
import com.dorvivio.android.font.pal.round.utils.JsonFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherAppsFragment extends Fragment {

    ProgressDialog progressDialog;

    /**
     * Set in doInBackground and tested in onPostExecute to choose between the grid and the no-data
     * layout.
     */
    JSONArray apps;
    /**
     * Rebuilt on each run and reset to null when any entry fails to convert.
     */
    AppCollection appList;
    protected ImageView warningImage;
    protected TextView warningText;
    protected ViewGroup noDataLayout;
    protected TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_other_apps, container, false);

        noDataLayout = (ViewGroup) v.findViewById(R.id.main_layout_no_data);
        warningImage = (ImageView)  v.findViewById(R.id.main_warning_image);
        warningText = (TextView)  v.findViewById(R.id.main_warning_textview);
        titleView = (TextView) v.findViewById(R.id.other_apps_title);

        ConnectivityChecker cc = new ConnectivityChecker();
        // Without a network the progress dialog is never created, and the title is hidden in
        // favour of the warning.
        if (cc.isNetworkAvailable(getActivity()) == true) {
            new LoadAppsTask().execute();
        } else {

            warningImage.setVisibility(View.VISIBLE);
            warningText.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);

            warningImage.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.warning192));
            warningText.setText("No internet connection!");

        }

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The no-data layout stays visible while loading, with its warning views hidden, until
            // onPostExecute decides.
            noDataLayout.setVisibility(View.VISIBLE);

            progressDialog = new ProgressDialog(getActivity());

            progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.circular_progress_bar));

            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getResources().getString(R.string.loading));

            progressDialog.show();
            warningImage.setVisibility(View.GONE);
            warningText.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {

            String url = "https://fonts.example/apps.json";

            // If apps is null, apps.length() below throws NullPointerException, and that catch
            // sets appList to null.
            apps = JsonFetcher.getJsonArray(url);

            appList = new AppCollection();

            try {
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject object = apps.getJSONObject(i);

                    AppItem item = new AppItem();

                    // optString yields "" for a missing key, so an entry without these fields
                    // still becomes an item.
                    item.setTitle(object.optString("app_name"));
                    item.setThumbUrl(object.optString("app_thumb_url"));
                    item.setPlayUrl(object.optString("app_play_url"));

                    appList.add(item);

                }
            } catch (JSONException e) {
                // A failure part-way through discards the items already added, not just the bad
                // entry.
                appList = null;
                e.printStackTrace();
            }catch (NullPointerException n){
                appList = null;
                n.printStackTrace();
            }catch (Exception e){
                appList = null;
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The branch depends only on whether the fetch returned an array; appList is not
            // checked here.
            if (apps != null) {
                noDataLayout.setVisibility(View.GONE);

                titleView.setVisibility(View.VISIBLE);

                // The grid is found in the activity's view tree rather than through the fragment's
                // own view.
                GridView gridView = (GridView) getActivity().findViewById(R.id.gridView);

                gridView.setAdapter(new AppAdapter(getActivity(), appList));

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The clicked position indexes appList, and an empty play URL parses to an
                        // empty Uri.
                        Uri uriUrl = Uri.parse(appList.get(position).getPlayUrl());

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uriUrl);
                        OtherAppsFragment.this.startActivity(intent);

                    }
                });

            } else {
                noDataLayout.setVisibility(View.VISIBLE);

                titleView.setVisibility(View.GONE);
            }
            // The dialog is dismissed in both branches.
            progressDialog.dismiss();
        }

    }
}
