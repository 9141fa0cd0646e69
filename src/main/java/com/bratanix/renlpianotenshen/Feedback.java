/*
 * Reads the text from the feedback layout when Send is tapped, and keeps the form open with a
 * toast if the trimmed text is empty.
 */
package com.bratanix.renlpianotenshen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Feedback form: the typed text is handed to an e-mail app, then the screen closes.
 */
public class Feedback extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		final EditText text = (EditText) findViewById(R.id.feedback_text);
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String message = text.getText().toString().trim();
				// Trimming first means text made only of spaces or line breaks also counts as
				// empty.
				if (message.equals("")) {
					Toast.makeText(Feedback.this, getString(R.string.feedback_empty),
							Toast.LENGTH_SHORT).show();
					return;
				}
				// With ACTION_SENDTO and a mailto URI, only apps that handle mailto are offered.
				Intent mail = new Intent(Intent.ACTION_SENDTO,
						Uri.parse("mailto:" + getString(R.string.feedback_email)));
				mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.request_feedback));
				mail.putExtra(Intent.EXTRA_TEXT, message);
				startActivity(Intent.createChooser(mail, getString(R.string.send_feedback)));
				// The form closes right after the chooser starts, even if no message is sent.
				finish();
			}
		});
	}
}
