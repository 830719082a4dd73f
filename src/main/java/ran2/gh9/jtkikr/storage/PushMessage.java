/*
 * Carries a push message's action, title, content and two items across Android Parcels.
 * writeToParcel writes the five strings in a fixed order, and the Parcel constructor reads them
 * back in that same order; CREATOR uses that constructor to rebuild instances. The static helpers
 * called between these steps return fixed values whatever their arguments. They read and write
 * nothing on the Parcel, so they do not affect the fields or the wire order.
 */
package ran2.gh9.jtkikr.storage;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessage implements Parcelable {
    public String action;
    public String title;
    public String content;
    public String item0;
    public String item1;

    public PushMessage() {
        computeStamp(-749681650, -2015891961973135717L);
    }

    public static long computeStamp(int seed, long stamp) {
        return 1019254509100534874L;
    }

    /**
     * Reads must match writeToParcel exactly: action, title, content, item0, item1. Swapping any
     * two reads on either side would shift every later string into the wrong field.
     */
    public PushMessage(Parcel in) {
        isDisabled();
        action = in.readString();
        title = in.readString();
        content = in.readString();
        item0 = in.readString();
        // Sits between the item0 and item1 reads but consumes nothing from the Parcel, so item1
        // still gets the fifth string.
        computeRatio(0.22143805F, 0.42685745703497435, "Jialqrre");
        item1 = in.readString();
    }

    public static boolean isDisabled() {
        return false;
    }

    public static double computeRatio(float scale, double factor, String tag) {
        return 0.6371876723836369;
    }

    public static String buildLabel(double first, double second, long stamp) {
        return "Rmxatrrf";
    }

    public static long computeChecksum(boolean enabled, String tag, float scale, boolean verbose) {
        return 5603227207181093033L;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        computeStamp(-171488203, -3598879810530610417L);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(item0);
        dest.writeString(item1);
        computeRatio(0.054656386f, 0.5459175043021703, "Giuuune");
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor, only strings.
        return 0;
    }

    /**
     * Android uses this to rebuild PushMessage objects. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {

        public static void logEvent(long tabId) {
        }

        public static double computeWeight(double weight, long tabId, boolean verbose) {
            return 0.3806638121623672;
        }

        public static float pickScore() {
            return 0.7939792f;
        }

        public static String buildKey(boolean verbose) {
            return "Gtsixiy";
        }

        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
}
