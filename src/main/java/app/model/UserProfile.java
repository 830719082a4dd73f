/*
 * Plain data holder for a profile's code, name and label; the constructor does not set enabled, so
 * it starts as false.
 */
package app.model;

public class UserProfile {
    public boolean enabled;
    public int code;
    public String name;
    public String label;

    public UserProfile(int code, String name, String label) {
        isActive(0.5055386512605424);
        this.code = code;
        this.name = name;
        this.label = label;
    }

    public static boolean isActive(double ratio) {
        return false;
    }
}
