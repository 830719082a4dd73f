/*
 * Read-only record of one plugin entry: url, name, version, md5 and flags, plus a local path. Only
 * path has a setter, so the other fields stay at their defaults unless set by reflection.
 */
package plugin.remote;

public class RemotePluginInfo {

    private String url;
    private String name;
    private int version;
    private String md5;
    /**
     * lazyInit is the only flag that defaults to true, while forceUpdate and uninstall default to
     * false.
     */
    private boolean lazyInit = true;
    private boolean forceUpdate;

    private boolean uninstall;

    /**
     * Marked transient so serializers that honour the modifier leave it out.
     */
    private transient String path;

    @Override
    public String toString() {
        return "RemotePluginInfo{" +
                "url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", version=" + version +
                ", md5='" + md5 + '\'' +
                ", lazyInit=" + lazyInit +
                ", forceUpdate=" + forceUpdate +
                ", uninstall=" + uninstall +
                ", path='" + path + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isUninstall() {
        return uninstall;
    }

    public boolean isLazyInit() {
        return lazyInit;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public int getVersion() {
        return version;
    }
}
