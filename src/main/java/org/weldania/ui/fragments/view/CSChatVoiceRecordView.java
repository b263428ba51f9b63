package org.weldania.ui.fragments.view;

/**
 * 录音视图
 */
public class CSChatVoiceRecordView {
}
