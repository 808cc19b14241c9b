/* Stand-in for Google's Cast SDK and a connected receiver: the real framework needs Google Play services and a Cast device. */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {

    /**
     * The client here always exists; the real one is null until connected.
     */
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
