package sdk.core.core.model;

/**
 * The user as v1/getuser and the login answer give it (the built version's twin of
 * app.user.UserInfo): the share code and whether one is still wanted, how the user logged in
 * (1 = WeChat), the WeChat openId and nickname.
 */
public class UserInfoModel {
    public String shareCode;
    public boolean needsShareCode;
    public int loginType;
    public String openId;
    public String nickname;

    /**
     * Only a WeChat login (loginType 1) counts as bound.
     */
    public boolean isBound() {
        return loginType == 1;
    }
}
