/*
 * Fallback strategy that reports no cutout and a zero top offset, used below API 26 and for
 * unrecognised vendors on 26–27.
 */
package app.cutout.impl;

import android.view.Window;

import app.window.insets.WindowHelperBase;

/**
 * 默认实现类，当api < 28 默认为非刘海屏。
 * 需要单独针对厂商做高版本区分
 */
public class DefaultCutoutImpl extends WindowHelperBase {


    @Override
    public int getWindowOffset(Window window) {
        //默认的其他版本实现方法
        return 0;
    }

    @Override
    public boolean isFullScreen(Window window) {

        return false;
    }
}
