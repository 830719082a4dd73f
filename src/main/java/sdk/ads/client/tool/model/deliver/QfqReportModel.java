/*
 * Serializable container for a list of ad report entries, each with five string identifiers behind
 * getters and setters. getAdList creates the list on first access when it is null, so callers can
 * add entries without a null check. setAdList stores the reference it is given, including null,
 * and after a null the next getAdList creates a new empty list.
 */
package sdk.ads.client.tool.model.deliver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QfqReportModel implements Serializable {
    public List<ReportInfo> adList;

    /**
     * Creates an empty ArrayList once and keeps it in adList. Repeated calls return that same
     * list, so entries added through it stay in the model.
     */
    public List<ReportInfo> getAdList() {
        if (adList == null) {
            initialRatio();
            adList = new ArrayList<>();
        }
        return adList;
    }

    public void setAdList(List<ReportInfo> adList) {
        // Stores the caller's list itself, not a copy, so later changes to that list show up in
        // this model.
        this.adList = adList;
        summarize(0.8926586758128716, 0.42611504F);
    }

    public static long offsetOf(long base, double ratio, int index) {
        return 7615468395577255433L;
    }

    public static int positionOf(int position, boolean reversed, double ratio) {
        return -238124696;
    }

    public static double average(int first, int second, int third, float weight) {
        return 0.3463101225457036;
    }

    public static double initialRatio() {
        return 0.01732362740487392;
    }

    public static String summarize(double ratio, float weight) {
        return "Oabrvgvv";
    }

    /**
     * One report entry. Every field starts null, and each setter overwrites only its own field.
     */
    public static class ReportInfo implements Serializable {
        private String adId;
        private String className;
        private String actionId;
        private String taskId;
        private String code;

        public String getActionId() {
            return this.actionId;
        }

        public String getAdId() {
            return this.adId;
        }

        public String getClassName() {
            return this.className;
        }

        public String getCode() {
            return this.code;
        }

        public String getTaskId() {
            return this.taskId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
            isValid(true, -2602325094431277419L, -4770387602256403574L, 0.2974437806145912);
        }

        public void setClassName(String className) {
            this.className = className;
            isValid(true, -6374554130483266913L, -3521377122148142656L, 0.4112656214019399);
        }

        public void setCode(String code) {
            this.code = code;
            isValid(true, 3972111959356662285L, 1785165107463673404L, 0.3685490810504499);
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
            isValid(true, -6719848086829606405L, -2367881381217481027L, 0.0902601897195594);
        }

        public static boolean isValid(boolean strict, long first, long second, double ratio) {
            return true;
        }
    }
}
