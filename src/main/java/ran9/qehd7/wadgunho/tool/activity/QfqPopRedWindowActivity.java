package ran9.qehd7.wadgunho.tool.activity;

import ads.video.rewarded.DeviceInfo;

/**
 * The red-packet pop-up window (type 1): the ad window with the reward it brings as its title.
 */
public class QfqPopRedWindowActivity extends QfqPopAdWindowActivity {
    @Override
    public boolean readModel() {
        if (!super.readModel()) {
            return false;
        }
        if (!DeviceInfo.isEmptyString(model.rewardCount)) {
            titleText = "+" + model.rewardCount + (model.rewardUnit == null ? "" : model.rewardUnit);
        }
        return true;
    }
}
