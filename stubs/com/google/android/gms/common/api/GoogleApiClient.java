// Stand-in for Google Play services sign-in (a service that can't be had here): connect() signs a local player in and tells the
// connection callbacks on the main thread; disconnect() signs the player out.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Connecting here never fails and the failure listener is dropped, unlike Play services, which can
 * report a failed connection.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle pConnectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult pResult);
    }

    private final ConnectionCallbacks mConnectionCallbacks;
    private boolean mConnected;

    private GoogleApiClient(ConnectionCallbacks pConnectionCallbacks) {
        mConnectionCallbacks = pConnectionCallbacks;
    }

    public void connect() {
        if (mConnected) {
            return;
        }
        mConnected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mConnected) {
                    mConnectionCallbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public static class Builder {
        private final ConnectionCallbacks mConnectionCallbacks;

        public Builder(Context pContext, ConnectionCallbacks pConnectionCallbacks, OnConnectionFailedListener pOnConnectionFailedListener) {
            mConnectionCallbacks = pConnectionCallbacks;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(mConnectionCallbacks);
        }
    }
}
