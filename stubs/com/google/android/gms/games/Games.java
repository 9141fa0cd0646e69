// Stand-in for the Play Games API (leaderboards, achievements, current player).
// Sign-in is never available, so no player is known and the game screens cannot be opened.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

	public static final class Leaderboards {
		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			throw new IllegalStateException("Play Games sign-in is not available");
		}

		/**
		 * Drops the score, unlike the SDK.
		 */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		}
	}

	public static final class Achievements {
		public static Intent getAchievementsIntent(GoogleApiClient client) {
			throw new IllegalStateException("Play Games sign-in is not available");
		}

		public static void unlock(GoogleApiClient client, String achievementId) {
		}
	}

	public static final class Players {
		public static Player getCurrentPlayer(GoogleApiClient client) {
			return null;
		}
	}
}
