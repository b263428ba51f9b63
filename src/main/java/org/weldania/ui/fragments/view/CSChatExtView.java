package org.weldania.ui.fragments.view;

/**
 * 聊天扩展视图
 */
public class CSChatExtView {
}
