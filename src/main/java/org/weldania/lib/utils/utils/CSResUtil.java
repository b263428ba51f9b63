package org.weldania.lib.utils.utils;

import android.content.Context;

/**
 * Looks up resource ids by name at run time, so SDK code can refer to a resource of the hosting
 * app without a compile-time R field. Every lookup returns 0 when the app has no such resource.
 */
public class CSResUtil {

    private Context mContext;

    private CSResUtil(Context context) {
        mContext = context;
    }

    /**
     * Returns a resolver for the resources of the given context's package.
     */
    public static CSResUtil getResofR(Context context) {
        return new CSResUtil(context);
    }

    public int getString(String name) {
        return getIdentifier(name, "string");
    }

    public int getDrawable(String name) {
        return getIdentifier(name, "drawable");
    }

    public int getId(String name) {
        return getIdentifier(name, "id");
    }

    public int getLayout(String name) {
        return getIdentifier(name, "layout");
    }

    private int getIdentifier(String name, String type) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }
}
