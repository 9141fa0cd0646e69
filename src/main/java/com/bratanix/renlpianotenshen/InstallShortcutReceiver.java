/*
 * A broadcast receiver whose onReceive ignores every intent it gets, so delivery has no effect.
 */
package com.bratanix.renlpianotenshen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallShortcutReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
