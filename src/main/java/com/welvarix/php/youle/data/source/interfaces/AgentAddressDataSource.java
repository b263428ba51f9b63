/*
 * Declares a single argument-free query whose void return hands nothing back to the caller.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface AgentAddressDataSource {

    void query();
}
