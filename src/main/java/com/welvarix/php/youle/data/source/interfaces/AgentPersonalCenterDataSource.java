/*
 * Declares one argument-free agent personal-center request; its void return gives the caller no
 * data.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface AgentPersonalCenterDataSource {

    void agentPersonalCenter();
}
