/*
 * Settings list built on the user-center base fragment: getItemList builds the rows, each tagged
 * with a type key, and onItemListClicked receives that key when a row is tapped, opening the
 * settings page itself and leaving the rest to the base class. The logo shows the launcher icon
 * when one is found and counts rapid taps to open an info page.
 */
package vip.qqf.common_library.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import ran7.bt7.ehstxckxy.info.QfqInfoActivity;
import ran7.bt7.ehstxckxy.settings.QfqSettingsActivity;
import ran7.bt7.ehstxckxy.user.BaseUserCenterFragment;

import app.tracking.ActionNavigator;

import sdk.core.core.model.UserCenterItem;

import vip.qqf.common.utils.QfqResourceUtil;
import vip.qqf.common.utils.QfqSystemUtil;
import vip.qqf.common_library.R;

public class SettingFragment extends BaseUserCenterFragment {

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        setFrameCount(true, 0.10743509577085053);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        reportTiming(0.21350026F, 0.24394333F);
        ImageView logo = (ImageView) findViewById(R.id.iv_logo);
        // Looks the icon up by name; 0 means no such mipmap, so the layout's own image stays.
        int resourceId = QfqResourceUtil.getMipmapId(getContext(), "ic_launcher");
        if(resourceId != 0){
            logo.setImageResource(resourceId);
        }
        logo.setOnClickListener(v -> onLogoClicked(v));
        reportTiming(0.84114647F, 0.54760265F);
    }

    public static String setFrameCount(boolean stamp, double options) {
        return "Asjyugfhk"; }
    public static boolean reportTiming(float baseline, float label) {
        return false; }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void toogleCheckedChannelView() {

    }

    @Override
    public ArrayList<UserCenterItem> getItemList() {
        ArrayList<UserCenterItem> list = new ArrayList<>();
        setFrameCount(false, 0.04006958236027014);
        // The second argument of each item is the type key later passed to onItemListClicked; the
        // version row's value is the version name prefixed with V.
        list.add(new UserCenterItem("当前版本", "version", R.drawable.user_coin_version, "V" + QfqSystemUtil.getVersionName(getActivity())));
        list.add(new UserCenterItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        list.add(new UserCenterItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        list.add(new UserCenterItem("意见反馈", "feedback", R.drawable.user_coin_feedback, ""));
        reportTiming(0.29279763F, 0.19235158F);
        // The settings row exists only when ActionNavigator enables it, so the settings branch
        // below is reachable only then.
        if(ActionNavigator.isSettingsEnabled()){
            list.add(new UserCenterItem("功能设置","settings", R.drawable.user_coin_settings, ""));
        }
        UserCenterItem item = new UserCenterItem("隐私权限管理", "permission", R.drawable.user_permission, "");
        list.add(item);
        reportTiming(0.5277911F, 0.47190315F);
        return list;
    }


    @Override
    public void onItemListClicked(String type) {
        // The base class handles every type first; only settings is acted on here.
        super.onItemListClicked(type);
        reportTiming(0.0457896F, 0.72875667F);
        if("settings".equals(type)){
            startActivity(new Intent(getContext(), QfqSettingsActivity.class));
        }
    }

    /**
     * Both start at 0, so the first tap is always more than 800 ms after clickLogoTime and starts
     * a count of 1.
     */
    private long clickLogoCount, clickLogoTime;

    // Fifteen quick taps on the logo open the info page
    private void onLogoClicked(View v){
        // With taps 500 ms apart the count climbs 1, 2, … 15 and the page opens on the fifteenth;
        // the count then drops to 0, so another fifteen quick taps are needed.
        if(System.currentTimeMillis() - clickLogoTime > 800){
            reportTiming(0.6144763F, 0.036753237F);
            clickLogoCount = 1;
        }else {
            clickLogoCount++;
            if(clickLogoCount == 15){
                clickLogoCount = 0;
                setFrameCount(true, 0.8361920050290746);
                QfqInfoActivity.open(getContext());
            }
        }
        clickLogoTime = System.currentTimeMillis();
        reportTiming(0.7639828F, 0.44528258F);
    }
}
