package org.weldania.ui.fragments.view;

/**
 * 菜单栏视图
 */
public class CSChatMenuBar {
}
