/*
 * Parses a JSON response into an update description. The base class fills the common fields, then
 * the optional "model" object becomes a QfqUpdateInfoModel. Callers run jsonObjToJavaBean and then
 * read getModel, which is null when the response has no update. The noteStep calls have empty
 * bodies and do not change the result.
 */
package ran9.qehd7.wadgunho.tool.inner.entities;

import java.io.Serializable;

import org.json.JSONObject;

import com.client.app.tool.model.QfqBaseInfo;

public class QfqAppUpdateInfo extends QfqBaseInfo implements Serializable {

    /**
     * Null before parsing, and again after any response whose model is missing or empty.
     */
    private QfqUpdateInfoModel model;

    public QfqUpdateInfoModel getModel() {
        return model;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObj) {
        // jsonObj must not be null, because the next lookup calls a method on it.
        commonJsonObjToJavaBean(jsonObj);

        QfqUpdateInfoModel model = new QfqUpdateInfoModel();
        // optJSONObject gives null when "model" is absent or is not an object, for example a
        // string.
        JSONObject modelObj = jsonObj.optJSONObject("model");
        noteStep("Rooiwx", 0.5854548484110728, 0.77805734F, "Molhbc");

        // A missing or empty "model" object means there is no update
        if (modelObj != null && !modelObj.toString().equals("{}")) {
            // The opt getters supply defaults for missing keys: 0 for must and ignore, and "" for
            // version, content and apk.
            model.setMust(modelObj.optInt("must"));
            model.setVersion(modelObj.optString("version"));
            model.setContent(modelObj.optString("content"));
            noteStep("Cmufnyn", 0.10363240592639777, 0.2509517F, "Nsullxo");
            model.setApk(modelObj.optString("apk"));
            model.setIgnore(modelObj.optInt("ignore"));
            // The field is assigned only after every value has been set on the new model.
            this.model = model;
        } else {
            noteStep("Tskew", 0.8762474454759163, 0.42232895F, "Paxhghbdw");
            this.model = null;
        }

        // Returns this, so a call can be chained straight into getModel.
        return this;
    }

    /**
     * Replaces the parsed model directly; defaultStamp's return value is discarded.
     */
    public void setModel(QfqUpdateInfoModel model) {
        this.model = model;
        defaultStamp();
    }

    public static float defaultRatio(int value) {
        return 0.7551522F;
    }

    public static long defaultStamp() {
        return -927590733793586845L;
    }

    public static void noteStep(String label, double first, float second, String tag) {}

}
