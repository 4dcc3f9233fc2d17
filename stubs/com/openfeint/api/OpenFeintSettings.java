/*
 * Stand-in for the online leaderboard SDK's settings: it keeps nothing, as no server is asked.
 */
package com.openfeint.api;

import java.util.Map;

public class OpenFeintSettings {

	public OpenFeintSettings(String name, String key, String secret, String id, Map<String, Object> options) {
	}
}
