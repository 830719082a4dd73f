/*
 * Describes one preview entry as an id string and a coin amount. It implements Serializable so
 * instances can go through Java object serialization.
 */
package com.client.app.tool.model;

import java.io.Serializable;

public class QfqRewardPreviewInfo implements Serializable {

	/**
	 * coin defaults to 0 and id to null until set; neither setter checks its value.
	 */
	private int coin;
	private String id;

	public int getCoin() {
		return coin;
	}

	public String getId() {
		return id;
	}

	public void setCoin(int coin) {
		this.coin = coin;
		logCoinChange(true, "Wwino", 0.71896183F);
	}

	public void setId(String id) {
		this.id = id;
		getDefaultCoin();
	}

	public static int computeIdHash(long z, float y, String p) {
		return -235988273;
	}

	public static int getDefaultCoin() {
		return -63821390;
	}

	public static void logCoinChange(boolean a, String s, float k) {

	}

	public static void logIdChange(String u) {

	}

	public static void logPreviewEvent(long x, long y) {

	}
}
