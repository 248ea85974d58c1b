/*
 * Parses font descriptions from the XML files in the app's "xml" asset folder on a background
 * task, then shows them as cards in a ListView. onCreate starts LoadFontsTask only on a first
 * creation. Its doInBackground fills the shared fonts field through one FontsParser, and its
 * onPostExecute copies that list into a FontAdapter, attaches it to the fontList view found in
 * onCreateView, and sets up the native ad object. Tapping a row opens PreviewActivity with the
 * font's title and file name as extras. The plus-one button is looked up in onStart and then used
 * in onResume.
 */
package com.dorvivio.android.font.pal.round.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.facebook.ads.a_2;
import com.facebook.ads.b;
import com.facebook.ads.m;
import com.google.android.gms.plus.PlusOneButton;
import com.dorvivio.android.font.pal.round.PreviewActivity;
import com.dorvivio.android.font.pal.round.R;
import com.dorvivio.android.font.pal.round.list.FontAdapter;
import com.dorvivio.android.font.pal.round.list.FontItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class FontListFragment extends Fragment {

    public static final String TAG = FontListFragment.class.getSimpleName();
    PlusOneButton plusOneButton;

    private String adStatus = "NO";

    /**
     * Stays null until doInBackground assigns the parser's list. onPostExecute reads it afterwards
     * on the UI thread.
     */
    List<FontItem> fonts;
    private ListView fontList;
    /**
     * Assigned only in onPostExecute, and reached later by the ad callback, the delayed Runnable
     * and onDestroy.
     */
    private m nativeAd = null;

    public String placementId = "YOUR_NATIVE_PLACEMENT_ID";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // onPostExecute sets the adapter and click listener on fontList, so the layout must
        // contain lvFonts.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        fontList = (ListView) view.findViewById(R.id.lvFonts);

        view.setFocusableInTouchMode(true);
        return view;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment recreated from saved state does not start another load. In that case this
        // instance leaves fonts unset.
        if (savedInstanceState == null) {
            new LoadFontsTask().execute("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The button is looked up in the hosting activity's view tree, not in this fragment's
        // view. onResume relies on this field, which works because onStart always runs before
        // onResume.
        plusOneButton  = (PlusOneButton)getActivity().findViewById(R.id.plus_one_button);
    }


    @Override
    public void onResume() {
        super.onResume();
        plusOneButton.a("https://market.android.com/details?id=com.dorvivio.android.font.pal.round", 0);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {

        // nativeAd is created only once loading has finished, so it can still be null at this point.
        if (nativeAd != null) {
            nativeAd.b();

        }
        super.onDestroy();
    }


    /**
     * Runs in three steps: a progress dialog on the UI thread, XML parsing off it, then list and
     * ad setup back on the UI thread.
     */
    class LoadFontsTask extends AsyncTask<String, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is created here and dismissed at the end of onPostExecute's try block.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.circular_progress_bar));
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... urls) {
            // One parser serves every file, so its list grows by one item per successful parse.
            FontsParser parser = new FontsParser();

            try {

                // Every file in the "xml" asset folder goes through the same parser, so the parser
                // collects one item per file, in listing order. An IOException ends the loop, but
                // the items already parsed are kept. Each stream is closed once it is parsed.
                for (String xml : getActivity().getAssets().list("xml")) {

                    try (InputStream in = getActivity().getAssets().open("xml/" + xml)) {
                        parser.parse(in);
                    }
                }

            } catch (IOException e) {

                e.printStackTrace();
            }
            // The parser's own list is published as-is. AsyncTask makes this write visible to
            // onPostExecute.
            FontListFragment.this.fonts = parser.getFonts();

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {

                // Copied into a List<Object> for the adapter. The click handler casts entries back
                // to FontItem, so this list must hold only FontItem objects.
                final List<Object> fontItems = new ArrayList<Object>(FontListFragment.this.fonts);

                final FontAdapter adapter = new FontAdapter(getActivity(), R.layout.cardview_fonts, fontItems);

                // Created after the list exists and kept in the field so the callback, the
                // Runnable and onDestroy can reach the same instance.
                nativeAd = new m(getActivity(), placementId);
                nativeAd.a(new a_2() {
                    @Override
                    public void a(b ad) {
                        super.a(ad);

                        // Only lists with more than five fonts hand the ad object to the adapter.
                        // For example, with 5 items only notifyDataSetChanged runs, while with 6
                        // setNativeAd runs first.
                        if (fontItems.size() > 5) {
                            adapter.setNativeAd(nativeAd);
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void a(b ad, com.facebook.ads.d adError) {
                        super.a(ad, adError);
                    }

                    @Override
                    public void b(b ad) {
                        super.b(ad);
                    }

                    @Override
                    public void c(b ad) {
                        super.c(ad);
                    }

                    @Override
                    public void d(b ad) {
                        super.d(ad);
                    }

                    @Override
                    public void e(b ad) {
                        super.e(ad);
                    }
                });

                fontList.setAdapter(adapter);

                // The Handler is built on the UI thread in onPostExecute, so the Runnable runs
                // there about 2000 ms after the adapter is set.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {

                        nativeAd.a(m.b.e);
                    }
                };

                handler.postDelayed(runnable, 2000);

                fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The clicked position is used directly as an index into fontItems.
                        FontItem item = (FontItem) fontItems.get(position);

                        Intent intent = new Intent(getActivity(), PreviewActivity.class);

                        // PreviewFragment reads these two keys from its activity's intent:
                        // "fontName" becomes the action bar title, and "ttf" is loaded from
                        // "fonts/" in assets.
                        intent.putExtra("fontName", item.getTitle());
                        intent.putExtra("ttf", item.getFontPath());

                        getActivity().startActivity(intent);

                    }
                });
                // Reached only if every step above succeeded, because any exception jumps to the
                // catch.
                progressDialog.dismiss();
                progressDialog = null;

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Accumulates one FontItem per successfully parsed XML stream across repeated parse calls.
     */
    class FontsParser {

        private final List<FontItem> fonts = new ArrayList<>();

        private DocumentBuilderFactory factory;
        private DocumentBuilder builder;

        public FontsParser() {

        }

        /**
         * Returns the text of the element's first child when it is character data, otherwise "?".
         * For example, <filename>Round.ttf</filename> gives "Round.ttf" and an empty <filename/>
         * gives "?".
         */
        public String getElementText(Element el) {
            Node node = el.getFirstChild();
            if (node instanceof CharacterData) {
                CharacterData cd = (CharacterData) node;
                return cd.getData();
            }
            return "?";
        }

        /**
         * Returns the internal list itself, so the caller sees later additions.
         */
        public List<FontItem> getFonts() {
            return fonts;
        }

        public void parse(InputStream in) {

            // A new factory and builder are made for every stream.
            factory = DocumentBuilderFactory.newInstance();

            try {
                // These stay empty when the matching element or attribute is absent.
                String font_name = "";
                String thumbnail = "";
                String ttf = "";


                builder = factory.newDocumentBuilder();
                builder.isValidating();

                Document doc = builder.parse(in, null);

                doc.getDocumentElement().normalize();

                // Only the first <font> element's displayname attribute names the item.
                Element elFontName = (Element) doc.getElementsByTagName("font").item(0);

                if (elFontName.hasAttributes() == true) {
                    NamedNodeMap map = elFontName.getAttributes();

                    Node name = map.getNamedItem("displayname");

                    if (name != null) {
                        font_name = name.getTextContent();
                    }
                }


                NodeList fonts = doc.getElementsByTagName("file");
                int numFonts = fonts.getLength();

                // Only the first file entry of each font description is read
                for (int i = 0; i < 1; i++) {
                    NodeList el = ((Element) fonts.item(i)).getElementsByTagName("filename");

                    // Each filename overwrites both values, so the last filename inside the file
                    // entry wins, and ttf and thumbnail always hold the same text.
                    for (int _i = 0; _i < el.getLength(); _i++) {

                        Element filename = (Element) el.item(_i);

                        ttf = getElementText(filename);
                        thumbnail = getElementText(filename);
                    }

                    // The title is the display name, ttf fills both path arguments, and ".png" is
                    // appended for the thumbnail. For example, "Round.ttf" gives a thumbnail of
                    // "Round.ttf.png".
                    FontItem item = new FontItem(font_name, ttf, ttf, thumbnail + ".png");
                    this.fonts.add(item);

                    Log.d("FontsParser", item.toString());
                }
            } catch (ParserConfigurationException e) {

                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();
            } catch (SAXException e) {

                e.printStackTrace();
            }
        }
    }
}
