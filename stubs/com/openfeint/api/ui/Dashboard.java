/*
 * Stand-in for the online leaderboard SDK's dashboard: it shows nothing and records what was
 * opened, so that a run can see it.
 */
package com.openfeint.api.ui;

public class Dashboard {

	/** "dashboard", or "leaderboard:" and the board's id; null before anything is opened. */
	public static volatile String lastOpened = null;

	public static void open() {
		lastOpened = "dashboard";
	}

	public static void openLeaderboard(String leaderboardID) {
		lastOpened = "leaderboard:" + leaderboardID;
	}
}
