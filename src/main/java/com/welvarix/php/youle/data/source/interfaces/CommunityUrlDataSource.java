/*
 * Declares one argument-free community-URL request; the URL is not returned to the caller.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface CommunityUrlDataSource {
    void getCommunityUrl();
}
