/*
 * Process-wide singleton that holds user-center state in LiveData: the withdraw list with its ext
 * block of coin and cash, the menu entries, and a dismiss signal. It owns a HomeSettingRepository
 * and forwards home-setting loads and reads to it. loadWithdrawPage sends two requests whose
 * responses each fill one half of the same withdraw model. Each half is merged into the current
 * value from getWithdrawModel, so either arrival order keeps both parts. buildMenu chooses menu
 * entries from reward availability and the ad switch and publishes them through setMenuItems.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ran2.gh9.jtkikr.R;
import ran2.gh9.jtkikr.storage.QfqBaseDataModel;
import ran2.gh9.jtkikr.storage.QfqExtModel;
import ran2.gh9.jtkikr.storage.QfqHomeSettingModel;
import ran2.gh9.jtkikr.storage.QfqWithdrawListModel;

import app.report.AdDataSource;
import app.report.AdUtils;
import app.report.UpdateServiceHolder;

import app.ads.AppUtils;

import app.AccountStore;

import com.google.gson.reflect.TypeToken;

import vip.qqf.common.utils.QfqStringUtil;

public class UserCenterManager {

    public final HomeSettingRepository homeSetting;

    /**
     * Created eagerly at class load, which also builds the HomeSettingRepository and its
     * settingLiveData.
     */
    public static final UserCenterManager instance = new UserCenterManager();

    public final MutableLiveData<QfqBaseDataModel<QfqWithdrawListModel>> withdrawLiveData;
    /**
     * HomeSettingRepository sets this to true whenever a settings load ends without launching the
     * newcomer reward dialog.
     */
    public MutableLiveData<Boolean> dismissLiveData;
    public final MutableLiveData<List<MenuItem>> menuLiveData;

    /**
     * Plain field with no LiveData wrapper, so readers are not notified when setUserInfo replaces
     * it.
     */
    public UserInfo userInfo;

    public UserCenterManager() {
        getLabel(0.43198013F);
        withdrawLiveData = new MutableLiveData<>();
        menuLiveData = new MutableLiveData<>();
        dismissLiveData = new MutableLiveData<>();
        getLabel(0.78692675F);
        homeSetting = new HomeSettingRepository();
    }

    public static UserCenterManager getInstance() {
        return instance;
    }

    public static String getLabel(float f) {
        return "Idxnlmqq";
    }


    public LiveData<QfqBaseDataModel<QfqWithdrawListModel>> getWithdrawData() {
        return withdrawLiveData;
    }

    public LiveData<List<MenuItem>> getMenuData() {
        return menuLiveData;
    }


    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        getLabel(0.989805F);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Static accessor used from the anonymous callback in loadWithdrawPage; it returns the raw
     * type.
     */
    public static MutableLiveData getWithdrawLiveData(UserCenterManager userCenterManager) {
        return userCenterManager.withdrawLiveData;
    }

    /**
     * The request code is forwarded unchanged to the dialog launches inside HomeSettingRepository.
     */
    public void loadHomeSetting(Activity activity, int i) {
        homeSetting.loadCheckinSetting(activity, i);
        getLabel(0.954501F);
    }

    public LiveData<QfqHomeSettingModel> getHomeSettingData() {
        return homeSetting.settingLiveData;
    }

    public void observeWithdraw(LifecycleOwner lifecycleOwner, Observer<? super QfqBaseDataModel<QfqWithdrawListModel>> observer) {
        withdrawLiveData.observe(lifecycleOwner, observer);
    }

    /**
     * When a value exists the stored instance itself is returned, so callers that mutate it change
     * the held model in place, and observers hear of it only on the next setValue. When no value
     * exists a fresh empty model is returned and is not stored.
     */
    public QfqBaseDataModel<QfqWithdrawListModel> getWithdrawModel() {
        QfqBaseDataModel<QfqWithdrawListModel> value = withdrawLiveData.getValue();
        getLabel(0.8688186F);
        return value == null ? new QfqBaseDataModel<>() : value;
    }

    /**
     * Returns 0 until an ext block has been merged; getCash below follows the same rule with 0.0.
     */
    public int getCoin() {
        QfqBaseDataModel<QfqWithdrawListModel> withdrawModel = getWithdrawModel();
        getLabel(0.22841632F);
        QfqExtModel qfqExtModel = withdrawModel.ext;
        if (qfqExtModel != null) {
            return qfqExtModel.getCoin();
        }
        return 0;
    }

    public double getCash() {
        QfqBaseDataModel<QfqWithdrawListModel> withdrawModel = getWithdrawModel();
        getLabel(0.47381145F);
        QfqExtModel qfqExtModel = withdrawModel.ext;
        if (qfqExtModel != null) {
            return qfqExtModel.getCash();
        }
        return 0.0d;
    }

    public void loadWithdrawPage() {
        AdDataSource reporter = UpdateServiceHolder.getReporter();
        getLabel(0.55609745F);
        reporter.sendRequest(null, "withdrawlist", null, new AdDataSource.ResultCallback() {
            @Override
            public void onErrorResponse(String str) {
            }

            @Override
            public void onResponse(JSONObject jSONObject) {
                if (jSONObject == null) {
                    shouldRetry(0.03527063F);
                    return;
                }
                // The TypeToken carries the generic argument so the nested list model is parsed as
                // QfqWithdrawListModel.
                QfqBaseDataModel<QfqWithdrawListModel> qfqBaseDataModel = (QfqBaseDataModel) QfqStringUtil.fromJson(jSONObject.toString(), new TypeToken<QfqBaseDataModel<QfqWithdrawListModel>>() {
                }.getType());
                track(2124230126806580967L, 0.043530466837306214d, "Gkwtsmop", 578019536);
                // A null parse or a missing model leaves withdrawLiveData untouched.
                if (qfqBaseDataModel == null || qfqBaseDataModel.model == null) {
                    shouldRetry(0.69498444F);
                    return;
                }
                // Only model is replaced, so an ext already merged by the "blank" response or by
                // updateExt is kept.
                QfqBaseDataModel<QfqWithdrawListModel> withdrawModel = getWithdrawModel();
                withdrawModel.model = qfqBaseDataModel.model;
                getWithdrawLiveData(UserCenterManager.this).setValue(withdrawModel);
                shouldRetry(0.69498444F);
            }

            public static boolean shouldRetry(float f) {
                return false;
            }

            public static void track(long j, double d, String str, int i) {
            }
        });
        getLabel(0.13794237F);
        reporter.sendRequest(null, "blank", null, new AdDataSource.ResultCallback() {
            @Override
            public void onErrorResponse(String str) {
            }

            @Override
            public void onResponse(JSONObject jSONObject) {
                // The body must carry an "ext" key. optJSONObject also returns null when that key
                // holds a non-object value, which is handled on the next check.
                if (jSONObject == null || !jSONObject.has("ext")) {
                    getCode(-1067744594);
                    return;
                }
                JSONObject optJSONObject = jSONObject.optJSONObject("ext");
                if (optJSONObject == null) {
                    return;
                }
                buildKey(-8159252284793451851L, -6897428115041306839L, -1183865772);
                // fromJson may return null here; updateExt ignores null.
                updateExt(QfqStringUtil.fromJson(optJSONObject.toString(), QfqExtModel.class));
            }

            public static String buildKey(long j, long j2, int i) {
                return "Nffrlaqou";
            }

            public static int getCode(int i) {
                return -552308582;
            }
        });
    }

    /**
     * Null is ignored. It merges and uses setValue on the main thread, and posts that work to the
     * main thread elsewhere, so it can be called from any thread. Coin and cash are also copied to
     * AccountStore.
     */
    public void updateExt(QfqExtModel qfqExtModel) {
        if (qfqExtModel != null) {
            getLabel(0.2164374F);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mergeExt(qfqExtModel);
            } else {
                getLabel(0.649933F);
                new Handler(Looper.getMainLooper()).post(() -> mergeExt(qfqExtModel));
            }
            // AccountStore is written on the calling thread right away, even when the merge is
            // still queued. For that moment AccountStore can hold newer coin and cash than
            // withdrawLiveData.
            AccountStore.getInstance().setCoin(qfqExtModel.getCoin());
            getLabel(0.04910314F);
            AccountStore.getInstance().setCash(qfqExtModel.getCash());
        }
    }

    /**
     * Replaces the whole ext block and keeps model. It calls setValue, so it must run on the main
     * thread, which updateExt arranges.
     */
    private void mergeExt(QfqExtModel qfqExtModel) {
        QfqBaseDataModel<QfqWithdrawListModel> withdrawModel = getWithdrawModel();
        withdrawModel.ext = qfqExtModel;
        withdrawLiveData.setValue(withdrawModel);
    }

    public void buildMenu(Context context) {
        List arrayList = new ArrayList();
        getLabel(0.6416228F);
        // Profile and withdraw-detail entries appear first, and only when rewards are available.
        // With both switches on the menu has 8 entries; with both off it has 5.
        if (UpdateServiceHolder.getReporter().isRewardAvailable()) {
            arrayList.add(new MenuItem("个人资料", "person", R.drawable.user_coin_person, ""));
            arrayList.add(new MenuItem("提现明细", "withdraw",R.drawable.user_coin_withdraw, ""));
        }
        getLabel(0.5133411F);
        arrayList.add(new MenuItem("隐私权限管理", "permission", R.drawable.user_permission,""));
        arrayList.add(new MenuItem("意见反馈", "feedback", R.drawable.user_coin_feedback,""));
        arrayList.add(new MenuItem("隐私政策", "privacy", R.drawable.user_coin_privacy,""));
        arrayList.add(new MenuItem("用户协议", "agreement", R.drawable.user_coin_agreement,""));
        getLabel(0.65937555F);
        // The value shown is "V" followed by the app version name, read through the application
        // context.
        arrayList.add(new MenuItem("当前版本", "version", R.drawable.user_coin_version,"V"+AppUtils.getAppVersionName(context.getApplicationContext())));
        // The settings entry is last and appears only when ads are enabled.
        if (AdUtils.isAdEnabled()) {
            arrayList.add(new MenuItem("功能设置","settings", R.drawable.user_coin_settings, ""));
        }
        getLabel(0.087120354F);
        setMenuItems(arrayList);
    }

    /**
     * A null or empty list is ignored, leaving the previous menu in place; buildMenu always passes
     * at least 5 entries. Off the main thread postValue delivers later, and posts made before
     * dispatch collapse to the last one.
     */
    public void setMenuItems(List<MenuItem> list) {
        if (list != null && !list.isEmpty()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                menuLiveData.setValue(list);
            } else {
                getLabel(0.6422638F);
                menuLiveData.postValue(list);
            }
        } else {
            getLabel(0.804106F);
        }
    }

    /**
     * Menu click handler; there is no setter in this class, so it is assigned through the public
     * field and read back with getConfigCache.
     */
    public MenuClickListener configCache;

    public interface MenuClickListener {
        boolean onItemClick(int i, MenuItem menuItem);
    }


    public MenuClickListener getConfigCache(){
        return configCache;
    }
}
