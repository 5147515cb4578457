/*
 * Stand-in for LitePal's Application (the LitePal ORM is not served): keeps the application
 * Context for LitePal's store and for callers of getContext().
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
