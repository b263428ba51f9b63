/*
 * Declares ErrorUtils, a public class with no fields or methods.
 */
package org.weldania.lib.utils.utils;

public class ErrorUtils {
}
