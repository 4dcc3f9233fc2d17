/*
 * Stand-in for the online leaderboard SDK's scores: a submitted score is added to the board held
 * in memory. As a network SDK does, it answers on the main thread, and refuses a score while no
 * user is signed in.
 */
package com.openfeint.api.resource;

import android.os.Handler;
import android.os.Looper;

import com.openfeint.api.OpenFeint;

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
		Handler mainThread = new Handler(Looper.getMainLooper());
		if (!OpenFeint.isUserLoggedIn()) {
			mainThread.post(() -> cb.onFailure("no user is signed in"));
			return;
		}
		boolean newHighScore = true;
		Leaderboard board = Leaderboard.held(leaderboard.resourceID);
		synchronized (board) {
			for (Score held : board.scores) {
				if (held.score >= score)
					newHighScore = false;
			}
			board.scores.add(this);
		}
		boolean answer = newHighScore;
		mainThread.post(() -> cb.onSuccess(answer));
	}
}
