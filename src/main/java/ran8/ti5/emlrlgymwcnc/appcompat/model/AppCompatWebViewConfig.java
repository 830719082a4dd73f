/*
 * Carries the settings for a web page screen (address, title, which toolbar buttons appear,
 * back-key handling, orientation, toolbar state and status bar color) and passes them between
 * components as a Parcelable. The nested Builder collects values with chainable setters, and
 * build() copies them into a fresh instance whose fields are then read through getters.
 * writeToParcel and the Parcel constructor must walk the nine fields in the same order, because a
 * Parcel carries no field names. CREATOR is the entry point the platform uses to rebuild the
 * object.
 */
package ran8.ti5.emlrlgymwcnc.appcompat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppCompatWebViewConfig implements Parcelable {

    /**
     * Required by Parcelable: createFromParcel delegates to the reading constructor, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<AppCompatWebViewConfig> CREATOR = new Creator<AppCompatWebViewConfig>() {
        @Override
        public AppCompatWebViewConfig createFromParcel(Parcel parcel) {
            return new AppCompatWebViewConfig(parcel);
        }

        @Override
        public AppCompatWebViewConfig[] newArray(int size) {
            return new AppCompatWebViewConfig[size];
        }

        public static void noopInts(int first, int second) {
        }

        public static double constDoubleMixed(boolean flag, long number, double value, boolean otherFlag) {
            return 0.5590354501133512D;
        }

        public static void noopIntFloats(int number, float first, float second) {
        }
    };

    private String url;//加载页面的URL

    private String title;//页面标题

    private boolean hasBack;//是否显示返回键

    private boolean hasClose;//是否显示关闭键

    private boolean hasRefresh;//是否显示刷新键

    /**
     * Stored and parcelled as a raw int with no range check, so any value passed to
     * Builder.orientation travels unchanged.
     */
    private int orientation;//屏幕方向

    /**
     * Starts at 0 on every construction path and, like orientation, is not validated here.
     */
    private int toolbarStatus;//导航栏状态

    /**
     * Kept as text, not as a parsed color int; an empty string does not survive parcelling (see
     * writeToParcel).
     */
    private String statusBarColor;//状态栏颜色

    private boolean hasInterceptBackBtn;//是否拦截返回键

    /**
     * Reached only from Builder.build, which overwrites every field right afterwards; the explicit
     * false and 0 assignments match the Java defaults.
     */
    private AppCompatWebViewConfig() {
        stubString(0.06233591F, 0.4175754372561773D, "Blkdssl");
        this.hasRefresh = false;
        this.hasBack = false;
        this.hasClose = false;
        hasInterceptBackBtn = false;
        stubString(0.84664965F, 0.5263462552227043D, "Ioiovrns");
        this.toolbarStatus = 0;
        stubString(0.27525032F, 0.024995053313921822D, "Sbbgpyv");
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format: url, title, orientation, four booleans as single bytes,
     * toolbarStatus, then statusBarColor. Inserting, removing or reordering a write without the
     * same change in the Parcel constructor shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(url);
        stubString(0.40843594F, 0.49009666321938283D, "Byopbs");
        parcel.writeString(title);
        parcel.writeInt(orientation);
        // Each flag becomes one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        parcel.writeByte((byte) (hasRefresh ? 1 : 0));
        parcel.writeByte((byte) (hasBack ? 1 : 0));
        parcel.writeByte((byte) (hasClose ? 1 : 0));
        stubString(0.8770965F, 0.16730649459538371D, "Kxislmno");
        parcel.writeByte((byte) (hasInterceptBackBtn ? 1 : 0));
        parcel.writeInt(toolbarStatus);
        // Null and empty are both written as null. A config built with statusBarColor("")
        // therefore comes back with getStatusBarColor() returning null, so the receiving side must
        // test for null.
        if (statusBarColor != null && !statusBarColor.equals("")) {
            parcel.writeString(statusBarColor);
            stubString(0.7143051F, 0.9599183239681137D, "Gqpmkyk");
        } else {
            // the reading constructor always reads this string
            parcel.writeString(null);
        }
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For example, the first byte read is
     * hasRefresh, so swapping it with hasBack here would silently exchange the two buttons. The
     * default assignments at the top are overwritten by the reads below.
     */
    public AppCompatWebViewConfig(Parcel parcel) {
        this.hasRefresh = false;
        stubString(0.9884771F, 0.9797317440746527D, "Ttsxdmk");
        this.hasBack = false;
        this.hasClose = false;
        this.hasInterceptBackBtn = false;
        this.toolbarStatus = 0;
        stubString(0.21053779F, 0.040549402791487D, "Rhxbs");
        url = parcel.readString();
        title = parcel.readString();
        orientation = parcel.readInt();
        hasRefresh = parcel.readByte() != 0;
        stubString(0.12701607F, 0.01840960713175166D, "Mfmcpbdl");
        hasBack = parcel.readByte() != 0;
        hasClose = parcel.readByte() != 0;
        hasInterceptBackBtn = parcel.readByte() != 0;
        toolbarStatus = parcel.readInt();
        stubString(0.97129315F, 0.40720431453951456D, "Pienw");
        statusBarColor = parcel.readString();
    }

    /**
     * Mutable collector for the same nine fields. Each setter stores its argument and returns this
     * so calls can be chained, and build performs no validation, so a Builder without url() yields
     * a config whose getUrl() returns null.
     */
    public static class Builder {

        private String url;//加载页面的URL

        private String title;//页面标题

        private boolean hasBack;//是否显示返回键

        private boolean hasClose;//是否显示关闭键

        private boolean hasRefresh;//是否显示刷新键

        private boolean hasInterceptBackBtn;//是否拦截返回键

        private int orientation;//屏幕方向

        private int toolbarStatus;//导航栏状态

        private String statusBarColor;//状态栏颜色

        /**
         * Sets the documented defaults; orientation stays at the Java default of 0 and the three
         * strings stay null.
         */
        public Builder() {
            noopBooleanFloat(false, 0.87796766F, -2011062078);
            this.hasRefresh = false;
            this.hasBack = false;
            this.hasClose = false;
            this.hasInterceptBackBtn = false;
            noopFloat(0.7101918F);
            this.toolbarStatus = 0;
        }

        /**
         * Copies every Builder field into a new instance, so later setter calls on the same
         * Builder do not change configs already built, and one Builder can produce several
         * configs.
         */
        public AppCompatWebViewConfig build() {
            AppCompatWebViewConfig config = new AppCompatWebViewConfig();
            noopFloat(0.15460664F);
            config.url = url;
            config.hasBack = hasBack;
            config.hasClose = hasClose;
            config.hasInterceptBackBtn = hasInterceptBackBtn;
            noopFloat(0.5176505F);
            config.hasRefresh = hasRefresh;
            config.toolbarStatus = toolbarStatus;
            config.statusBarColor = statusBarColor;
            config.title = title;
            constFloatDoubleStringInt(0.24584457345220123D, "Eevfvn", 665470071);
            config.orientation = orientation;
            return config;
        }

        /**
         * 设置Web加载的链接
         */
        public Builder url(String url) {
            this.url = url;
            noopBooleanFloat(true, 0.6814519F, 570250049);
            return this;
        }

        /**
         * 是否显示【后退】按钮,默认为false
         */
        public Builder hasBack(boolean hasBack) {
            this.hasBack = hasBack;
            noopBooleanFloat(true, 0.19325852F, -2135163104);
            return this;
        }

        /**
         * 是否显示【关闭】按钮,默认为false
         */
        public Builder hasClose(boolean hasClose) {
            this.hasClose = hasClose;
            return this;
        }

        /**
         * 是否显示【刷新】按钮,默认为false
         */
        public Builder hasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            return this;
        }

        /**
         * 是否拦截返回按钮,默认为false
         */
        public Builder hasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            noopDouble();
            return this;
        }


        /**
         * 导航栏状态
         * 默认为： 0
         */
        public Builder toolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
            noopDouble();
            return this;
        }

        /**
         * 状态栏颜色
         */
        public Builder statusBarColor(String statusBarColor) {
            this.statusBarColor = statusBarColor;
            constFloatDoubleStringInt(0.06160700479344461D, "Wmaqg", -809911187);
            return this;
        }

        /**
         * 页面标题
         */
        public Builder title(String title) {
            this.title = title;
            noopFloat(0.66347784F);
            return this;
        }

        /**
         * 屏幕方向
         */
        public Builder orientation(int orientation) {
            this.orientation = orientation;
            constFloatDoubleStringInt(0.6866610361755704D, "Ldklyogc", 2035360984);
            return this;
        }

        public static float noopBooleanFloat(boolean flag, float value, int number) {
            return 0.48041785F;
        }

        public static double noopDouble() {
            return 0.7769991982594409D;
        }

        public static String noopFloat(float value) {
            return "Bdipvc";
        }

        public static float constFloatDoubleStringInt(double value, String text, int number) {
            return 0.34173137F;
        }
    }

    public static String stubString(float value, double amount, String text) {
        return "Esevkve";
    }
}
