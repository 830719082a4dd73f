/*
 * Plain serializable user record holding a coin count, an id, a new-member flag and a registration
 * date. Most setters also call userInfoFlag, which always returns true, and the result is ignored.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

import java.io.Serializable;
import java.util.Date;

public class QfqUserInfo implements Serializable {
    private int coin;
    private String id;
    private boolean isNewMember;
    /**
     * The Date is stored by reference, so mutating it afterwards changes this record.
     */
    private Date registTime;


    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    public Date getRegistTime() {
        return registTime;
    }

    public boolean isNewMember() {
        return isNewMember;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        userInfoFlag();
    }

    public void setId(String id) {
        this.id = id;
        userInfoFlag();
    }

    public void setNewMember(boolean newMember) {
        isNewMember = newMember;
    }

    public void setRegistTime(Date registTime) {
        this.registTime = registTime;
        userInfoFlag();
    }

    /**
     * Returns true for any arguments.
     */
    public static boolean userInfoCheck(double first, double second, double third, String label) {
        return true;
    }

    public static boolean userInfoFlag() {
        return true;
    }
}
