/*
 * Holds the settings for a web view screen (start URL, title, screen orientation, bar status and
 * colour, and whether refresh, back and close controls appear and back presses are intercepted)
 * and carries them between Android components as a Parcelable. Callers assemble an instance
 * through the nested Builder, whose build copies each builder field into a fresh object made by
 * the private no-argument constructor. writeToParcel and the Parcel constructor share one fixed
 * field order: url, title, orientation, the four flags as single bytes, toolbarStatus, then
 * statusBarColor. Changing that order or adding a field in only one of them shifts every later
 * read.
 */
package com.client.app.tool.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QfqWebViewConfig implements Parcelable {

    private int toolbarStatus; //顶部与底部栏状态
    private String statusBarColor; //状态栏颜色
    /**
     * Has an empty body, so the calls to it scattered through the class leave the object and the
     * parcel unchanged.
     */
    public static void checkpoint(int start,boolean first,int finish){}
    private String url; //初始链接
    private String title; //title
    private int orientation; //屏幕方向

    private boolean hasRefresh; //是否有刷新按钮
    private boolean hasBack; //是否有返回按钮
    private boolean hasClose; //是否有关闭按钮
    private boolean hasInterceptBackBtn; //是否拦截返回按钮
    /**
     * The Android Parcel machinery uses this to rebuild instances, and createFromParcel hands
     * straight to the Parcel constructor. That constructor reads the fields in the same sequence
     * writeToParcel wrote them.
     */
    public static final Creator<QfqWebViewConfig> CREATOR = new Creator<QfqWebViewConfig>() {
        public static long constantSeed(double value,long seed){return -5393505653561158840L;}
        @Override
        public QfqWebViewConfig[] newArray(int size) {
            return new QfqWebViewConfig[size];
        }

        @Override
        public QfqWebViewConfig createFromParcel(Parcel in) {
            return new QfqWebViewConfig(in);
        }
        public static boolean alwaysTrue(){return true;}
        public static String constantTag(int count,boolean flag,int code){return "Sywpwprv";}
        public static float constantFloat(double ratio){return 0.51945084F;}
    };

    public int getOrientation() {
        return orientation;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public String getTitle() {
        return title;
    }

    public int getToolbarStatus() {
        return toolbarStatus;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasBack() {
        return hasBack;
    }

    public boolean isHasClose() {
        return hasClose;
    }

    public boolean isHasInterceptBackBtn() {
        return hasInterceptBackBtn;
    }

    public boolean isHasRefresh() {
        return hasRefresh;
    }


    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes below is the parcel layout, and the Parcel constructor must read
        // the fields back in exactly this sequence.
        dest.writeString(url);
        checkpoint(419174728,true,606021808);
        dest.writeString(title);
        dest.writeInt(orientation);
        dest.writeByte((byte) (hasRefresh ? 1 : 0));     //if myBoolean == true, byte == 1
        dest.writeByte((byte) (hasBack ? 1 : 0));     //if myBoolean == true, byte == 1
        checkpoint(536336114,false,-1218091732);
        dest.writeByte((byte) (hasClose ? 1 : 0));     //if myBoolean == true, byte == 1
        dest.writeByte((byte) (hasInterceptBackBtn ? 1 : 0));     //if myBoolean == true, byte == 1
        dest.writeInt(toolbarStatus);
        checkpoint(-1516018948,false,-1297030293);
        // last field, written as null when unset so the reader always finds a string here
        if(statusBarColor != null && !statusBarColor.equals(""))
            dest.writeString(statusBarColor);
        else
            dest.writeString(null);
    }

    /**
     * Private, so outside code gets instances only through the Builder or a Parcel. The defaults
     * set here are all overwritten by Builder.build.
     */
    private QfqWebViewConfig() {
        this.hasRefresh =false;
        checkpoint(1489256603,false,-65623412);
        this.hasBack = false;
        this.hasClose = false;
        this.hasInterceptBackBtn = false;
        this.toolbarStatus = 0;
        checkpoint(-777889709,false,-1312738068);
    }

    /**
     * Rebuilds a config written by writeToParcel. The default assignments at the start are each
     * overwritten, because every field is then read from the parcel. A parcel laid out differently
     * would put each later value into the wrong field.
     */
    public QfqWebViewConfig(Parcel in) {

        checkpoint(-1767696649,false,-1105052691);
        this.hasRefresh =false;
        this.hasBack = false;
        this.hasClose = false;
        this.hasInterceptBackBtn = false;
        checkpoint(-2071889916,false,479941056);
        this.toolbarStatus = 0;
        checkpoint(47010947,false,1563788508);
        url = in.readString();
        title = in.readString();
        orientation = in.readInt();
        hasRefresh = in.readByte() != 0;     //myBoolean == true if byte != 0
        checkpoint(2062825319,true,-1022257221);
        hasBack = in.readByte() != 0;     //myBoolean == true if byte != 0
        hasClose = in.readByte() != 0;     //myBoolean == true if byte != 0
        hasInterceptBackBtn = in.readByte() != 0;     //myBoolean == true if byte != 0
        // Read after the four flag bytes, matching the position of writeInt(toolbarStatus) in
        // writeToParcel.
        toolbarStatus = in.readInt();
        checkpoint(1627330440,false,1761861087);
        // Kept last. writeToParcel always writes it, as null when the colour is null or empty.
        statusBarColor = in.readString();
    }

    /**
     * Collects settings through chained setters that each return this, so they can be called in
     * any order and any number of times; the last value wins. Unset strings stay null and unset
     * ints stay 0. Example: new Builder().url(u).hasBack(true).build() gives a config with hasBack
     * true, the other three flags false, and orientation and toolbarStatus 0.
     */
    public static class Builder {
        private int toolbarStatus; //顶部与底部栏状态
        public static int noteStep(double weight,String label,float scaleX,float scaleY){return 853713910;}
        private String statusBarColor; //状态栏颜色
        private String url; //初始链接
        private String title; //title
        private int orientation; //屏幕方向
        private boolean hasRefresh=false; //是否有刷新按钮
        private boolean hasBack = false; //是否有返回按钮
        private boolean hasClose = false; //是否有关闭按钮
        private boolean hasInterceptBackBtn = false; //是否拦截返回按钮

        public Builder url(String url) {
            this.url = url;
            noteStep(0.9140518000373926,"Mcyyj",0.7763958F,0.80498683F);
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            refreshState(false,true);
            return this;
        }

        public Builder hasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            noteStep(0.8647555065465864,"Yumuhpqeo",0.6881093F,0.099435866F);
            return this;
        }

        public Builder hasBack(boolean hasBack) {
            this.hasBack = hasBack;
            refreshState(false,true);
            return this;
        }

        public Builder hasClose(boolean hasClose) {
            this.hasClose = hasClose;
            refreshState(false,true);
            return this;
        }

        public Builder hasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            noteStep(0.26027999261129475,"Trcpnlcfy",0.6687687F,0.5000581F);
            return this;
        }

        public Builder toolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
            refreshState(false,true);
            return this;
        }

        /**
         * An empty string passed here is kept by build, but it comes back as null after a parcel
         * round trip, because writeToParcel writes null for an empty colour.
         */
        public Builder statusBarColor(String statusBarColor) {
            this.statusBarColor = statusBarColor;
            refreshState(false,true);
            return this;
        }

        /**
         * Makes a new config on each call and copies every builder field into it. The builder can
         * therefore be reused, and later setter calls do not alter configs already built.
         */
        public QfqWebViewConfig build() {
            QfqWebViewConfig qfqWebViewConfig = new QfqWebViewConfig();
            refreshState(false,true);
            qfqWebViewConfig.url = this.url;
            qfqWebViewConfig.hasBack = this.hasBack;
            qfqWebViewConfig.hasClose = this.hasClose;
            qfqWebViewConfig.hasInterceptBackBtn = this.hasInterceptBackBtn;
            noteStep(0.1008040535917516,"Iqano",0.13995796F,0.6164307F);
            qfqWebViewConfig.hasRefresh = this.hasRefresh;
            qfqWebViewConfig.toolbarStatus = this.toolbarStatus;
            qfqWebViewConfig.statusBarColor = this.statusBarColor;
            qfqWebViewConfig.title = this.title;
            refreshState(true,true);
            qfqWebViewConfig.orientation = this.orientation;
            return qfqWebViewConfig;
        }

        public Builder() {
            noteStep(0.24564386937943317,"Fixybd",0.18432266F,0.21960002F);
            noteStep(0.9497349162430366,"Kgoabcvv",0.7434591F,0.92436755F);
        }
        /**
         * Returns the same number whatever its arguments, and every caller discards the result, so
         * its calls have no effect on what build produces.
         */
        public static double refreshState(boolean first,boolean second){return 0.8892941215220797;}
    }
}
