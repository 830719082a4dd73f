package sdk.core.core.model;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import ran7.bt7.ehstxckxy.storage.QfqBaseDataModel;
import ran7.bt7.ehstxckxy.storage.QfqExtModel;
import ran7.bt7.ehstxckxy.storage.QfqHomeSettingModel;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;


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
    /** Asks for the user again (v1/getuser); the answer's ext brings the balance. */
    public void refresh() {
        QfqManager.getInstance().fetchUserInfo(null);
    }

    /**
     * Loads the check-in settings (Home/GetCheckinSetting) into getHomeSettingLiveData(). The
     * activity and request code name the screen that asked; the check-in dialog passes none.
     */
    public void loadHomeSetting(Activity activity, int requestCode) {
        QfqHttpUtil.get(ApiConfig.getLoginBaseUrl(), "Home/GetCheckinSetting")
                .execute(new QfqHttpUtil.HttpCallback<QfqHomeSettingModel>(QfqHomeSettingModel.class) {
                    @Override
                    public void onSuccess(QfqHomeSettingModel model) {
                        super.onSuccess(model);
                        if (model != null) {
                            homeSettingLiveData.setValue(model);
                        }
                    }
                });
    }
}
