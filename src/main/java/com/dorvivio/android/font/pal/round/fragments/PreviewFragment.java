package com.dorvivio.android.font.pal.round.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.b;
import com.facebook.ads.d;
import com.facebook.ads.i;
import com.facebook.ads.k;
import com.dorvivio.android.font.pal.round.MyApp;
import com.dorvivio.android.font.pal.round.R;

import java.io.InputStream;
import java.util.Random;

/**
 * Shows the font named in the launching intent on six sample texts, and may load an interstitial
 * ad.
 */
public class PreviewFragment extends Fragment implements k {


    TextView sampleView1, sampleView2, sampleView3, sampleView4, sampleView01, sampleView010;
    InputStream stream = null;
    private i interstitialAd;
    long lastAdTime;

    private void loadInterstitialAd() {
        // An ad from an earlier view of this fragment is destroyed before it is replaced.
        if (interstitialAd != null) {
            interstitialAd.b();
        }
        interstitialAd = new i(getActivity(), "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Set the listener
        interstitialAd.a(this);
        // Load an ad for this InterstitalAd instance
        interstitialAd.a();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview, container, false);

        sampleView010 = (TextView) view.findViewById(R.id.textView010);
        sampleView01 = (TextView) view.findViewById(R.id.textView01);
        sampleView1 = (TextView) view.findViewById(R.id.textView1);
        sampleView2 = (TextView) view.findViewById(R.id.textView2);
        sampleView3 = (TextView) view.findViewById(R.id.textView3);
        sampleView4 = (TextView) view.findViewById(R.id.textView4);

        Bundle extras = getActivity().getIntent().getExtras();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // "fontName" and "ttf" are the extras put by FontListFragment. The ttf value is looked up
        // under the "fonts/" asset folder.
        String title = extras.getString("fontName");

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);

        String name = extras.getString("ttf");
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + name);

        // Each view draws its own random sentence, so the same sentence can appear more than once.
        sampleView010.setText(randomSentence());
        sampleView01.setText(randomSentence());
        sampleView1.setText(randomSentence());
        sampleView2.setText(randomSentence());
        sampleView3.setText(randomSentence());
        sampleView4.setText(randomSentence());

        sampleView010.setTypeface(tf);
        sampleView01.setTypeface(tf);
        sampleView1.setTypeface(tf);
        sampleView2.setTypeface(tf);
        sampleView3.setTypeface(tf);
        sampleView4.setTypeface(tf);


        // The last ad time is kept in the application object, so the 15 second gap holds across
        // preview screens, not just this one.
        lastAdTime =  ((MyApp)getActivity().getApplicationContext()).getLastAdTime();


        // Load an interstitial only if the last one was shown more than 15 seconds ago
        if (System.currentTimeMillis() - lastAdTime > 15000) {

            loadInterstitialAd();
        }



        view.setFocusableInTouchMode(true);
        return view;

    }

    /**
     * Picks one entry of R.array.sentences at random and appends two spaces. An empty array makes
     * nextInt throw.
     */
    public String randomSentence() {
        Random random = new Random();
        //Source Paragraph
        String[] sentences = getResources().getStringArray(R.array.sentences);
        //Get Random paragraph
        String result = sentences[random.nextInt(sentences.length)];
        //Add some space for new paragraph
        result += "  ";
        return result;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void a(b ad) {

        // Show the ad once it's loaded
        interstitialAd.c();

    }

    @Override
    public void a(b ad, d error) {
        // Ad error callback
        if (ad == interstitialAd) {

        }

    }

    @Override
    public void b(b ad) {
    }

    @Override
    public void c(b ad) {
        // Stores the current time as the last ad time, which later previews compare against before
        // loading another ad.
        MyApp app = (MyApp) getActivity().getApplication();
        app. setLastAdTime( System.currentTimeMillis() );

    }

    @Override
    public void d(b ad) {
        // Clean up
        interstitialAd.b();
        // Cleared so that the null check in onDestroy() does not run the cleanup a second time.
        interstitialAd = null;
    }


    @Override
    public void onDestroy() {
        // Always call b to clean up when you are done with the ad
        if (interstitialAd != null) {
            interstitialAd.b();
        }

        super.onDestroy();
    }


}
