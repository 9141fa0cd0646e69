// Stand-in for the Google Play services API client that GameHelper hands to the Games calls.
// It never connects: sign-in is not available here.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
