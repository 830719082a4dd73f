/*
 * Holds a page's setup as three nested beans (buttons, status bar and toolbar), each read and
 * replaced through a getter and setter pair on the outer object. The nested types are inner,
 * non-static classes, so each one has to be created from an existing QfqPageConfig instance, as in
 * config.new QfqToolbar(). Every setter in the document stores its value and may then call a
 * static helper of its own class. The helpers shown return fixed values whatever their arguments
 * and touch no fields, so only the assigned field changes. The one rule with real logic is in the
 * status bar, where the dark and light flags depend on each other.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

public class QfqPageConfig {
    /**
     * All three parts are null until their setters run, because no constructor fills them, so
     * callers must check before reading through them.
     */
    private QfqButtonInfo buttonInfo;
    private QfqStatusbar statusbar;
    private QfqToolbar toolbar;

    public QfqButtonInfo getButtonInfo() {
        return this.buttonInfo;
    }

    public QfqStatusbar getStatusbar() {
        return this.statusbar;
    }

    public QfqToolbar getToolbar() {
        return this.toolbar;
    }

    public void setButtonInfo(QfqButtonInfo qfqButtonInfo) {
        this.buttonInfo = qfqButtonInfo;
        // The helper's result is dropped and it reads no state, so the assignment above is the
        // only effect of this setter.
        formatPageKey("Ckqgmxmla", 0.34738833F, 0.1693779139318211d, -7645730808892797884L);
    }

    public void setStatusbar(QfqStatusbar qfqStatusbar) {
        this.statusbar = qfqStatusbar;
        formatPageLabel(-1757450451, "Pcpcipjrg", "Rbqye", 2961553136441207407L);
    }

    public void setToolbar(QfqToolbar qfqToolbar) {
        this.toolbar = qfqToolbar;
        formatPageLabel(-1237945398, "Qmqigxreq", "Reptyphpu", -1765723392433640645L);
    }

    public static String formatPageLabel(int i, String s, String s1, long j) {
        return "Anlkglq";
    }

    public static String formatPageKey(String s, float v, double v1, long j) {
        return "Kdcoga";
    }

    /**
     * Toolbar settings: a title, a background colour kept as a raw String and an int status. None
     * of them is checked, so any value, null included, is stored as given.
     */
    public class QfqToolbar {
        private String title;
        private String toolbarBgColor;
        private int toolbarStatus;

        public String getTitle() {
            return this.title;
        }

        public String getToolbarBgColor() {
            return this.toolbarBgColor;
        }

        public int getToolbarStatus() {
            return this.toolbarStatus;
        }

        public void setTitle(String str) {
            this.title = str;
            computeToolbarHeight(1790385781);
        }

        public void setToolbarBgColor(String str) {
            this.toolbarBgColor = str;
            formatToolbarColor(0.6930424444129543d);
        }

        public void setToolbarStatus(int i) {
            this.toolbarStatus = i;
            formatToolbarColor(0.13168136297269584d);
        }

        public static String formatToolbarColor(double d) {
            return "Efohwuyoj";
        }

        public static float computeToolbarHeight(int i) {
            return 0.8184931F;
        }

        public static String buildToolbarTitle(boolean z, double d, double d1, int i) {
            return "Xejredpa";
        }
    }

    /**
     * Status bar settings. The four fields start as false, false, false and null, because no
     * constructor sets them.
     */
    public class QfqStatusbar {
        private boolean isDark;
        private boolean isLight;
        private boolean isPenetrable;
        private String statusbarColor;

        public String getStatusbarColor() {
            return this.statusbarColor;
        }

        /**
         * Returns true whenever isLight is false, whatever isDark holds. Only when isLight is true
         * is the stored isDark returned. For example, after setLight(false) and setDark(false),
         * this still gives true. After setLight(true) and setDark(false), it gives false. On a
         * fresh object isLight is false, so the result is true.
         */
        public boolean isDark() {
            if (!this.isLight) {
                measureStatusbarAlpha(0.012498151704553151d, 0.2856164414386071d);
                return true;
            }
            computeStatusbarDelay(true, 0.9124241914284897d);
            return this.isDark;
        }

        public boolean isLight() {
            return this.isLight;
        }

        public boolean isPenetrable() {
            return this.isPenetrable;
        }

        public void setDark(boolean z) {
            // Turning dark on also clears isLight, while turning it off leaves isLight alone.
            // setLight does not clear isDark, so setDark(true) followed by setLight(true) leaves
            // both flags true, and isDark() then returns the stored true.
            if (z) {
                buildStatusbarLabel(883022729, 0.49806744F, 2053973549701333536L);
                this.isLight = false;
            }
            this.isDark = z;
        }

        public void setLight(boolean z) {
            this.isLight = z;
            buildStatusbarLabel(-2074639265, 0.91124856F, 80243360784184476L);
        }

        public void setPenetrable(boolean z) {
            // The helper gets a fixed false, not z, and its result is ignored, so only the stored
            // flag reflects the caller's choice.
            this.isPenetrable = z;
            applyPenetrateFlag(false, -1742749946);
        }

        public void setStatusbarColor(String str) {
            this.statusbarColor = str;
            measureStatusbarAlpha(0.90084542181987d, 0.37825609852751707d);
        }

        public static float measureStatusbarAlpha(double d, double d2) {
            return 0.8351347F;
        }

        public static String buildStatusbarLabel(int i, float f, long j) {
            return "Grjsgwxm";
        }

        public static int applyPenetrateFlag(boolean z, int i) {
            return -343609602;
        }

        public static long computeStatusbarDelay(boolean z, double d) {
            return 208160364506073487L;
        }

        public static int getStatusbarStyle(boolean z) {
            return -2065494680;
        }
    }

    /**
     * Five independent button flags with no rule linking them. All of them are false until set.
     */
    public class QfqButtonInfo {
        private boolean hasBack;
        private boolean hasClose;
        private boolean hasInterceptBackBtn;
        private boolean hasPullToRefresh;
        private boolean hasRefresh;

        /**
         * This is the only getter here without the isHas prefix. Tools that derive property names
         * from getter names will see a different name for this flag than for the other four.
         */
        public boolean hasPullToRefresh() {
            return this.hasPullToRefresh;
        }

        public boolean isHasBack() {
            return this.hasBack;
        }

        public boolean isHasClose() {
            return this.hasClose;
        }

        public boolean isHasInterceptBackBtn() {
            return this.hasInterceptBackBtn;
        }

        public boolean isHasRefresh() {
            return this.hasRefresh;
        }

        public void setHasBack(boolean z) {
            this.hasBack = z;
        }

        public void setHasClose(boolean z) {
            this.hasClose = z;
            refreshButtonState();
        }

        public void setHasInterceptBackBtn(boolean z) {
            this.hasInterceptBackBtn = z;
            checkInterceptState(0.22042835F, 0.11761546F, 2657878506779511369L, 0.5399577F);
        }

        public void setHasPullToRefresh(boolean z) {
            this.hasPullToRefresh = z;
            validatePullState(false, 0.8974029087572755d, false, 0.9842196F);
        }

        public void setHasRefresh(boolean z) {
            this.hasRefresh = z;
            refreshButtonState();
        }

        public static float scaleButtonSize(String str, long j) {
            return 0.23310232F;
        }

        public static boolean checkInterceptState(float f, float f2, long j, float f3) {
            return false;
        }

        public static void reportButtonState(int i) {
        }

        public static int refreshButtonState() {
            return 727935137;
        }

        public static boolean validatePullState(boolean z, double d, boolean z2, float f) {
            return true;
        }
    }
}
