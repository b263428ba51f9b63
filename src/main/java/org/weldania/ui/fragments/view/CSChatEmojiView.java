package org.weldania.ui.fragments.view;

/**
 * Emoji 表情视图
 */
public class CSChatEmojiView {
}
