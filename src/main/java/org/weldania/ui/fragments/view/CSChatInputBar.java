package org.weldania.ui.fragments.view;

/**
 * 输入工具栏视图
 */
public class CSChatInputBar {
}
