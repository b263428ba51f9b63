// Stand-in for the Baidu Location SDK (not served on Maven Central): receiver of location fixes.
package com.baidu.location;

/**
 * Called with each location fix a LocationClient takes.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
