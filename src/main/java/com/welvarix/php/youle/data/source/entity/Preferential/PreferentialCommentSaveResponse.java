/*
 * Empty type with no fields, so an instance carries no data at all.
 */
package com.welvarix.php.youle.data.source.entity.Preferential;

public class PreferentialCommentSaveResponse {
}
