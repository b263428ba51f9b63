/*
 * Declares one argument-free request for an activity URL, with nothing returned to the caller.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface RobRechargeTelephoneFeeDataSource {
    void getRobRechargeTelephoneFeeActivityUrl();
}
