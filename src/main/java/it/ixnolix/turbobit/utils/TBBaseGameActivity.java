/*
 * Gives the game activity a Play Games client that is built in onCreate, connected in onStart and
 * disconnected in onStop. isSignedIn is therefore true only between a successful connect and the
 * next stop. The client's callbacks are forwarded to the subclass as onSignInSucceeded or
 * onSignInFailed.
 */
package it.ixnolix.turbobit.utils;

import android.os.Bundle;

import com.google.android.gms.common.api.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Base of the game activity: owns the Play Games client, connected while the activity is started,
 * and reports the sign-in result to the subclass.
 */
public abstract class TBBaseGameActivity extends SimpleBaseGameActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient apiClient;

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        // The activity is passed as both the connection listener and the failure listener, which
        // binds onConnected and onConnectionFailed below.
        apiClient = new GoogleApiClient.Builder(this, this, this).build();
        super.onCreate(pSavedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // connect returns at once, and the result arrives later through onConnected or
        // onConnectionFailed.
        apiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        apiClient.disconnect();
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public boolean isSignedIn() {
        // Reads the live connection state, so it turns false after onStop disconnects the client.
        return apiClient.isConnected();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        onSignInFailed();
    }
}
