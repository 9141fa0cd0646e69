/*
 * Checks the feedback flow from the settings footer through to the mail hand-off. The footer click
 * is expected to start Feedback, which the test then builds from the same intent. An empty send
 * shows a toast and leaves the form open; a send with text starts an activity whose wrapped mail
 * intent carries the text, and the form then finishes.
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
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.EditText;

/** The feedback form that the settings' Send feedback footer starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FeedbackTest {

    @Test
    public void feedbackRefusesAnEmptyTextAndHandsTheTextToAnEmailApp() {
        Preferences prefs = PreferencesTest.open();
        PreferencesTest.footer(prefs, "Send feedback").performClick();
        Intent started = shadowOf(prefs).getNextStartedActivity();
        assertEquals(Feedback.class.getName(), started.getComponent().getClassName());
        // Building from the started intent gives the form the same extras the settings passed it.
        Feedback feedback = Robolectric.buildActivity(Feedback.class, started).setup().get();

        feedback.findViewById(R.id.send).performClick();
        assertEquals("Please write your feedback first", ShadowToast.getTextOfLatestToast());
        // Refusing an empty text keeps the form open so the user can still type.
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("More songs please");
        feedback.findViewById(R.id.send).performClick();
        // The started intent is not the mail intent itself; the mail intent is read from its
        // EXTRA_INTENT extra.
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("More songs please", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The form closes once the text has been handed on.
        assertTrue(feedback.isFinishing());
    }
}
