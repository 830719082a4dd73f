/*
 * Main activity base that adds app-wide checks on top of the SDK main activity. Each onResume runs
 * the resume risk check and republishes the granted-permission list to QfqPermissionActivity. When
 * the splash ad finishes, it records that fact and may ask a server whether screen capture is
 * allowed, securing the window otherwise. Tab interstitials are gated by a remote A/B config. It
 * also opens the chips web page and offers package-based risk handling and a chips-tab hook for
 * subclasses to override.
 */
package vip.qqf.common_library.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ran7.bt7.ehstxckxy.QfqBaseMainActivity;
import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.settings.QfqPermissionActivity;
import ran7.bt7.ehstxckxy.storage.QfqPermissionModel;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import app.support.base.device.RiskCheckUtil;
import app.withdraw.WithdrawManager;

import app.tracking.ServiceLocator;

import app.renbezo.AppUtils;
import app.renbezo.ActivityUtils;
import app.abtest.AbTestManager;
import sdk.core.core.model.ApiConfig;
import app.web.config.PageConfig;

import vip.qqf.common_library.web.MyCommonWebActivity;

public abstract class CommonBaseMainActivity extends QfqBaseMainActivity {

    /**
     * Risk handling runs only when a subclass returns a list containing this app's package name;
     * the default null list means it never runs.
     */
    public void checkRisk() {
        String packageName = getApplication().getPackageName();
        List<String> checkRiskPackageList = getCheckRiskPackageList();
        if (checkRiskPackageList != null && checkRiskPackageList.contains(packageName)) {
            RiskCheckUtil.handleRisk(this);
        }
    }

    public List<String> getCheckRiskPackageList() {
        return null;
    }

    /**
     * Lists only permissions already granted. Storage yields one entry if either read or write is
     * granted, and phone state counts only when AppUtils.isAtLeastQ is false. With nothing granted
     * the result is an empty list, not null.
     */
    public List<QfqPermissionModel> getPermissionList() {
        List<QfqPermissionModel> permissionList = new ArrayList<>();
        if (isGrantedPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                || isGrantedPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            QfqPermissionModel permissionModel = new QfqPermissionModel();
            permissionModel.setTitle("管理文件存储授权");
            permissionModel.setDesc("正常保存图片、视频或者缓存信息到手机上使用");
            permissionList.add(permissionModel);
        }
        if (!AppUtils.isAtLeastQ() && isGrantedPermission(Manifest.permission.READ_PHONE_STATE)) {
            QfqPermissionModel permissionModel = new QfqPermissionModel();
            permissionModel.setTitle("手机电话权限");
            permissionModel.setDesc("对用户进行标识，以便作为统计");
            permissionList.add(permissionModel);
        }
        return permissionList;
    }

    public boolean isGrantedPermission(String permission) {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, permission);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so permission changes made in system settings show up when the
        // user returns.
        RiskCheckUtil.onResumeCheck(this);
        QfqPermissionActivity.setPermissionList(getPermissionList());
    }

    /**
     * Set once the splash ad finishes and never reset; callers read it through isSplashAdFinished.
     */
    private boolean splashAdFinished;

    @Override
    public void onAdFinished(int adStyle) {
        super.onAdFinished(adStyle);
        splashAdFinished = true;
        preventScreenCapture();
    }

    public boolean isSplashAdFinished() {
        return splashAdFinished;
    }

    @Override
    public void loadTabInteractionAd() {
        super.loadTabInteractionAd();
        // The interstitial is decided asynchronously in the config callback. A null config skips
        // it, and so does the hide-after-signing flag when WithdrawManager reports shown.
        AbTestManager.requestConfig(abTestConfig -> {
            if (abTestConfig == null) {
                return;
            }
            // 配置开启且用户已登录时，不展示插屏广告
            if (abTestConfig.isHideInteractionAfterSigning() && WithdrawManager.isShown()) {
                return;
            }
            QfqAdLoaderUtil.showInteractionAd(this, 0, "tab_interaction", false);
        });
    }

    /**
     * 防止截屏投屏
     */
    public void preventScreenCapture() {
        // Nothing happens when the platform guard is off or FLAG_SECURE is already set, so
        // repeated calls after securing send no further request.
        if (!ServiceLocator.getPlatformReport().isCaptureGuardEnabled()) {
            return;
        }
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        if ((windowParams.flags & WindowManager.LayoutParams.FLAG_SECURE) == 0) {
            String baseUrl = QfqManager.getInstance().getAppConfig().isBeta() ? "http://beta.api-service.example/" : "https://api-service.example/";
            QfqHttpUtil httpUtil = QfqHttpUtil.newPost();
            httpUtil.setUrl(baseUrl);
            httpUtil.setPath("api/channel/screen-status");
            // The window is secured on any request failure, and on success unless the response
            // carries isScreen true. A missing isScreen field defaults to false, so it secures the
            // window as well.
            httpUtil.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
                @Override
                public void onFailure(String error) {
                    super.onFailure(error);
                    CommonBaseMainActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }

                @Override
                public void onSuccess(JSONObject data) {
                    super.onSuccess(data);
                    boolean isScreen = data.optBoolean("isScreen", false);
                    if (!isScreen) {
                        CommonBaseMainActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // 禁止任何截屏
                    }
                }
            });
        }
    }

    public void openChipsWeb() {
        // Opens the chips page at the API base URL plus raise/home. The page title travels as the
        // PageConfig toString text under ext_webView_pageconfig, and the URL under
        // ext_webView_from_url.
        String url = ApiConfig.getBaseUrl() + "raise/home";
        Intent intent = new Intent(this, MyCommonWebActivity.class);
        intent.putExtra("ext_webView_from_url", url);
        PageConfig webViewPageConfig = new PageConfig();
        webViewPageConfig.setTitle("抽碎片");
        intent.putExtra("ext_webView_pageconfig", webViewPageConfig.toString());
        ActivityUtils.startActivity(this, intent);
    }

    /**
     * Empty by default; subclasses that have a chips tab override it.
     */
    public void switchToChipsTab() {
    }
}
