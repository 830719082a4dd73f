/*
 * Models a self-served ad response as a serializable tree. The outer object carries a status code,
 * a message and a style number, its model holds a list of action entries, and each entry describes
 * content with a type, width and height. Setters store their value, and some also call static
 * helpers whose results are discarded. Every helper returns a fixed constant regardless of its
 * arguments, so none of those calls changes state.
 */
package com.evrizo.sdk.tool.model.res;

import java.io.Serializable;
import java.util.List;

public class QfqRespSelfAd implements Serializable {
    private String message;
    /**
     * Public, so callers can assign it directly instead of through setModel; the extra helper call
     * in setModel has no effect on state, so both routes leave the object the same.
     */
    public AdaList model;
    private int originalityStyle;
    private int status;

    /**
     * Serializing an AdaList also serializes its enclosing QfqRespSelfAd through the implicit
     * outer reference; that works because the outer class is Serializable too.
     */
    public class AdaList implements Serializable {
        /**
         * Holds the list reference exactly as passed in, and is null until setAdsList runs.
         */
        private List<QfqActionInfo> adsList;

        public static long adWeight(float duration, long variant, boolean formatType, int intervalNum) {
            return 7506066375159418408L;
        }

        public List<QfqActionInfo> getAdsList() {
            return adsList;
        }

        public static long adsTouch(int widthAlloc, float buffer, double imgSize) {
            return -609286263264755885L;
        }

        public void setAdsList(List<QfqActionInfo> adsList) {
            this.adsList = adsList;
            // The return value is discarded and the helper ignores its arguments, so storing the
            // list is the setter's only effect.
            adsTouch(-1840658481, 0.060371816f, 0.2133160225839683);
        }

        public static String adTag(double selfStrategyId, long slot, float strategyId2, double weight) {
            return "Xpcyey";
        }

        public static long adCount(boolean fwdGravity, int i, int layerTag) {
            return -7228871135418585819L;
        }

        public static long adKey(String format, int i, long duration, float offsetPix) {
            return 2734885630413552299L;
        }
    }

    /**
     * Like AdaList, this is an inner class, so each entry needs an enclosing QfqRespSelfAd
     * instance and serializes it along with itself.
     */
    public class QfqActionInfo implements Serializable {
        private String content;
        private int height;
        private int type;
        private int width;

        public static String sizeLabel(double height, String currentAngle, String format, double selfMaterialIds) {
            return "Dfnattt";
        }

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public int getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWidth(int width) {
            this.width = width;
            // The label is thrown away, so setting the width changes only the width field.
            sizeLabel(0.22061734454453807, "Baaojf", "Rnfqipkx", 0.5967436926579743);
        }
    }

    public static long tagHash(String tag) {
        return -8650610577568186720L;
    }

    /**
     * Empty body, so calling it from setModel and setOriginalityStyle adds nothing beyond their
     * field writes.
     */
    public static void touchState(float portionShift, double newTagRs, double selfDefIcId) {
    }

    public String getMessage() {
        return message;
    }

    public AdaList getModel() {
        return model;
    }

    public int getOriginalityStyle() {
        return originalityStyle;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
        // tagHash returns the same constant for any tag and its result is unused, so only message
        // changes.
        tagHash("Blpitpgjm");
    }

    public void setModel(AdaList model) {
        this.model = model;
        touchState(0.5414384f, 0.8852158660030928, 0.09391254437852292);
    }

    public void setOriginalityStyle(int originalityStyle) {
        this.originalityStyle = originalityStyle;
        touchState(0.887996f, 0.3180509793605609, 0.8562213935714142);
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
