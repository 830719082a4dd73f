/*
 * Picks which user-center fragment to show from the module's config. createFragment reads the ext
 * map and returns QfqUserAccountFragment only when useNewUserCenter holds Boolean true. A missing
 * map, a missing key, false, or a value of another type all fall back to UserCenterFragment, built
 * with fixed ad gap arguments.
 */
package app.module.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Map;

import ran2.gh9.jtkikr.user.UserCenterFragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common_library.reward.QfqUserAccountFragment;

/**
 * 个人中心模块
 *
 * <p>根据配置选择新版账户页面（QfqUserAccountFragment）或 {@link UserCenterFragment}。</p>
 */
public class UserCenterModule extends QfqFragmentModule {

    /**
     * 创建个人中心 Fragment 实例
     * <p>每次创建均为新实例。</p>
     */
    @Override
    public Fragment createFragment() {
        // 配置 ext 中开启 useNewUserCenter 时改走新版账户页面（QfqUserAccountFragment）
        Map<String, Object> ext = config.getExt();
        if (ext != null) {
            // 值类型不合法时通过 try/catch 忽略
            try {
                // A non-Boolean value throws ClassCastException here, which the catch swallows, so
                // the string "true" still yields UserCenterFragment.
                Boolean useNew = (Boolean) ext.get("useNewUserCenter");
                if (useNew != null && useNew) {
                    return createAccountFragment();
                }
            } catch (Exception ignored) {
                // 配置解析失败，按默认创建 UserCenterFragment
            }
        }
        return createUserCenterFragment();
    }

    /**
     * 创建新版个人中心 Fragment（QfqUserAccountFragment）
     */
    public final Fragment createAccountFragment() {
        return new QfqUserAccountFragment();
    }

    /**
     * 创建个人中心 UserCenterFragment
     */
    public final Fragment createUserCenterFragment() {
        // A new Bundle is built on every call, so each fragment gets its own arguments.
        Bundle bundle = new Bundle();
        // 信息流广告与弹窗广告的间隔时间
        bundle.putInt("feedAdGapTime", 65);
        bundle.putInt("dialogAdGapTime", 65);
        return UserCenterFragment.newInstance(bundle);
    }
}
