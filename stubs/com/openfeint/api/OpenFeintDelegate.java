/*
 * Stand-in for the online leaderboard SDK's delegate: the stand-in sends it no events.
 */
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
