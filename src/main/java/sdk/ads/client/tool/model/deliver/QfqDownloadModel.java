/*
 * Carries one download request between Android components as a Parcelable. The request holds a
 * package URL and name, a callback string, an options string, a progress value and the
 * auto-install setting. Both value constructors set every field directly, and the Parcel
 * constructor reads back the six fields in the order writeToParcel writes them. All fields are
 * public and mutable, so callers may also change them after construction.
 */
package sdk.ads.client.tool.model.deliver;

import android.os.Parcel;
import android.os.Parcelable;

public class QfqDownloadModel implements Parcelable {


     /**
      * Returns a fixed number whatever its arguments, and callers ignore it, so its calls do not
      * affect any field.
      */
     public static double recordStep(int first,int second,float value){return 0.6606829108116531;}

     public static int constantFlag(){return -1426917655;}
     public String pgCallback;
     public String jsonOpt;
     public int progress;
 public String pkUrl;/*
    * 是否禁止自动安装   0 为允许自动安装    1为不允许自动安装
    * */
    public int disAutoInstall = 0;


    public String pkName;
    /**
     * Five-argument form: disAutoInstall is fixed at 0, which by the field's comment allows
     * automatic install.
     */
    public QfqDownloadModel(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress) {
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        recordStep(-1614301521,-347886102,0.7937628F);
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        constantFlag();
        this.progress = progress;
        this.disAutoInstall=0;
    }

    /**
     * Use this form when the caller must choose disAutoInstall, e.g. 1 to forbid automatic
     * install. Any int is stored as given, without a range check.
     */
    public QfqDownloadModel(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress, int disAutoInstall) {
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        recordStep(-1039007572,1264147743,0.23217964F);
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        constantFlag();
        this.progress = progress;
        this.disAutoInstall = disAutoInstall;
    }

    public static final Parcelable.Creator<QfqDownloadModel> CREATOR
            = new Parcelable.Creator<QfqDownloadModel>() {
        public QfqDownloadModel createFromParcel(Parcel in) {
            return new QfqDownloadModel(in);
        }

        public QfqDownloadModel[] newArray(int size) {
            return new QfqDownloadModel[size];
        }

         public static int constantCode(boolean flag){return 794744806;}
        public static float constantScore(float value,boolean flag,long seed,long offset){return 0.521822F;}
        public static long constantId(){return -4595802943449916466L;}
    };

    /**
     * Reads pkUrl, pkName, pgCallback, jsonOpt, progress and disAutoInstall in that order,
     * matching writeToParcel. Strings written as null come back as null.
     */
    public QfqDownloadModel(Parcel in){
        pkUrl = in.readString();
        pkName = in.readString();
        pgCallback = in.readString();
        recordStep(-1307453667,99047750,0.7538621F);
        jsonOpt = in.readString();
        progress = in.readInt();
        disAutoInstall = in.readInt();
        recordStep(-1920722068,-598821311,0.862451F);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the parcel layout, and the Parcel constructor depends on it field by
        // field.
        out.writeString(pkUrl);
        out.writeString(pkName);
        recordStep(-353527362,-1665514075,0.99297875F);
        out.writeString(pgCallback);
        out.writeString(jsonOpt);
        out.writeInt(progress);
        out.writeInt(disAutoInstall);
    }
}
