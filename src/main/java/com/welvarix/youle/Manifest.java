/*
 * Exposes the app's custom message permission name as a compile-time constant.
 */
package com.welvarix.youle;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.welvarix.youle.permission.JPUSH_MESSAGE";
    }
}
