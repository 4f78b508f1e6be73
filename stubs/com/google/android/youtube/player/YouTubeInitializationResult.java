// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (YouTube Android Player
// API): the type of onInitializationFailure's argument; the app reads nothing from it.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
