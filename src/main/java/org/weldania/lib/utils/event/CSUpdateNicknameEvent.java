package org.weldania.lib.utils.event;

/**
 * Posted after the user has changed the nickname.
 */
public class CSUpdateNicknameEvent {

    private String mNickname;

    public CSUpdateNicknameEvent(String nickname) {
        mNickname = nickname;
    }

    public String getNickname() {
        return mNickname;
    }
}
