/*
 * Holds an ad response as plain serializable objects. A QfqAdEntity carries a message, an int
 * status, an int QTime and a list of QfqAdInfo entries, and each entry has banner, content, title
 * and url strings plus int type, width and height. Setters store values as given, and the helpers
 * they call return constants that are discarded.
 */
package com.client.app.tool.model;

import java.io.Serializable;
import java.util.List;

/**
 * 广告Bean类
 */

public class QfqAdEntity implements Serializable {

    private String message;
    /**
     * Two ints declared together; both default to 0.
     */
    private int QTime,status;
    private List<QfqAdInfo> model;

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, or null if setModel was never called.
     */
    public List<QfqAdInfo> getModel() {
        return model;
    }

    public int getQTime() {
        return QTime;
    }

    public int getStatus() {
        return status;
    }


    public void setModel(List<QfqAdInfo> model) {
        this.model = model;
        mixedFloatStub(-8625429790464589375L, "Rmhwgllko", false);
    }

    public void setQTime(int qTime) {
        // No this. prefix is needed here because the parameter qTime differs from the field QTime
        // in case.
        QTime = qTime;
        floatStub(0.9467557F);
    }

    public void setStatus(int status) {
        this.status = status;
        mixedFloatStub(6286448877435902672L, "Rkjhr", true);
    }

    public void setMessage(String message) {
        this.message = message;
        floatStub(0.29647535F);
    }

    /**
     * Returns false for any int.
     */
    public static boolean booleanStub(int i) {
        return false;
    }

    /**
     * Empty body.
     */
    public static void noOp(int i) {}

    public static void emptyHook(float f, long l) {}

    public static float floatStub(float f) {
        return 0.09829199F;
    }

    /**
     * Returns one fixed float whatever is passed.
     */
    public static float mixedFloatStub(long l, String s, boolean z) {
        return 0.5775573F;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing QfqAdEntity.
     * Serializing one also serializes that outer object, which works because QfqAdEntity is itself
     * Serializable.
     */
    public class QfqAdInfo implements Serializable{

        private String banner;
        private String content;
        /**
         * Size ints default to 0 when unset.
         */
        private int height;
        private String title;
        private int type;
        private String url;
        private int width;

        public String getBanner() {
            return banner;
        }

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }


        public void setBanner(String banner) {
            this.banner = banner;
            emptyHook(-2116326355, -1848535615, "Wmwtfbftq");
        }

        public void setContent(String content) {
            this.content = content;
            longStub(0.76078564F, -3596231799633056671L, -1747443204);
        }

        public void setHeight(int height) {
            this.height = height;
            longStub(0.756725F, -5752203612043494750L, 1791861024);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
            longStub(0.89451724F, -4111906990361526866L, -1703059047);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
            emptyHook(1066675353, 1000392207, "Eavudrkw");
        }

        public static void noOp(boolean z, long l, double d, boolean z1) {}

        /**
         * Returns one fixed long for any arguments.
         */
        public static long longStub(float f, long l, int i) {
            return -8875594842364839573L;
        }

        public static void emptyHook(int i, int i1, String s) {}
    }
}
