/*
 * Stand-in for the online leaderboard SDK's leaderboards: the boards and their scores are kept
 * in memory, one board per id.
 */
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Leaderboard {

	private static final Map<String, Leaderboard> held = new LinkedHashMap<String, Leaderboard>();

	public final String resourceID;
	public final List<Score> scores = new ArrayList<Score>();

	public static abstract class ListCB {
		public abstract void onSuccess(List<Leaderboard> leaderboards);
	}

	public Leaderboard(String resourceID) {
		this.resourceID = resourceID;
	}

	static synchronized Leaderboard held(String resourceID) {
		Leaderboard board = held.get(resourceID);
		if (board == null) {
			board = new Leaderboard(resourceID);
			held.put(resourceID, board);
		}
		return board;
	}

	public static synchronized void list(ListCB cb) {
		cb.onSuccess(new ArrayList<Leaderboard>(held.values()));
	}
}
