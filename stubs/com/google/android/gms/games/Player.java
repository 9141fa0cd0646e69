// Stand-in for the Play Games player; c() is the display name, as GMSActivity calls it.
package com.google.android.gms.games;

public interface Player {
	String c();
}
