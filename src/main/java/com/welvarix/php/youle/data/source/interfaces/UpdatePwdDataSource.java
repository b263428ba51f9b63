/*
 * Declares one password change taking the original and the new password as strings.
 */
package com.welvarix.php.youle.data.source.interfaces;

/**
 * 修改密码
 */
public interface UpdatePwdDataSource {
    void updatePwd(String originPwd, String newPwd);
}
