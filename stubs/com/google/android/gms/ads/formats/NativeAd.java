// Stand-in for the mobile ads SDK's native ad base and its image asset. Ads never fill here.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

	public interface Image {
		Drawable getDrawable();
	}
}
