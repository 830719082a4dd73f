package vip.qqf.common.module.loaders;

import java.util.Map;

import app.module.WebModule;

import vip.qqf.common.bottom_tab.BottomTabConstant;
import vip.qqf.common.module.IQfqModule;

/**
 * Registers the lucky web tabs (turntable, packets, scratch card, idiom, coin miner): each is a web
 * tab module whose page is the url of its module config.
 */
public class IQfqModuleLoader$$luck {
    public void loadInto(Map<String, Class<? extends IQfqModule>> moduleMap) {
        moduleMap.put(BottomTabConstant.QFQ_WEB_LUCKY_TURNTABLE, WebModule.class);
        moduleMap.put(BottomTabConstant.QFQ_WEB_LUCKY_PACKET, WebModule.class);
        moduleMap.put(BottomTabConstant.QFQ_WEB_DRAW_PACKET, WebModule.class);
        moduleMap.put(BottomTabConstant.QFQ_WEB_SCRAP_CARD, WebModule.class);
        moduleMap.put(BottomTabConstant.QFQ_WEB_IDIOM, WebModule.class);
        moduleMap.put(BottomTabConstant.QFQ_WEB_COINMIMER, WebModule.class);
    }
}
