/* Stand-in for Google's Cast SDK and a connected receiver: the real framework needs Google Play services and a Cast device. */
package com.google.android.gms.cast.framework;

public class SessionManager {

    /**
     * Always a session here; the real one is null while unconnected.
     */
    private final CastSession currentCastSession = new CastSession();

    public CastSession getCurrentCastSession() {
        return currentCastSession;
    }
}
