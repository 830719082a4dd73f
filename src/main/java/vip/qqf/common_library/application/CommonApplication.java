package vip.qqf.common_library.application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ran7.bt7.ehstxckxy.QfqBaseApplication;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import app.sdk.core.splash.lifecycle.QfqProcessLifecycleOwner;

import app.support.base.device.RomUtil;
import app.support.base.push.NotificationClickHandler;
import app.support.base.push.PushMessageHandler;

import app.toolkit.common.util.NotificationUtil;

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
		int wallpaper = R.mipmap.bg_wallpaper;
		if (RomUtil.isXiaomi()) {
			wallpaper = R.mipmap.bg_wallpaper_xiaomi;
		} else if (RomUtil.isVivo()) {
			wallpaper = R.mipmap.bg_wallpaper_vivo;
		}
		// A resource id of 0 falls back to the default wallpaper.
		return wallpaper != 0 ? wallpaper : R.mipmap.bg_wallpaper;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The SDK init callback is registered only in the main process, so onSdkInit never runs in
		// other processes.
		if (QfqSystemUtil.isMainProcess(this)) {
			QfqManager.getInstance().setSdkInitCallback(this::onSdkInit);
		}
	}

	@Override
	public void createUmengPushHandler() {
		QfqManager.getInstance().setPushMessageHandler(new PushMessageHandler());
		QfqManager.getInstance().setNotificationClickHandler(new NotificationClickHandler());
	}

	/**
	 * 前台回调
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onForeground() {
		// 通知权限已开启时上报一次，并停止监听
		if (NotificationUtil.isNotificationEnabled(this)) {
			// The observer is removed before reporting, so the status is sent once. While
			// notifications stay off, every ON_START checks again.
			QfqProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
			QfqStatistics.create("umengpushpermission")
					.params("pushstatuspermission", "2")
					.send();
		}
	}
}
