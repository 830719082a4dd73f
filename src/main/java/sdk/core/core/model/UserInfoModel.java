package sdk.core.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user as the login answer (v1/binduser) and v1/getuser give it: the share code the user bound,
 * whether none is bound yet (isNewMember), WeChat bound (wechat = 1), and the WeChat nickname and
 * avatar.
 */
public class UserInfoModel {
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("icon")
    public String icon;
    @SerializedName("shareCode")
    public String shareCode;
    @SerializedName("isNewMember")
    public boolean needsShareCode;
    @SerializedName("wechat")
    public int wechat;

    /**
     * Only the value 1 counts as bound; 0, the default when the field is absent, and any other
     * value mean unbound.
     */
    public boolean isBound() {
        return 1 == wechat;
    }
}
