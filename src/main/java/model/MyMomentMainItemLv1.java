package model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import adapter.MyMomentMainAdapter;

/**
 * Child row of the "my" page. type is one of MyMomentMainAdapter's COMMENT_TYPE, ZAN, AVATAR or
 * NICK_NAME and picks which block the row shows.
 */
public class MyMomentMainItemLv1 implements MultiItemEntity {

    private final byte type;
    private String title;
    private String headPicUrl;
    private String nickName;

    public MyMomentMainItemLv1(byte type, String title) {
        this.type = type;
        this.title = title;
    }

    public byte getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public int getItemType() {
        return MyMomentMainAdapter.TYPE_LEVEL_1;
    }
}
