/*
 * Holds a coin-change response whose model carries one integer coin count, plus static helpers
 * that each return a fixed value whatever their arguments are. The JSON parsing hook inherited
 * from the base class returns null here, so no bean is built from JSON by this class.
 */
package com.evrizo.sdk.tool.model.res;

import java.io.Serializable;

import org.json.JSONObject;

import com.client.app.tool.model.QfqBaseInfo;

public class QfqCoinChange extends QfqBaseInfo {
    /**
     * Null until something assigns it, so getModel returns null on a fresh instance.
     */
    private QfqCoinChangeModel model;

    /**
     * Non-static inner class, so a QfqCoinChangeModel can only be created with an enclosing
     * QfqCoinChange instance.
     */
    public class QfqCoinChangeModel implements Serializable {
        private int coin;

        public static float coinRate(String contentType, boolean advanced) {
            return 0.95213383f;
        }

        public int getCoin() {
            return coin;
        }

        public static double coinFactor(double ratio, int baseCoin, float bonusRate) {
            return 0.7871048239465979;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }

    public static float blendRatio(boolean advanced, float coinRate, float adRate, float taskRate) {
        return 0.033871412f;
    }

    public QfqCoinChangeModel getModel() {
        return model;
    }

    public static float scaleFactor(int rawCoin, int adjustedCoin) {
        return 0.79608536f;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jo) {
        return null;
    }

    public static String label(String tag) {
        return "Oelpr";
    }
}
