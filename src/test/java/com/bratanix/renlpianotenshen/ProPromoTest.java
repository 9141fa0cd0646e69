/*
 * Checks the promo activity both as the menu launches it and when it is built on its own. The
 * first test taps the menu region at (380,420) in the driven game, captures the intent that was
 * started and builds the promo from that intent. The second builds it with no intent and checks
 * the get button: it opens the store page, writes a flag and closes.
 */
package com.bratanix.renlpianotenshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

/** The promo popup behind the menu's overlay region. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ProPromoTest {

    @Test
    public void overlayRegionOpensThePromoAndLaterClosesIt() {
        AndroidBandGame game = GameDriver.start();
        GameDriver.awaitScene(game, MenuScreen.class);
        GameDriver.tap(game, 380, 420);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(ProPromo.class.getName(), started.getComponent().getClassName());
        // Building from the captured intent gives the activity exactly the extras the menu sent.
        ProPromo promo = Robolectric.buildActivity(ProPromo.class, started).setup().get();
        assertEquals("Stack Jump", ((TextView) promo.findViewById(R.id.title)).getText().toString());
        promo.findViewById(R.id.later).performClick();
        assertTrue(promo.isFinishing());
    }

    @Test
    public void getOpensTheStorePageAndOnlineStopsThePromo() {
        ProPromo promo = Robolectric.buildActivity(ProPromo.class).setup().get();
        promo.findViewById(R.id.get).performClick();
        Intent store = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the URI's host is checked, not the full store path.
        assertEquals("play.google.com", store.getData().getHost());
        // With true as the default, this passes only if the promo wrote false under the key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(promo).getBoolean("isStackJump", true));
        assertTrue(promo.isFinishing());
    }
}
