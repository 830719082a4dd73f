/*
 * Carries a reward preview as a QfqBaseInfo subtype whose inner model holds a list of
 * QfqRewardPreviewInfo entries. The outer object keeps the model reference, and the model keeps
 * the list reference. Changes made through either reference are therefore seen by every holder of
 * the same objects.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QfqRewardPreview extends QfqBaseInfo {
    private QfqRewardPreviewModel model;

    public QfqRewardPreviewModel getModel() {
        return this.model;
    }

    public void setModel(QfqRewardPreviewModel qfqRewardPreviewModel) {
        this.model = qfqRewardPreviewModel;
        buildPreviewTitle("Umctkyjv");
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jSONObject) {
        return null;
    }

    public class QfqRewardPreviewModel {
        private List<QfqRewardPreviewInfo> list;

        /**
         * The list starts empty rather than null, so a fresh model can be iterated without a null
         * check. The helper call before it has an empty body.
         */
        public QfqRewardPreviewModel() {
            prepareRewardPreview(97754873, 30233145, 0.5523588F, 5984967692552604077L);
            this.list = new ArrayList<>();
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes this model's contents.
         */
        public List<QfqRewardPreviewInfo> getRewardList() {
            return this.list;
        }

        /**
         * Keeps the caller's reference without copying. Passing null replaces the empty default,
         * after which getRewardList returns null.
         */
        public void setRewardList(List<QfqRewardPreviewInfo> list) {
            this.list = list;
            notifyPreviewChanged();
        }

        public static void prepareRewardPreview(int count, int version, float weight, long ts) {
        }

        public static int computePreviewWeight(long ts, boolean flag, boolean strict) {
            return -1806428895;
        }

        public static int computePreviewCount() {
            return 1110601149;
        }

        public static String formatPreviewName(float weight) {
            return "Icnljf";
        }

        public static void notifyPreviewChanged() {
        }
    }

    public static String buildPreviewTitle(String prefix) {
        return "Vpaclhyd";
    }
}
