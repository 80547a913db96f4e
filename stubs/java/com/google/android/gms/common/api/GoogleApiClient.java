// Stand-in for Google Play services' API client: not the service. It only holds whether the
// sign-in stand-in (GameHelper) has connected it.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    private boolean connected = false;

    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }
}
