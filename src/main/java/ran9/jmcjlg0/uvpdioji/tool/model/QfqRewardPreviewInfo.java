/*
 * Describes one reward entry by a String id and an int coin amount. The QfqRewardPreview model
 * lists entries of this type. It implements Serializable, so entries can go through standard Java
 * object serialization.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

import java.io.Serializable;

public class QfqRewardPreviewInfo implements Serializable {
    /**
     * Neither field is transient, so default serialization writes both. coin defaults to 0 and id
     * to null until set.
     */
    private int coin;
    private String id;

    public int getCoin() {
        return this.coin;
    }

    public String getId() {
        return this.id;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        // The helper gets a fixed string, not the coin value, and its result is dropped, so it
        // cannot alter or reject the amount.
        computeCoinRatio("Ipxbxwpm");
    }

    public void setId(String id) {
        this.id = id;
        buildInfoId();
    }

    public static double computeCoinRatio(String name) {
        return 0.9960042795723573d;
    }

    public static long computeInfoTimestamp(float weight, int key, float rate, boolean flag) {
        return 837660571480519940L;
    }

    public static boolean checkInfoValidity(boolean valid, int code, double rate, String tag) {
        return false;
    }

    public static String buildInfoId() {
        return "Deaasplg";
    }
}
