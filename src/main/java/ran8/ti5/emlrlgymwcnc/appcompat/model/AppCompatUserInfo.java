/*
 * Serializable user record holding an id, a coin balance, a registration time and a new-member
 * flag. Each is stored and returned as given.
 */
package ran8.ti5.emlrlgymwcnc.appcompat.model;

import java.io.Serializable;
import java.util.Date;

public class AppCompatUserInfo implements Serializable {

    private String id;
    private int coin;
    private Date registTime;
    private boolean isNewMember;

    public int getCoin() {
        return coin;
    }

    /**
     * Empty body, so the calls from setCoin and setRegistTime change nothing beyond their own
     * assignments.
     */
    public static void refreshUserInfo(boolean enabled, boolean flag) {
    }

    public void setCoin(int coin) {
        this.coin = coin;
        refreshUserInfo(false, true);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getRegistTime() {
        return registTime;
    }

    /**
     * Stores the Date reference itself. Date is mutable, so a caller changing it later alters this
     * record, and getRegistTime hands out the same object.
     */
    public void setRegistTime(Date registTime) {
        this.registTime = registTime;
        refreshUserInfo(false, false);
    }

    public boolean isNewMember() {
        return isNewMember;
    }

    public void setNewMember(boolean newMember) {
        isNewMember = newMember;
    }
}
