/*
 * Gives the system one engine per wallpaper instance. Each engine repaints through the launcher's
 * listener whenever its visibility or surface changes, locking the surface canvas for one listener
 * call and posting it afterwards. Nothing is drawn while no listener is registered.
 */
package sdk.ads.core.tool.wallpaper;

import android.content.Intent;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.wallpaper.WallpaperLauncher;
import app.wallpaper.WallpaperListener;

/**
 * The app's live wallpaper, offered by WallpaperLauncher.openWallpaperPicker. Each frame is drawn
 * by the launcher's WallpaperListener. An engine outside the picker's preview (the user has set
 * it) tells open web pages: local broadcast WALLPAPER_OPEN_SUCCESS.
 */
public class QfqLiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new QfqWallpaperEngine();
    }

    public class QfqWallpaperEngine extends Engine {

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            if (!isPreview()) {
                LocalBroadcastManager.getInstance(QfqLiveWallpaperService.this)
                        .sendBroadcast(new Intent("WALLPAPER_OPEN_SUCCESS"));
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            draw(visible);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // Repaints with the current visibility so that a resized or reformatted surface gets a
            // new frame.
            draw(isVisible());
        }

        private void draw(boolean visible) {
            WallpaperListener listener = WallpaperLauncher.getInstance().getListener();
            SurfaceHolder holder = getSurfaceHolder();
            // lockCanvas can return null, for example before the surface is ready. With no
            // listener the canvas is never locked, so there is nothing to unlock.
            Canvas canvas = listener == null || holder == null ? null : holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                listener.onDraw(visible, canvas);
            } finally {
                // This is in finally so the canvas is posted even if onDraw throws; otherwise the
                // surface would stay locked.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
