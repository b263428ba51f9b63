package org.weldania.lib.utils.http;

/**
 * API返回结果集
 *
 */
public class CSHttpQY021Result {
}
