/*
 * Stand-in for the online leaderboard SDK's scores: a submitted score is added to the board held
 * in memory and answered at once.
 */
package com.openfeint.api.resource;

public class Score {

	public final long score;
	public final String displayText;

	public static abstract class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);

		public abstract void onFailure(String exceptionMessage);
	}

	public Score(long score, String displayText) {
		this.score = score;
		this.displayText = displayText;
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		boolean newHighScore = true;
		Leaderboard board = Leaderboard.held(leaderboard.resourceID);
		synchronized (board) {
			for (Score held : board.scores) {
				if (held.score >= score)
					newHighScore = false;
			}
			board.scores.add(this);
		}
		cb.onSuccess(newHighScore);
	}
}
