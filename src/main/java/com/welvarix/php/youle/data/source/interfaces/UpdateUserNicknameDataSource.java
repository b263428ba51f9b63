/*
 * Declares one nickname update taking the new nickname as a single string.
 */
package com.welvarix.php.youle.data.source.interfaces;

public interface UpdateUserNicknameDataSource {
    void updateUsernickName(String newNickName);
}
