/*
 * Stand-in for the online leaderboard SDK's achievements: none are held, so the list is empty.
 */
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.List;

public class Achievement {

	private static final List<Achievement> held = new ArrayList<Achievement>();

	public static abstract class ListCB {
		public abstract void onSuccess(List<Achievement> achievements);
	}

	public static void list(ListCB cb) {
		cb.onSuccess(new ArrayList<Achievement>(held));
	}
}
