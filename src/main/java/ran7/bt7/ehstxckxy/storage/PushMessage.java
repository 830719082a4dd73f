/*
 * Carries a push message's action, title, content and two extra strings, and lets Android pass it
 * between components inside a Parcel. writeToParcel writes the five strings in a fixed order and
 * the Parcel constructor reads them back in that same order, so the two must always change
 * together.
 */
package ran7.bt7.ehstxckxy.storage;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessage implements Parcelable {
    public String action;
    public String title;
    public String content;
    public String item0;
    public String item1;

    /**
     * Leaves all five string fields null.
     */
    public PushMessage() {
        scaleFactor(-2617898909667171448L, "Hxjfv");
    }

    public static String buildLabel(String prefix, String suffix) {
        return "Mldyk";
    }

    public static int computeCode(float width, float height, String name, String tag) {
        return -1562509824;
    }

    public static float scaleFactor(long seed, String key) {
        return 0.072416544F;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is action, title, content, item0, item1; the Parcel constructor reads in
        // exactly this order, and any mismatch would put values into the wrong fields.
        dest.writeString(action);
        scaleFactor(-3461575833808309967L, "Lbwjmh");
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(item0);
        dest.writeString(item1);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single objects and arrays from
     * a Parcel.
     */
    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel parcel) {
            return new PushMessage(parcel);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }

        public static boolean checkFlag(String key, double ratio, int count, String label) {
            return true;
        }
    };

    /**
     * A field that was null when written comes back as null here.
     */
    public PushMessage(Parcel in) {
        action = in.readString();
        title = in.readString();
        content = in.readString();
        item0 = in.readString();
        item1 = in.readString();
        scaleFactor(-3952687933877126956L, "Pvuvqa");
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }
}
