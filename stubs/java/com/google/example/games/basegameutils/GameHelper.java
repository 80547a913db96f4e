// Stand-in for the games sign-in helper: not the sign-in service. A user-initiated sign-in always
// succeeds at once; the other calls are only logged.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    private static final String TAG = "GameHelper";
    public static final int CLIENT_GAMES = 1;

    public interface GameHelperListener {
        void onSignInFailed();
        void onSignInSucceeded();
    }

    private final GoogleApiClient client = new GoogleApiClient();
    private GameHelperListener listener;

    public GameHelper(Activity activity, int clientsToUse) {
        Log.d(TAG, "GameHelper(" + clientsToUse + ")");
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public boolean isSignedIn() {
        return client.isConnected();
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart()");
    }

    public void onStop() {
        Log.d(TAG, "onStop()");
    }

    public void onActivityResult(int request, int response, Intent data) {
        Log.d(TAG, "onActivityResult(" + request + ", " + response + ")");
    }

    /**
     * Connects and calls onSignInSucceeded at once on the calling thread; the real helper connects
     * asynchronously, may show a sign-in screen, and can fail.
     */
    public void beginUserInitiatedSignIn() {
        Log.d(TAG, "beginUserInitiatedSignIn()");
        client.connect();
        listener.onSignInSucceeded();
    }

    public GoogleApiClient getApiClient() {
        return client;
    }
}
