/*
 * Holds an ad response: a message, a time value, a status code and a list of QfqAdInfo items, each
 * describing one ad by banner, content, title, url, type and size. Setters store values unchanged;
 * several then call static helpers that ignore their arguments and have no effects. Both classes
 * implement Serializable, and because QfqAdInfo is an inner class, serializing one also serializes
 * its enclosing AppCompatAdEntity.
 */
package ran8.ti5.emlrlgymwcnc.appcompat.model;

import java.io.Serializable;
import java.util.List;

public class AppCompatAdEntity implements Serializable {

    private String message;
    private int QTime;
    private int status;
    /**
     * Kept by reference and null until set; it must be a Serializable List implementation for the
     * entity to serialize.
     */
    private List<QfqAdInfo> model;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyStatus(0.4633261668983818, 0.47974590911428827, 0.3654520280665253);
    }

    public int getQTime() {
        return QTime;
    }

    public void setQTime(int QTime) {
        this.QTime = QTime;
        notifyStatus(0.43257750814647533, 0.1713163230614051, 0.45639916992701424);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<QfqAdInfo> getModel() {
        return model;
    }

    public void setModel(List<QfqAdInfo> model) {
        this.model = model;
        notifyStatus(0.773157899309435, 0.6120084428871589, 0.7475432213347629);
    }

    /**
     * Empty static method whose three doubles are never read, so setters that call it only assign
     * their field.
     */
    public static void notifyStatus(double first, double second, double third) {
    }

    /**
     * Inner class, so instances are created from an entity, e.g. entity.new QfqAdInfo(); width and
     * height default to 0.
     */
    public class QfqAdInfo implements Serializable {

        private String banner;

        private String content;
        private int height;
        private String title;

        private int type;
        private String url;
        private int width;


        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
            computeRatio(1634066483697651413L, 0.29805039407720246);
        }


        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }



        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
            computeStamp("Axeddyf", 6352573433777063982L, 0.63664925f);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            computeStamp("Upvrrjyaw", -1390267607682799506L, 0.6987888f);
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
            computeOffset(0.77247304f, false);
        }



        /**
         * Returns a fixed double and takes no input.
         */
        public static double getDefaultWeight() {
            return 0.09185490246085826;
        }

        /**
         * computeStamp, computeRatio and computeOffset each return a constant regardless of
         * arguments, and the setters drop those results.
         */
        public static long computeStamp(String text, long stamp, float ratio) {
            return 2762465324870880374L;
        }

        public static double computeRatio(long stamp, double ratio) {
            return 0.11473452585675759d;
        }

        public static long computeOffset(float ratio, boolean flag) {
            return -6138786995417702984L;
        }

    }
}
