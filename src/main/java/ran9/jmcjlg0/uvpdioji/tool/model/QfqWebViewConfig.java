/*
 * Holds the settings for a web view screen: url, title, orientation, the refresh, back, close and
 * back-intercept flags, a toolbar status number and a status bar color string. Outside code gets
 * an instance only from the nested Builder or from a Parcel through CREATOR, because the
 * no-argument constructor is private. The Builder's setters collect values and build copies them
 * into a new object. writeToParcel and the Parcel constructor handle all nine fields in one fixed
 * order, so the object can be passed between Android components.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QfqWebViewConfig implements Parcelable
{
    private String url;
    private String title;
    private int orientation;
    /**
     * The flags default to false and toolbarStatus to 0, and the Builder uses the same defaults,
     * so an option left unset reads the same whichever way the object was made.
     */
    private boolean hasRefresh = false;
    private boolean hasBack = false;
    private boolean hasClose = false;
    private boolean hasInterceptBackBtn = false;
    private int toolbarStatus = 0;
    private String statusBarColor;

    public int getOrientation()
    {
        return orientation;
    }

    public String getStatusBarColor()
    {
        return statusBarColor;
    }

    public String getTitle()
    {
        return title;
    }

    public int getToolbarStatus()
    {
        return toolbarStatus;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean isHasBack()
    {
        return hasBack;
    }

    public boolean isHasClose()
    {
        return hasClose;
    }

    public boolean isHasInterceptBackBtn()
    {
        return hasInterceptBackBtn;
    }

    public boolean isHasRefresh()
    {
        return hasRefresh;
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no field needs special handling such as a file descriptor: every value
        // is a string, an int or a byte.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeInt(orientation);
        // Each boolean is written as one byte, 1 for true and 0 for false; the Parcel constructor
        // turns any nonzero byte back into true.
        dest.writeByte(hasRefresh ? (byte) 1 : (byte) 0);
        dest.writeByte(hasBack ? (byte) 1 : (byte) 0);
        dest.writeByte(hasClose ? (byte) 1 : (byte) 0);
        dest.writeByte(hasInterceptBackBtn ? (byte) 1 : (byte) 0);
        dest.writeInt(toolbarStatus);
        // Always written so the Parcel constructor's read stays aligned
        dest.writeString(statusBarColor);
    }

    /**
     * Each setter returns this so calls can be chained. build copies all nine values into a new
     * config, so calling it again gives a separate object holding whatever the Builder held at
     * that moment.
     */
    public static class Builder
    {

        private String url;
        private String title;
        private int orientation;
        private boolean hasRefresh = false;
        private boolean hasBack = false;
        private boolean hasClose = false;
        private boolean hasInterceptBackBtn = false;
        private int toolbarStatus = 0;
        private String statusBarColor;


        public Builder()
        {
        }

        public QfqWebViewConfig build()
        {
            QfqWebViewConfig qfqWebViewConfig = new QfqWebViewConfig();
            qfqWebViewConfig.url = url;
            qfqWebViewConfig.hasBack = hasBack;
            qfqWebViewConfig.hasClose = hasClose;
            qfqWebViewConfig.hasInterceptBackBtn = hasInterceptBackBtn;
            qfqWebViewConfig.hasRefresh = hasRefresh;
            qfqWebViewConfig.toolbarStatus = toolbarStatus;
            qfqWebViewConfig.statusBarColor = statusBarColor;
            qfqWebViewConfig.title = title;
            qfqWebViewConfig.orientation = orientation;
            return qfqWebViewConfig;
        }


        public Builder url(String url)
        {
            this.url = url;
            return this;
        }

        public Builder title(String title)
        {
            this.title = title;
            return this;
        }

        public Builder orientation(int orientation)
        {
            this.orientation = orientation;
            return this;
        }

        public Builder hasRefresh(boolean hasRefresh)
        {
            this.hasRefresh = hasRefresh;
            return this;
        }


        public Builder hasBack(boolean hasBack)
        {
            this.hasBack = hasBack;
            return this;
        }


        public Builder hasClose(boolean hasClose)
        {
            this.hasClose = hasClose;
            return this;
        }


        public Builder hasInterceptBackBtn(boolean hasInterceptBackBtn)
        {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            return this;
        }


        public Builder toolbarStatus(int toolbarStatus)
        {
            this.toolbarStatus = toolbarStatus;
            return this;
        }


        public Builder statusBarColor(String statusBarColor)
        {
            this.statusBarColor = statusBarColor;
            return this;
        }
    }


    /**
     * Kept private so that a config comes only from Builder.build or from a Parcel.
     */
    private QfqWebViewConfig()
    {
    }

    /**
     * Reads in exactly the order writeToParcel writes: url, title, orientation, the four flags,
     * toolbarStatus, then statusBarColor. Adding or reordering a field means changing both
     * methods, or every later value is read from the wrong bytes.
     */
    public QfqWebViewConfig(Parcel in)
    {
        url = in.readString();
        title = in.readString();
        orientation = in.readInt();
        hasRefresh = in.readByte() != 0;
        hasBack = in.readByte() != 0;
        hasClose = in.readByte() != 0;
        hasInterceptBackBtn = in.readByte() != 0;
        toolbarStatus = in.readInt();
        statusBarColor = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild configs from
     * a Parcel and to allocate arrays of them.
     */
    public static final Creator<QfqWebViewConfig> CREATOR = new Creator<QfqWebViewConfig>()
    {
        @Override
        public QfqWebViewConfig createFromParcel(Parcel in)
        {
            return new QfqWebViewConfig(in);
        }

        @Override
        public QfqWebViewConfig[] newArray(int size)
        {
            return new QfqWebViewConfig[size];
        }
    };
}
