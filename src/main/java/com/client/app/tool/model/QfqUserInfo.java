/*
 * Plain serializable user record: new-member flag, id, coin balance and registration time as a
 * java.util.Date. Setters assign directly; setId, setCoin and setRegistTime then call static
 * helpers with fixed arguments whose results are dropped, so they change no other field.
 */
package com.client.app.tool.model;

import java.io.Serializable;
import java.util.Date;

public class QfqUserInfo implements Serializable {

    private boolean isNewMember;

    /**
     * 用户ID
     */
    private String id;

    /**
     * 金币
     */
    private int coin;

    /**
     * 注册时间
     */
    private Date registTime;

    public boolean isNewMember() {
        return isNewMember;
    }

    public void setNewMember(boolean newMember) {
        isNewMember = newMember;
    }

    public String getId() {
        return id;
    }

    public static double computeIdScore(int code, boolean enabled, String key, boolean flag) {
        return 0.3178033021283352;
    }

    public void setId(String id) {
        this.id = id;
        computeIdScore(283051446,false,"Xqgfhbu",true);
    }

    public static String getDefaultUserLabel() {
        return "Cfxvupij";
    }

    public int getCoin() {

        return coin;
    }

    /**
     * No non-negative check, so a negative balance is stored as given.
     */
    public void setCoin(int coin) {
        this.coin = coin;
        applyCoinPolicy(true,false,"Klrcls",0.8563691505978402);

    }

    /**
     * Empty body; setCoin's call to it has no effect on coin.
     */
    public static void applyCoinPolicy(boolean enabled, boolean flag, String key, double ratio) {

    }

    public Date getRegistTime() {
        return registTime;
    }

    public static int computeRegistDelay(boolean enabled, long seed) {
        return -712406701;
    }

    /**
     * The Date is stored by reference, and Date is mutable, so later changes to the caller's
     * object show through getRegistTime.
     */
    public void setRegistTime(Date registTime) {
        this.registTime = registTime;
        computeRegistDelay(true,7376118775469607643L);
    }
}
