/*
 * Backs a list that mixes font cards with at most one native ad row. items holds FontItem objects
 * and, once setNativeAd has run, an inflated ad View at index adPosition; the same list object is
 * handed to ArrayAdapter. At that index getView returns the stored ad View. Every other row is a
 * card showing the font's title and a random sample sentence, both drawn in that font loaded from
 * assets.
 */
package com.dorvivio.android.font.pal.round.list;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.m;
import com.dorvivio.android.font.pal.round.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FontAdapter extends ArrayAdapter<Object> {

	private Context context;
	private List<Object> items = new ArrayList<Object>();
	private LayoutInflater inflater;
	private LinearLayout adContainer;
	private LinearLayout adUnitView;
	/**
	 * Index in items where the ad View goes; inserting there needs the list to already hold at
	 * least one item, or List.add throws IndexOutOfBoundsException.
	 */
	private int adPosition = 1;
	private com.facebook.ads.c adView;
	private m nativeAd;

	public FontAdapter(Context context, int resourceId, List<Object> items) {
		super(context, resourceId, items);
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public String randomSentence() {
		Random rand = new Random();
		String[] sentence = context.getResources().getStringArray(
				R.array.sentences);
		// A new Random is built on every call; an empty sentences array makes nextInt(0) throw
		// IllegalArgumentException.
		String str = sentence[rand.nextInt(sentence.length)];
		return str + "  ";
	}

	public synchronized void setNativeAd(m nativeAd) {
		// A null ad is ignored. When an ad is already shown, its View is removed from index
		// adPosition and adView is cleared before the new one is inserted there, so the list never
		// holds two ad rows; five fonts plus one ad give a count of six both before and after a
		// replacement.
		if (nativeAd != null) {
			if (this.nativeAd != null) {
				this.nativeAd.s();
				items.remove(adPosition);
				this.nativeAd = null;
				adView = null;
				notifyDataSetChanged();
			}
			this.nativeAd = nativeAd;
			View adLayout = inflater.inflate(R.layout.native_ad_layout, null);
			bindNativeAd(nativeAd, adLayout, context);
			items.add(adPosition, adLayout);
			notifyDataSetChanged();
		}
	}

	public void bindNativeAd(m nativeAd, View adLayout,
                             Context context) {
		adContainer = (LinearLayout) adLayout
				.findViewById(R.id.native_ad_container);
		adUnitView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.ad_unit_listview_two, adContainer, false);
		adContainer.addView(adUnitView);

		// Create native UI using the ad metadata.
		ImageView nativeAdIcon = (ImageView) adUnitView
				.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) adUnitView
				.findViewById(R.id.native_ad_title);
		TextView nativeAdBody = (TextView) adUnitView
				.findViewById(R.id.native_ad_body);
		MediaView nativeAdMedia = (MediaView) adUnitView
				.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = (TextView) adUnitView
				.findViewById(R.id.native_ad_social_context);
		Button nativeAdCallToAction = (Button) adUnitView
				.findViewById(R.id.native_ad_call_to_action);

		// Set the Text.
		nativeAdSocialContext.setText(nativeAd.i());
		nativeAdCallToAction.setText(nativeAd.h());
		nativeAdTitle.setText(nativeAd.f());
		nativeAdBody.setText(nativeAd.g());

		// Download and display the ad icon.
		m.a adIcon = nativeAd.d();
		m.a(adIcon, nativeAdIcon);

		int width = 0;
		int height = 0;
		m.a adCoverImage = nativeAd.e();
		int imageWidth = adCoverImage.b();
		int imageHeight = adCoverImage.c();
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		// Width falls back to the screen width when the unit has not been laid out yet. Example:
		// width 1080, imageWidth 1200 and imageHeight 628 give 1080 / 1200 * 628 = 565.2,
		// truncated to 565; a 1920-pixel-high screen caps height at 640, so 565 stays.
		width = adUnitView.getWidth() > 0 ? adUnitView.getWidth()
				: displayMetrics.widthPixels;
		height = (int) (width / (double) imageWidth * imageHeight);
		height = Math.min(height, displayMetrics.heightPixels / 3);
		nativeAdMedia
				.setLayoutParams(new LinearLayout.LayoutParams(width, height));

		// Created on the first bind of each ad. setNativeAd clears it when it replaces an ad.
		if (adView == null) {
			adView = new com.facebook.ads.c(context, nativeAd, true);
			adUnitView.addView(adView, 0);
		}

		nativeAdMedia.setNativeAd(nativeAd);

		// Register the ad unit view with the native ad.
		nativeAd.a(adUnitView);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {

		// The ad row is served as the stored View itself, and the recycled view passed in is
		// ignored.
		if (pos == adPosition && nativeAd != null){
			return (View) items.get(pos);
		}

		ViewHolder holder = null;
		if (holder == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.cardview_fonts, null);
			final FontItem rowItem = (FontItem) items.get(pos);

			holder.titleView = (TextView) view.findViewById(R.id.tvtitle);
			holder.descView = (TextView) view.findViewById(R.id.tvdesc);
			String desc = randomSentence();

			holder.titleView.setText(rowItem.title);
			// The typeface is read from assets under fonts/ plus the item's fontPath on each call
			// and applied to both the title and the sample text.
			Typeface font = Typeface.createFromAsset(getContext().getAssets(),
					"fonts/" + rowItem.fontPath);
			holder.titleView.setTypeface(font);
			holder.descView.setText(desc);
			holder.descView.setTypeface(font);
			view.setTag(holder);
		}
		return view;
	}

	class ViewHolder {
		TextView titleView;
		TextView descView;
	}
}
