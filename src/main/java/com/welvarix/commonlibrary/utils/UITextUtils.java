/*
 * Masks a string for display by keeping its first digit characters and replacing each later
 * character with an asterisk. It returns an empty string when StringUtils.isEmpty rejects the
 * input or when digit exceeds the length.
 */
package com.welvarix.commonlibrary.utils;

public class UITextUtils {

    /**
     * 加密信息的方法
     *
     * @param orignStr 需要加密的字符串
     * @param digit    加密的位数
     * @return 加密后的字符串
     */
    public static String encrypt(String orignStr, int digit) {
        String string = "";
        try {
            if (!StringUtils.isEmpty(orignStr)) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < digit; i++) {
                    builder.append(orignStr.charAt(i));
                }
                // For "abcdef" with digit 2, this appends 4 asterisks, giving "ab****".
                for (int i = 0; i < orignStr.length()-digit; i++) {
                    builder.append("*");
                }
                string = builder.toString();
            }
        } catch (IndexOutOfBoundsException e) {
        }
        return string;
    }
}
