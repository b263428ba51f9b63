/*
 * Holds the Android Context passed at construction, for subclasses to use.
 */
package dynamic.data.base;

import android.content.Context;

public class BaseRemoteDataSource {
    protected Context context;

    public BaseRemoteDataSource(Context context) {
        this.context = context;
    }
}
