/*
 * Keeps the running Application in a static field, set in onCreate before casting starts, so
 * getInstance returns null until onCreate has run.
 */
package core2.maz.com.core2;

import android.app.Application;

import core2.maz.com.core2.features.casting.CastingManager;

public class CoreApplication extends Application {

    private static CoreApplication mInstance;                  // The app's Context for code outside a component

    public static CoreApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        CastingManager.getInstance().initializeCast(this);
    }
}
