// Stand-in for the TopOn/AnyThink mediation SDK: settings of its CSJ network.
package com.anythink.network.toutiao;

public final class TTATInitManager {
    private static final TTATInitManager INSTANCE = new TTATInitManager();

    private TTATInitManager() {}

    public static TTATInitManager getInstance() { return INSTANCE; }

    public void setIsOpenDirectDownload(boolean open) { }
}
