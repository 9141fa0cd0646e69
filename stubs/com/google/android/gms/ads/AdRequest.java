// Stand-in for the mobile ads SDK's ad request. Ads never fill here.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
