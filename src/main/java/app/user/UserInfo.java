package app.user;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("icon")
    public String icon;
    @SerializedName("shareCode")
    public String shareCode;
    @SerializedName("isNewMember")
    public boolean isNewMember;
    @SerializedName("wechat")
    public int wechat;

    /**
     * Only the value 1 counts as bound; 0, the default when the field is absent, and any other
     * value mean unbound.
     */
    public boolean isWechatBound() {
        return 1 == wechat;
    }
}
