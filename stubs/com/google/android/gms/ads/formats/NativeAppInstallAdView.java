// Stand-in for the mobile ads SDK's app-install ad view: a plain FrameLayout that keeps its asset views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAppInstallAdView extends FrameLayout {
	private View headlineView, bodyView, callToActionView, iconView, priceView, starRatingView, storeView;

	public NativeAppInstallAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeadlineView(View view) { headlineView = view; }
	public View getHeadlineView() { return headlineView; }
	public void setBodyView(View view) { bodyView = view; }
	public View getBodyView() { return bodyView; }
	public void setCallToActionView(View view) { callToActionView = view; }
	public View getCallToActionView() { return callToActionView; }
	public void setIconView(View view) { iconView = view; }
	public View getIconView() { return iconView; }
	public void setPriceView(View view) { priceView = view; }
	public View getPriceView() { return priceView; }
	public void setStarRatingView(View view) { starRatingView = view; }
	public View getStarRatingView() { return starRatingView; }
	public void setStoreView(View view) { storeView = view; }
	public View getStoreView() { return storeView; }

	/**
	 * Does nothing in this stub; in the SDK this registers the ad with the view for impression and
	 * click tracking.
	 */
	public void setNativeAd(NativeAd ad) {
	}
}
