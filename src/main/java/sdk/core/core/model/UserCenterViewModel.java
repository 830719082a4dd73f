package sdk.core.core.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import ran7.bt7.ehstxckxy.R;
import ran7.bt7.ehstxckxy.storage.QfqBaseDataModel;
import ran7.bt7.ehstxckxy.storage.QfqExtModel;
import ran7.bt7.ehstxckxy.storage.QfqHomeSettingModel;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.user.QfqCheckInDialog;
import ran7.bt7.ehstxckxy.user.QfqNewcomerRewardDialog;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import app.ads.core.AdSdkManager;
import app.renbezo.AdLoader;
import app.tracking.ActionNavigator;
import app.tracking.ServiceLocator;

import vip.qqf.common.utils.QfqSystemUtil;


/**
 * The user centre's state for the whole process (the built version's twin of
 * app.user.UserCenterManager with its HomeSettingRepository): the user, the balance that the `ext`
 * of every answer carries (QfqHttpUtil hands it in), the menu of the "Me" tab and the check-in
 * settings with the dialogs they open.
 */
public class UserCenterViewModel {

    private static final UserCenterViewModel instance = new UserCenterViewModel();

    /**
     * Holds the latest ext; observers of the balance read model.ext.
     */
    private final MutableLiveData<QfqBaseDataModel> balanceLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<UserCenterItem>> itemsLiveData = new MutableLiveData<>();
    private final MutableLiveData<QfqHomeSettingModel> homeSettingLiveData = new MutableLiveData<>();

    private UserInfoModel userInfo;

    private ItemClickInterceptor itemClickInterceptor;

    /**
     * When the newcomer dialog was last opened from the check-in settings, in milliseconds; it
     * opens at most once every ten minutes, and the first time after each process start.
     */
    private long lastRewardTime;

    public interface ItemClickInterceptor {
        /**
         * Returning true replaces the built-in handling of the click.
         */
        boolean intercept(int position, UserCenterItem item);
    }

    public static UserCenterViewModel getInstance() {
        return instance;
    }

    public UserInfoModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoModel userInfo) {
        this.userInfo = userInfo;
    }

    public ItemClickInterceptor getItemClickInterceptor() {
        return itemClickInterceptor;
    }

    /**
     * Null is ignored. It may be called from any thread.
     */
    public void setExt(QfqExtModel ext) {
        if (ext == null) {
            return;
        }
        QfqBaseDataModel value = balanceLiveData.getValue();
        QfqBaseDataModel model = new QfqBaseDataModel();
        model.model = value == null ? null : value.model;
        model.ext = ext;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            balanceLiveData.setValue(model);
        } else {
            balanceLiveData.postValue(model);
        }
    }

    public LiveData<QfqBaseDataModel> getBalanceData() {
        return balanceLiveData;
    }

    public void observe(LifecycleOwner owner, Observer<QfqBaseDataModel> observer) {
        balanceLiveData.observe(owner, observer);
    }

    /**
     * 0 until an ext has arrived; getCash likewise.
     */
    public int getCoin() {
        QfqBaseDataModel value = balanceLiveData.getValue();
        return value == null || value.ext == null ? 0 : value.ext.getCoin();
    }

    public double getCash() {
        QfqBaseDataModel value = balanceLiveData.getValue();
        return value == null || value.ext == null ? 0 : value.ext.getCash();
    }

    public LiveData<List<UserCenterItem>> getItems() {
        return itemsLiveData;
    }

    public LiveData<QfqHomeSettingModel> getHomeSettingLiveData() {
        return homeSettingLiveData;
    }
    /**
     * Builds the menu and asks for the user again (v1/getuser); the answer's ext brings the
     * balance.
     */
    public void refresh() {
        buildMenu(AdSdkManager.getInstance().getContext());
        QfqManager.getInstance().fetchUserInfo(null);
    }

    /**
     * Profile and withdraw details need rewards to be available, and settings the settings
     * switch; the version entry shows "V" and the version name. Nothing is built before the SDK
     * has its context.
     */
    public void buildMenu(Context context) {
        if (context == null) {
            return;
        }
        List<UserCenterItem> list = new ArrayList<>();
        if (ServiceLocator.getPlatformReport().isAvailable()) {
            list.add(new UserCenterItem("个人资料", "person", R.drawable.user_coin_person, ""));
            list.add(new UserCenterItem("提现明细", "withdraw", R.drawable.user_coin_withdraw, ""));
        }
        list.add(new UserCenterItem("隐私权限管理", "permission", R.drawable.user_permission, ""));
        list.add(new UserCenterItem("意见反馈", "feedback", R.drawable.user_coin_feedback, ""));
        list.add(new UserCenterItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        list.add(new UserCenterItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        list.add(new UserCenterItem("当前版本", "version", R.drawable.user_coin_version, "V" + QfqSystemUtil.getVersionName(context)));
        if (ActionNavigator.isSettingsEnabled()) {
            list.add(new UserCenterItem("功能设置", "settings", R.drawable.user_coin_settings, ""));
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            itemsLiveData.setValue(list);
        } else {
            itemsLiveData.postValue(list);
        }
    }

    /**
     * Loads the check-in settings (Home/GetCheckinSetting). With an activity that is still
     * running, it then opens the newcomer dialog (first status 1, at most every ten minutes) or,
     * when the settings ask for it and check-in is due, the check-in dialog; both for
     * requestCode. The check-in dialog itself asks with no activity, for the settings alone.
     * While rewards are unavailable (the turn is 0) no request is sent.
     */
    public void loadHomeSetting(Activity activity, int requestCode) {
        if (!ServiceLocator.getPlatformReport().isCaptureGuardEnabled()) {
            return;
        }
        QfqHttpUtil.get(ApiConfig.getLoginBaseUrl(), "Home/GetCheckinSetting")
                .execute(new QfqHttpUtil.HttpCallback<QfqHomeSettingModel>(QfqHomeSettingModel.class) {
                    @Override
                    public void onSuccess(QfqHomeSettingModel setting) {
                        super.onSuccess(setting);
                        if (setting == null) {
                            return;
                        }
                        homeSettingLiveData.setValue(setting);
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        boolean newcomerShown = false;
                        if (setting.getFirstStatus() == 1) {
                            MMKV.defaultMMKV().encode("need_cache_newcommer_feed", true);
                            if (!AdLoader.isFeedCached(activity, "np_feed")) {
                                AdLoader.showFeed(activity, "np_feed");
                            }
                            newcomerShown = System.currentTimeMillis() - lastRewardTime > 600000;
                            if (newcomerShown) {
                                Intent intent = new Intent(activity, QfqNewcomerRewardDialog.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                activity.startActivityForResult(intent, requestCode);
                                lastRewardTime = System.currentTimeMillis();
                            }
                        } else {
                            MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
                        }
                        boolean checkinDue = setting.isCheckinIsOpen() && setting.getCheckinRemain() > 0;
                        if (checkinDue && !newcomerShown) {
                            QfqCheckInDialog.cacheCheckinFeed(activity);
                        }
                        MMKV.defaultMMKV().encode("need_cache_checkin_feed", checkinDue);
                        // One answer never opens both dialogs.
                        if (setting.isAutoEjectWindow() && checkinDue && setting.getCheckinCountdown() == 0 && !newcomerShown) {
                            Intent intent = new Intent(activity, QfqCheckInDialog.class);
                            intent.putExtra("isLatestData", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            activity.startActivityForResult(intent, requestCode);
                        }
                    }
                });
    }
}
