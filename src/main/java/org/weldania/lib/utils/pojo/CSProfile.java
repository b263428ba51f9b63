/*
 * User profile that Android components pass to each other as a Parcelable, made mostly of plain
 * fields with matching getters and setters. The Parcel constructor and writeToParcel carry all
 * thirty-two fields in one shared order that differs from the declaration order. The CREATOR ties
 * the two together when a profile is unparcelled. Three getters, for the nickname, avatar and
 * signature, fill a null field with a default on first read and store it. What later gets written
 * to a Parcel therefore depends on whether those getters ran first.
 */
package org.weldania.lib.utils.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户个人信息
 *
 */

public class CSProfile implements Parcelable {

    /** 用户id */
    private int id;
    /** 帐号 */
    private String username;
    /** 登录密码 */
    private String password;
    /** 邮箱 */
    private String email;
    /** 创建时间 */
    private String created_at;
    /** 激活码 */
    private String activkey;
    /** 最后访问时间 */
    private String lastvisit_at;
    /** 是否为超级用户 */
    private int superuser;
    /** 状态 */
    private int status;
    /** 创建时间 */
    private String create_at;
    /** 手机 */
    private String phone;
    /** 公司 */
    private String company;
    /** QQ */
    private String qq;
    /** App_id */
    private String app_id;
    /** 微信名称 */
    private String weixin_name;
    /** 微信id */
    private String weixin_id;
    /** 微信号 */
    private String weixin_num;
    /** 组别id */
    private String workgroup_id;
    /** 最小接待人数 */
    private String min_chats;
    /** 最大接待人数 */
    private String max_chats;
    /** 是否是组别管理员 */
    private int is_wg_supervisor;
    /** 在线状态 */
    private int is_online;
    /** 当前会话数 */
    private int current_chats;
    /** 微信openId */
    private String weixin_open_id;
    /** 昵称 */
    private String nickname;
    /** 推荐码 */
    private String referal_code;
    /** 推广码 */
    private String proxy_belongto;
    /** 头像 */
    private String avatar_url;
    /** 创建用户id */
    private int create_user_id;
    /** 性别 */
    private int sex;
    /** 个性签名 */
    private String signature;
    /** VIP */
    private int vip;

    /**
     * Used when a profile is filled through setters; every String starts null and every int starts
     * at 0, so the defaulting getters apply until values are set.
     */
    public CSProfile(){}

    /**
     * Reads in the exact order writeToParcel writes, with ints and strings interleaved. For
     * example, vip is the seventeenth value and email the eighteenth, which are not their declared
     * positions. Any field added or moved must change both methods identically, otherwise every
     * later value lands in the wrong field or an int is read from string data.
     */
    protected CSProfile(Parcel in) {
        id = in.readInt();
        username = in.readString();
        password = in.readString();
        created_at = in.readString();
        activkey = in.readString();
        lastvisit_at = in.readString();
        superuser = in.readInt();
        status = in.readInt();
        create_at = in.readString();
        is_wg_supervisor = in.readInt();
        is_online = in.readInt();
        current_chats = in.readInt();
        referal_code = in.readString();
        proxy_belongto = in.readString();
        create_user_id = in.readInt();
        sex = in.readInt();
        vip = in.readInt();
        email = in.readString();
        phone = in.readString();
        company = in.readString();
        qq = in.readString();
        app_id = in.readString();
        weixin_name = in.readString();
        weixin_id = in.readString();
        weixin_num = in.readString();
        workgroup_id = in.readString();
        min_chats = in.readString();
        max_chats = in.readString();
        weixin_open_id = in.readString();
        nickname = in.readString();
        avatar_url = in.readString();
        signature = in.readString();
    }

    /**
     * The Parcel machinery uses this factory to rebuild a profile through the protected Parcel
     * constructor and to allocate CSProfile arrays of the requested size.
     */
    public static final Creator<CSProfile> CREATOR = new Creator<CSProfile>() {
        @Override
        public CSProfile createFromParcel(Parcel in) {
            return new CSProfile(in);
        }

        @Override
        public CSProfile[] newArray(int size) {
            return new CSProfile[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Distinct from create_at below: the two are separate fields with separate Parcel slots,
     * fourth and ninth, so setting one never touches the other.
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getActivkey() {
        return activkey;
    }

    public void setActivkey(String activkey) {
        this.activkey = activkey;
    }

    public String getLastvisit_at() {
        return lastvisit_at;
    }

    public void setLastvisit_at(String lastvisit_at) {
        this.lastvisit_at = lastvisit_at;
    }

    public int getSuperuser() {
        return superuser;
    }

    public void setSuperuser(int superuser) {
        this.superuser = superuser;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getWeixin_name() {
        return weixin_name;
    }

    public void setWeixin_name(String weixin_name) {
        this.weixin_name = weixin_name;
    }

    public String getWeixin_id() {
        return weixin_id;
    }

    public void setWeixin_id(String weixin_id) {
        this.weixin_id = weixin_id;
    }

    public String getWeixin_num() {
        return weixin_num;
    }

    public void setWeixin_num(String weixin_num) {
        this.weixin_num = weixin_num;
    }

    public String getWorkgroup_id() {
        return workgroup_id;
    }

    public void setWorkgroup_id(String workgroup_id) {
        this.workgroup_id = workgroup_id;
    }

    public String getMin_chats() {
        return min_chats;
    }

    public void setMin_chats(String min_chats) {
        this.min_chats = min_chats;
    }

    public String getMax_chats() {
        return max_chats;
    }

    public void setMax_chats(String max_chats) {
        this.max_chats = max_chats;
    }

    public int getIs_wg_supervisor() {
        return is_wg_supervisor;
    }

    public void setIs_wg_supervisor(int is_wg_supervisor) {
        this.is_wg_supervisor = is_wg_supervisor;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public int getCurrent_chats() {
        return current_chats;
    }

    public void setCurrent_chats(int current_chats) {
        this.current_chats = current_chats;
    }

    public String getWeixin_open_id() {
        return weixin_open_id;
    }

    public void setWeixin_open_id(String weixin_open_id) {
        this.weixin_open_id = weixin_open_id;
    }

    /**
     * 获取昵称
     * @return 当nickname为null时,自动返回username的值作为昵称
     */
    public String getNickname() {
        // The username copied here is stored in nickname, so after the first call a later
        // setUsername no longer changes the nickname, and writeToParcel sends the copy. If
        // username is null too, the field stays null and the fallback is retried on the next call.
        if (nickname == null) {
            nickname = username;
        }
        return nickname;
    }

    /**
     * Passing null re-enables the fallback, so the next getNickname copies whatever username holds
     * at that moment.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReferal_code() {
        return referal_code;
    }

    public void setReferal_code(String referal_code) {
        this.referal_code = referal_code;
    }

    public String getProxy_belongto() {
        return proxy_belongto;
    }

    public void setProxy_belongto(String proxy_belongto) {
        this.proxy_belongto = proxy_belongto;
    }

    /**
     * 获取头像
     * @return 当avatar_url为null时,自动返回统一图标
     */
    public String getAvatar_url() {
        // The fixed default image URL is written into the field, not just returned. Once this
        // getter runs, the default is what writeToParcel sends and what the receiving profile
        // holds.
        if (avatar_url == null) {
            avatar_url = "http://203.0.113.10/img/avatar-selected.png";
        }
        return avatar_url;
    }

    /**
     * Setting null clears the stored default as well, and the next getAvatar_url fills it again.
     */
    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(int create_user_id) {
        this.create_user_id = create_user_id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * 获取签名
     * @return 当signature为null时,自动返回默认签名内容
     */
    public String getSignature() {
        // The default text is stored just as the avatar default is, so a profile whose signature
        // was read once carries that text through writeToParcel instead of null.
        if (signature == null) {
          signature = "这个家伙很懒,什么也没有留下";
        }
        return signature;
    }

    /**
     * A null here makes the next getSignature restore the default text.
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields rather than calling the getters, so nickname, avatar_url and signature
     * go out as null unless their getters already replaced them. The receiving side then applies
     * the same defaults on its own first read. Null strings are allowed, and Parcel.writeString
     * and readString carry them through as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(created_at);
        dest.writeString(activkey);
        dest.writeString(lastvisit_at);
        dest.writeInt(superuser);
        dest.writeInt(status);
        dest.writeString(create_at);
        dest.writeInt(is_wg_supervisor);
        dest.writeInt(is_online);
        dest.writeInt(current_chats);
        dest.writeString(referal_code);
        dest.writeString(proxy_belongto);
        dest.writeInt(create_user_id);
        dest.writeInt(sex);
        dest.writeInt(vip);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(company);
        dest.writeString(qq);
        dest.writeString(app_id);
        dest.writeString(weixin_name);
        dest.writeString(weixin_id);
        dest.writeString(weixin_num);
        dest.writeString(workgroup_id);
        dest.writeString(min_chats);
        dest.writeString(max_chats);
        dest.writeString(weixin_open_id);
        dest.writeString(nickname);
        dest.writeString(avatar_url);
        dest.writeString(signature);
    }
}
