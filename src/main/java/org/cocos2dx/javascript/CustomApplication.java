/*
 * Sets up process-wide state once: the static context, Fresco, and the OAID report.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.cocos2dx.javascript.web.OaidReportHelper;

public class CustomApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of setup, so anything started below can already read
        // getAppContext.
        appContext = this;
        Fresco.initialize(this);
        OaidReportHelper.INSTANCE.startReport();
    }
}
