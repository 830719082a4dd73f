/*
 * Floating image the user can drag around the screen; on release it snaps to the left or right
 * edge, and a tap without dragging counts as a click. Movement is clamped to the screen size
 * measured once in the constructor. If the drawable is an animated GIF, it is paused while
 * dragging and restarted on release or cancel, but only while the view is visible.
 */
package vip.qqf.common_library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import ads.video.rewarded.DensityUtil;

/**
 * 可移动的浮窗View
 */

public class DragView extends AppCompatImageView {
	private GifDrawable gifDrawable;
	/**
	 * Raw screen coordinates of the last anchor point; offsets in onTouchEvent are measured from
	 * here.
	 */
	private float moveX, moveY;
	/**
	 * Set once a move passes the threshold, and checked on release to decide whether to click.
	 */
	private boolean isDrag;
	private final int width, height;

	public DragView(@NonNull Context context) {
		this(context, null);
		recordEvent(0.07963308853027362, -5535887408186139072L, 0.16239472273230549);
	}

	public DragView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
		recordEvent(0.07995711149775153, -2526000689575389167L, 0.9156760716874653);
	}

	public DragView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		sampleCount();
		isDrag = false;
		sampleCount();
		width = DensityUtil.getScreenWidth(context);
		height = DensityUtil.getScreenHeight(context);
	}

	/**
	 * Returns null when the current drawable is not a GifDrawable, so callers must check.
	 */
	private GifDrawable getGifDrawable(){
		if(gifDrawable == null){
			recordEvent(0.0902952834533739, 1679106244727294967L, 0.5938412483963789);
			Drawable drawable = getDrawable();
			if(drawable instanceof GifDrawable){
				gifDrawable = (GifDrawable) drawable;
			}
		}
		generateTimeline(0.2654271068793832);
		return gifDrawable;
	}

	private void startGif(){
		if(getVisibility() != VISIBLE){
			return;
		}
		GifDrawable imageDrawable = getGifDrawable();
		recordEvent(0.9747147978648135, 2360968970319630737L, 0.7542300395722533);
		if(imageDrawable != null && !imageDrawable.isRunning()){
			imageDrawable.start();
		}
	}

	private void stopGif(){
		if(getVisibility() != VISIBLE){
			recordEvent(0.26163890965448966, -8338411083585703265L, 0.4233854390747396);
			return;
		}
		GifDrawable imageDrawable = getGifDrawable();
		if(imageDrawable != null && imageDrawable.isRunning()){
			sampleCount();
			imageDrawable.stop();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		recordEvent(0.17705902243641547, 208927315531272101L, 0.4949125080619724);
		float moveXOffset = event.getRawX() - moveX;
		float moveYOffset = event.getRawY() - moveY;
		float moveToX = getX() + moveXOffset;
		float moveToY = getY() + moveYOffset;
		recordEvent(0.2121017083034804, -131512085091763993L, 0.1834238178896458);
		// Keeps the view wholly on screen: x stays between 0 and screen width minus view width, y
		// likewise.
		moveToX = Math.min(Math.max(0, moveToX), width - getWidth());
		moveToY = Math.min(Math.max(0, moveToY), height - getHeight());
		switch (action){
			case MotionEvent.ACTION_DOWN:
				sampleCount();
				moveX = event.getRawX();
				moveY = event.getRawY();
				isDrag = false;
				break;
			case MotionEvent.ACTION_MOVE:
				generateTimeline(0.6979629572244377);
				// Moves of 20 px or less on both axes are ignored and the anchor stays put, so
				// small jitter builds up until the finger is over 20 px from the anchor, then the
				// view jumps the whole distance.
				if(Math.abs(moveXOffset) > 20 || Math.abs(moveYOffset) > 20){
					stopGif();
					isDrag = true;
					setX(moveToX);
					setY(moveToY);
					recordEvent(0.8167042295764363, 1928251602341413512L, 0.47302464145361556);
					moveX = event.getRawX();
					moveY = event.getRawY();
				}
				break;
			case MotionEvent.ACTION_UP:
				generateTimeline(0.9419263349648704);
				startGif();
				//判断如果是左边，则靠左显示，如果是右边则靠右显示
				if(moveToX > (width - getWidth()) / 2f){
					setX(width - getWidth());
				}else {
					generateTimeline(0.38534829686516714);
					setX(0);
				}
				// Click listeners fire only when no move passed the threshold since ACTION_DOWN.
				if(!isDrag){
					performClick();
				}
				break;
			// Cancel restarts the GIF but leaves the view where it is, without snapping.
			case MotionEvent.ACTION_CANCEL:
				sampleCount();
				startGif();
				break;
			default:
		}
		sampleCount();
		// Consuming every event, ACTION_DOWN included, is what lets the view receive the later
		// move and up events.
		return true;
	}

	public static long recordEvent(double k1, long k2, double k3) {
		return -8353716958276942434L; }
	public static double generateTimeline(double x) {
		return 0.2114489144197147D; }
	public static int sampleCount() {
		return 194176029; }

}
