/*
 * Carries a package download request between Android components as a Parcelable: pkUrl, pkName,
 * pgCallback, jsonOpt, a progress int and a disAutoInstall int, all in public mutable fields.
 * writeToParcel and the Parcel constructor move the six fields in the same order, and CREATOR
 * rebuilds instances from a Parcel.
 */
package ran9.jmcjlg0.uvpdioji.tool.model.deliver;

import android.os.Parcel;
import android.os.Parcelable;

public class QfqDownloadModel implements Parcelable
{
    /**
     * Same as the six-argument constructor, with disAutoInstall fixed at 0.
     */
    public QfqDownloadModel(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress)
    {
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        this.progress = progress;
        disAutoInstall = 0;
    }

    public QfqDownloadModel(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress, int disAutoInstall)
    {
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        this.progress = progress;
        this.disAutoInstall = disAutoInstall;
    }

    /**
     * The reads must follow the order of writeToParcel; one read too many or too few shifts every
     * value after it.
     */
    public QfqDownloadModel(Parcel in)
    {
        pkUrl = in.readString();
        pkName = in.readString();
        pgCallback = in.readString();
        jsonOpt = in.readString();
        progress = in.readInt();
        disAutoInstall = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(pkUrl);
        dest.writeString(pkName);
        dest.writeString(pgCallback);
        dest.writeString(jsonOpt);
        dest.writeInt(progress);
        dest.writeInt(disAutoInstall);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<QfqDownloadModel> CREATOR = new Creator<QfqDownloadModel>()
    {
        @Override
        public QfqDownloadModel createFromParcel(Parcel in)
        {
            return new QfqDownloadModel(in);
        }

        @Override
        public QfqDownloadModel[] newArray(int size)
        {
            return new QfqDownloadModel[size];
        }
    };

    /**
     * The fields can be declared after CREATOR because Java's field declaration order has no
     * effect on how the constructors use them.
     */
    public String pkUrl;

    public String pkName;

    public String pgCallback;
    public String jsonOpt;
    public int progress;
    public int disAutoInstall;
}
