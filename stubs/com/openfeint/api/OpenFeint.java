/*
 * Stand-in for the online leaderboard SDK, which no package registry serves. It talks to no
 * server: only the members the game calls, working on what this process holds.
 */
package com.openfeint.api;

import android.content.Context;

public class OpenFeint {

	private static boolean userLoggedIn = false;

	public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate) {
	}

	public static boolean isUserLoggedIn() {
		return userLoggedIn;
	}

	/**
	 * No user is signed in until a test's own call signs one in.
	 */
	public static void setUserLoggedIn(boolean loggedIn) {
		userLoggedIn = loggedIn;
	}
}
