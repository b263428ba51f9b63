/*
 * Holds the integer code for the teacher permission, nested in PermissionCode.
 */
package org.weldania.ui.vendor.indexrecyclerview.adapter;

public class CommonString {

    public class PermissionCode{
        public static final int TEACHER = 1;
    }

}
