/*
 * Web-page tab module: its fragment loads the configured URL with the config's ext map as page
 * settings, preloading is switched on when unset, and on selection it can also open the URL as a
 * separate web page.
 */
package app.module;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.Map;

import ran7.bt7.ehstxckxy.web.QfqCommonWebFragment;

import app.renbezo.WebPageLauncher;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common.utils.QfqStringUtil;

public class WebModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        String url = config.getUrl();
        // With no URL configured, no fragment is created.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Fragment fragment = new QfqCommonWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ext_webView_from_url", url);//添加url参数
        Map<String, Object> exts = config.getExt();
        //未配置isDark时使用模块配置的主题
        if (!exts.containsKey("isDark")) {
            exts.put("isDark", config.isDarkTheme());
        }
        String ext = QfqStringUtil.toJson(config.getExt());
        if (!TextUtils.isEmpty(ext)) {
            bundle.putString("ext_webView_pageconfig", ext);//扩展字段
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Context context, QfqModuleConfig config) {
        super.init(context, config);
        //web页面默认允许提前加载
        if (config.getSupportPreloading() == -1) {
            config.setSupportPreloading(1);
        }
    }

    @Override
    public void onModuleSelected(Context context, boolean selected, boolean changed) {
        super.onModuleSelected(context, selected, changed);
        //action=1时打开页面
        if (config.getAction() == 1 && context instanceof Activity) {
            String ext = QfqStringUtil.toJson(config.getExt());//扩展字段
            WebPageLauncher.openWebPage((Activity) context, 0, config.getUrl(), ext);
        }
    }
}
