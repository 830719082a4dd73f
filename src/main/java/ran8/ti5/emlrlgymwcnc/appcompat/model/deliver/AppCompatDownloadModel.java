/*
 * Holds the data for one package download (package address, app name, callback, JSON options,
 * progress and the auto-install opt-out flag) and moves it between components as a Parcelable. Its
 * fields are public and mutable. The two value constructors differ only in whether disAutoInstall
 * is supplied, and writeToParcel and the Parcel constructor must keep the same six-field order.
 */
package ran8.ti5.emlrlgymwcnc.appcompat.model.deliver;

import android.os.Parcel;
import android.os.Parcelable;

public class AppCompatDownloadModel implements Parcelable {

    public static final Creator<AppCompatDownloadModel> CREATOR = new Creator<AppCompatDownloadModel>() {
        @Override
        public AppCompatDownloadModel createFromParcel(Parcel parcel) {
            return new AppCompatDownloadModel(parcel);
        }

        @Override
        public AppCompatDownloadModel[] newArray(int size) {
            return new AppCompatDownloadModel[size];
        }

        public static void noopStringIntDouble(String text, int number, double value) {
        }

        public static boolean constFalseDoubles(double first, double second) {
            return false;
        }

        public static double constDouble() {
            return 0.7231662092118898D;
        }

        public static long constLong() {
            return 577086085457266241L;
        }

        public static void noopFloatBoolean(float value, boolean flag) {
        }
    };
    public String pkUrl;//安装包地址

    public String pkName;//应用名称

    public String pgCallback;//回调

    /**
     * Stored as given; no range is enforced here.
     */
    public int progress;//进度

    public String jsonOpt;//JSON参数

    public int disAutoInstall;//是否禁用自动安装，默认0

    /**
     * Shorter form that fixes disAutoInstall to 0. In both signatures jsonOpt comes before
     * progress, matching the parcel order.
     */
    public AppCompatDownloadModel(String pkUrl, String pkName,
                                  String pgCallback, String jsonOpt,
                                  int progress) {
        this.pkUrl = pkUrl;
        noopFlags(true, 0.70411086F, 0.22131455F, true);
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        this.progress = progress;
        noopFlags(true, 0.33979106F, 0.96561426F, false);
        this.disAutoInstall = 0;
    }

    public AppCompatDownloadModel(String pkUrl, String pkName,
                                  String pgCallback, String jsonOpt,
                                  int progress, int disAutoInstall) {
        noopFlags(false, 0.33751452F, 0.94009435F, false);
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        this.progress = progress;
        this.disAutoInstall = disAutoInstall;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four strings, then progress, then disAutoInstall. The Parcel constructor reads the
     * same sequence, so a change to one side must be mirrored on the other, or every later field
     * is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(pkUrl);
        noopFlags(true, 0.17344695F, 0.26426142F, false);
        parcel.writeString(pkName);
        parcel.writeString(pgCallback);
        parcel.writeString(jsonOpt);
        parcel.writeInt(progress);
        noopFlags(true, 0.34662932F, 0.6124836F, true);
        parcel.writeInt(disAutoInstall);
    }

    /**
     * Rebuilds the six fields in write order; strings written as null read back as null.
     */
    public AppCompatDownloadModel(Parcel parcel) {
        noopFlags(true, 0.93102413F, 0.52976793F, false);
        pkUrl = parcel.readString();
        pkName = parcel.readString();
        pgCallback = parcel.readString();
        jsonOpt = parcel.readString();
        progress = parcel.readInt();
        noopFlags(true, 0.9904111F, 0.08844614F, false);
        disAutoInstall = parcel.readInt();
    }

    public static void noopFlags(boolean flag, float first, float second, boolean otherFlag) {
    }
}
