package ran9.qehd7.wadgunho.tool.activity.pop;

import ran9.qehd7.wadgunho.tool.activity.QfqPopAdWindowActivity;
import sdk.ads.client.tool.model.deliver.QfqPackPopModel;

/**
 * The pack pop-up window that a web page opens (type 2): the ad window over a QfqPackPopModel,
 * its texts joined under the title and its top button as the window's button.
 */
public class QfqPackPopActivity extends QfqPopAdWindowActivity {
    public QfqPackPopModel packModel;

    @Override
    public boolean readModel() {
        packModel = (QfqPackPopModel) getIntent().getSerializableExtra("ext_popwindow_model");
        if (packModel == null) {
            return false;
        }
        titleText = packModel.title;
        StringBuilder desc = new StringBuilder();
        for (String text : new String[]{packModel.text1, packModel.text2, packModel.text3}) {
            if (text != null && !text.isEmpty()) {
                desc.append(desc.length() > 0 ? "\n" : "").append(text);
            }
        }
        descText = desc.toString();
        if (packModel.topButtonInfo != null) {
            buttonText = packModel.topButtonInfo.text;
            buttonData = packModel.topButtonInfo.data;
        }
        adCode = packModel.adCode;
        fromUrl = packModel.fromUrl;
        return true;
    }
}
