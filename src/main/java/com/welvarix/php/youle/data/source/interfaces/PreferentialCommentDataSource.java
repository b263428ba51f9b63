/*
 * Saves a comment from a save-request object, checks comment permission without arguments, and
 * queries comments through a query-request object; none of the three returns data to the caller.
 */
package com.welvarix.php.youle.data.source.interfaces;

import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialCommentQueryRequest;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialCommentSaveRequest;

public interface PreferentialCommentDataSource {

    void commentSave(PreferentialCommentSaveRequest request);

    void commentPermission();

    void commentQuery(PreferentialCommentQueryRequest request);
}
