/*
 * Base application that, in the main process only, registers onSdkInit as a callback with the
 * QfqManager singleton and observes the whole process lifecycle, so that onForeground runs
 * whenever the app comes to the foreground. Once notifications are found enabled, the observer
 * removes itself and sends one statistics event, so that report goes out at most once per process.
 * It also picks a wallpaper by ROM and installs the push message and click handlers.
 */
package vip.qqf.common_library.application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ran7.bt7.ehstxckxy.QfqBaseApplication;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.RomUtils;

import app.push.PushClickHandler;
import app.push.PushMessageHandler;

import app.renbezo.SettingsNavigator;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqSystemUtil;
import vip.qqf.common_library.R;

public abstract class CommonApplication extends QfqBaseApplication implements LifecycleObserver {

	/**
	 * 可重写
	 */
	public void onSdkInit(boolean enableSignIn) {
	}

	/**
	 * 壁纸资源
	 */
	@Override
	public int getWallpaperResId() {
		// Starts from the default wallpaper and swaps it only on Xiaomi or vivo ROMs; a zero
		// resource id falls back to the default.
		int wallpaper = R.mipmap.bg_wallpaper;
		if (RomUtils.isXiaomi()) {
			wallpaper = R.mipmap.bg_wallpaper_xiaomi;
		} else if (RomUtils.isVivo()) {
			wallpaper = R.mipmap.bg_wallpaper_vivo;
		}
		return wallpaper != 0 ? wallpaper : R.mipmap.bg_wallpaper;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Other processes of the app also run onCreate; this check keeps them from registering the
		// SDK callback and the lifecycle observer.
		if (QfqSystemUtil.isMainProcess(this)) {
			QfqManager.getInstance().addCallback(this::onSdkInit);
			ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
		}
	}

	@Override
	public void createUmengPushHandler() {
		QfqManager.getInstance().setMessageHandler(new PushMessageHandler());
		QfqManager.getInstance().setClickHandler(new PushClickHandler());
	}

	/**
	 * 前台回调
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onForeground() {
		// 通知权限已开启时上报一次，并停止监听
		if (SettingsNavigator.isNotificationEnabled(this)) {
			// The observer is removed first so that later foreground events do not send the report
			// again.
			ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
			QfqStatistics.create("umengpushpermission")
					.params("pushstatuspermission", "2")
					.send();
		}
	}
}
