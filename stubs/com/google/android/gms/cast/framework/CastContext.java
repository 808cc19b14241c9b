/* Stand-in for Google's Cast SDK and a connected receiver: the real framework needs Google Play services and a Cast device. */
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {

    private static CastContext sharedInstance;
    private final SessionManager sessionManager = new SessionManager();

    /**
     * The context is ignored here, and no options provider is read, unlike the real call.
     */
    public static CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CastContext();
        }
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
