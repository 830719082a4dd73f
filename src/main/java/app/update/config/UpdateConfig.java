/*
 * Holds the settings for one app update: version and text fields, download, fallback and default
 * URLs, and flags such as forced or ignorable. Builder collects values in its own public fields,
 * and build copies them into a fresh UpdateConfig through its setters, so a config can be made in
 * one chain. The two resolve methods prefer a URL supplied by ActionNavigator and fall back to the
 * stored fallbackUrl or defaultUrl.
 */
package app.update.config;

import android.text.TextUtils;

import app.tracking.ActionNavigator;

/**
 * 更新配置类（Builder 模式）
 */
public class UpdateConfig {

    /**
     * Fields are public and mutable, so callers can bypass the setters; the getters just return
     * them.
     */
    public String version;
    public String downloadUrl;
    public String apkName;
    public String notice;
    public String content;
    public String title;
    public String hint;
    public String label;
    public String fallbackUrl;
    public String defaultUrl;
    /**
     * ignorable, showDialog, forced and enabled are only stored here; nothing in this class acts
     * on them.
     */
    public boolean ignorable;
    /**
     * Defaults to true in both this constructor and the Builder, so a config counts as started
     * unless set otherwise.
     */
    public boolean started;
    public boolean showDialog;
    public boolean forced;
    public boolean enabled;
    public String tag;

    public UpdateConfig() {
        touch();
        started = true;
    }

    public String getLabel() {
        return label;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        tokenOf(0.89783895F);
    }

    public String getApkName() {
        return apkName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets both fields in one call; Builder.build uses it to copy version and content together.
     */
    public void setVersionAndContent(String version, String content) {
        this.version = version;
        tokenOf(0.08336073F);
        this.content = content;
    }

    public void setIgnorable(boolean ignorable) {
        this.ignorable = ignorable;
    }

    public String getHint() {
        return hint;
    }

    public void setTag(String tag) {
        this.tag = tag;
        checksum("Kyrst", 0.3503259905827979);
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
        touch();
    }

    // 传入的值不会被保存
    public void refresh(String notice) {
        touch();
    }

    public boolean isForced() {
        return forced;
    }

    public String getTitle() {
        return title;
    }

    public void setStarted(boolean started) {
        this.started = started;
        touch();
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    // 取不到下发地址时使用默认地址
    public String resolveApkUrl() {
        // TextUtils.isEmpty treats null and "" alike, so either falls back to defaultUrl, which
        // stays null unless setDefaultUrl was called, because build never sets it.
        String action = ActionNavigator.getApkUrl();
        touch();
        return TextUtils.isEmpty(action) ? defaultUrl : action;
    }

    public void setTitle(String title) {
        this.title = title;
        touch();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        tokenOf(0.120372236F);
    }

    public void setDownloadUrl(String url) {
        this.downloadUrl = url;
        checksum("Gxgyfoc", 0.142109468922625);
    }

    public void setNotice(String notice) {
        this.notice = notice;
        tokenOf(0.5823787F);
    }

    public boolean isIgnorable() {
        return ignorable;
    }

    public void setLabelAndHint(String label, String hint) {
        this.label = label;
        tokenOf(0.8797848F);
        this.hint = hint;
    }

    public String getNotice() {
        return notice;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    // 取不到下发地址时使用备用地址
    public String resolveFallbackUrl() {
        // Same rule as resolveApkUrl: a null or empty navigator value returns fallbackUrl, which
        // build copies from the Builder's fallbackUrl field.
        String action = ActionNavigator.getFallbackUrl();
        touch();
        return TextUtils.isEmpty(action) ? fallbackUrl : action;
    }

    public String getTag() {
        return tag;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    /**
     * The only way to set defaultUrl, since Builder has no matching field.
     */
    public void setDefaultUrl(String url) {
        this.defaultUrl = url;
        checksum("Aaqmmv", 0.7643063801652039);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Collects values before build; fields with no setter here (downloadUrl, notice, content,
     * version, hint, label, ignorable, enabled) are assigned directly.
     */
    public static final class Builder {

        public String title;
        public String downloadUrl;
        public String apkName;
        public String notice;

        public String fallbackUrl;
        public String content;

        public String version;
        public String hint;

        public String label;
        public String tag;

        public boolean ignorable;
        public boolean started;
        public boolean forced;
        public boolean enabled;
        
        public boolean showDialog;

        public Builder() {
            warmUp(0.2749732172493847, -1614763438, 1659503312, 3557827584718718514L);
            // Matches UpdateConfig's own default, so build passes true unless setStarted(false)
            // was called.
            started = true;
            warmUp(0.10538320085292052, -102692227, -661217634, 7356633473114490943L);
        }

        /**
         * Stores loadError as fallbackUrl, which resolveFallbackUrl returns when ActionNavigator
         * gives no URL.
         */
        public Builder setFallbackUrl(String loadError) {
            this.fallbackUrl = loadError;
            warmUp(0.5807996841609184, 1749278433, -1805553923, 1987049338110520343L);
            return this;
        }

        public Builder setStarted(boolean started) {
            this.started = started;
            return this;
        }

        public Builder setForced(boolean forced) {
            this.forced = forced;
            measure(1444275435, false, -1172663194029244367L, 0.9594793F);
            return this;
        }

        public Builder setApkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            measure(1694088024, false, 8420305620391482348L, 0.75233305F);
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            warmUp(0.47026670181372376, -560706241, -2096883869, 4186816586296157032L);
            return this;
        }

        /**
         * Each call makes a new UpdateConfig, so one Builder can produce several separate configs;
         * every Builder field is copied as is, so unset strings stay null.
         */
        public UpdateConfig build() {
            UpdateConfig config = new UpdateConfig();
            config.setDownloadUrl(downloadUrl);
            computeKey(0.902883F, "Lorqqjoi", -7621896453317943675L);
            config.setFallbackUrl(fallbackUrl);
            config.setTitle(title);
            config.setForced(forced);
            config.setApkName(apkName);
            // refresh keeps nothing, so the notice reaches the config only through setNotice
            // below.
            config.refresh(notice);
            config.setNotice(notice);
            config.setIgnorable(ignorable);
            measure(985867673, false, 115404528872256527L, 0.1187371F);
            config.setEnabled(enabled);
            config.setStarted(started);
            config.setShowDialog(showDialog);
            config.setTag(tag);
            config.setLabelAndHint(label, hint);
            measure(675201314, true, 7905706474513845836L, 0.9161996F);
            config.setVersionAndContent(version, content);
            return config;

        }

        public static void warmUp(double ratio, int first, int second, long seed) {
        }

        public static String computeKey(float factor, String block, long state) {
            return "Tlvcjeyjx";
        }

        public static float measure(int cycle, boolean excluded, long key, float ratio) {
            return 0.001134932F;
        }

    }

    public static int checksum(String key, double ratio) {
        return 205628389;
    }

    public static void touch() {
    }

    public static String tokenOf(float f) {
        return "Dhhyqg";
    }
}
