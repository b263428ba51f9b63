/*
 * Declares an argument-free record query and an argument-free check, both returning nothing to the
 * caller.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface SelfPromotionDataSource {
    void queryRecord();

    void check();
}
