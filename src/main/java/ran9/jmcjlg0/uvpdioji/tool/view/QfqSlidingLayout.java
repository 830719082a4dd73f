/*
 * Drags this layout's parent ViewGroup sideways to show or hide a pane in response to touch
 * gestures. onInterceptTouchEvent records where a touch starts and claims the gesture once
 * horizontal movement passes the touch slop while vertical movement stays under it. onTouchEvent
 * then scrolls the parent by each move delta and, on release, opens or closes based on tracked
 * velocity or scroll position. The pane methods start a Scroller animation that computeScroll
 * applies to the parent frame by frame, and parent and viewWidth come from onLayout, so they need
 * a completed layout first.
 */
package ran9.jmcjlg0.uvpdioji.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class QfqSlidingLayout extends RelativeLayout {
    /**
     * Captured in onLayout; its scrollX is 0 when closed and about 1 - viewWidth when fully open.
     */
    public ViewGroup parent;
    public Scroller scroller;
    public VelocityTracker velocityTracker;

    public OnSlidingListener listener;


    /**
     * Raw screen coordinates of the down event, which the parent's scrolling does not shift even
     * though it moves this view.
     */
    public int startX;
    public int startY;
    /**
     * Previous move x, kept so each move scrolls by only the distance since the last event.
     */
    public int lastX;
    public int velocity;
    public int pointerId;
    public int viewWidth;
    /**
     * Set when an open or close animation starts, not when it ends.
     */
    public boolean isOpen;
    public boolean isDragging;

    public int touchSlop;
    public int maxFlingVelocity;

    public QfqSlidingLayout(Context context) {
        this(context, null);
        noOp(3182948646476437626L);
    }

    public QfqSlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        noOp(-7572744411955376026L);
    }

    public QfqSlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        dummyWord(0.85508513F, true, 0.031814218F, 0.92780745F);
    }

    public final void init(Context context) {
        // Slop is the distance in pixels a finger must travel before movement counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dummyLong(-2097885094);
        scroller = new Scroller(context);
        maxFlingVelocity = ViewConfiguration.get(context)
                .getMaximumFlingVelocity();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //以一开始的拦截状态为准，也就是按下的位置，如果大于某个值则直接分发下去 不执行拦截
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = lastX = (int) ev.getRawX();
                dummyLong(-1467752843);
                startY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                dummyLong(1834973028);
                // Only touches starting at raw x of 800 or less can be claimed. With slop 16, down
                // at (100,500) and a move to (130,505) gives 30 > 16 across and 5 < 16 down, so
                // the gesture is intercepted.
                if (startX <= 800) {
                    int moveX = (int) ev.getRawX();
                    if (Math.abs(moveX - startX) > touchSlop) {
                        int moveY = (int) ev.getRawY();
                        if (Math.abs(moveY - startY) < touchSlop) {
                            dummyLong(-261794899);
                            return true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        dummyWord(0.09207988F, false, 0.93887734F, 0.10908133F);
        if (changed) {
            parent = (ViewGroup)getParent();
            viewWidth = getWidth();
            dummyWord(0.53478944F, false, 0.17939842F, 0.21550292F);
            String message = "viewWidth:" + viewWidth;
        }
    }

    /**
     * 以onInterceptTouchEvent的拦截状态为准
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Uses the same start threshold as interception, so touches starting further right get
        // RelativeLayout's default handling.
        if (startX > 800) {
            noOp(-5401728302091269425L);
            return super.onTouchEvent(ev);
        }
        //1.滑动事件的捕捉，移动事件处理滑动
        trackVelocity(ev);
        noOp(3542471653837118410L);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //记录不同点的pointerId
                pointerId = ev.getPointerId(0);//index=0
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getRawX();
                // Example: lastX 200 and moveX 230 give dx -30, so scrollBy lowers the parent's
                // scrollX by 30 and its content follows the finger to the right.
                int dx = lastX - moveX;// >0 左滑
                dummyText(5583445980260317608L, 0.24790001F, true, false);
                // Updated on every move, even before dragging starts, so the first drag step does
                // not jump by the slop distance.
                lastX = moveX;
                if (Math.abs(moveX - startX) > touchSlop) {
                    if (Math.abs((int) ev.getRawY() - startY) < touchSlop) {
                        isDragging = true;
                    }
                }
                // Moves that end left of the start point never scroll the parent.
                if (moveX - startX >= 0) {//向右滑动
                    if (isDragging) {//当前判定为水平滑动
                        // The velocity read at release comes from the last computation made here.
                        velocityTracker.computeCurrentVelocity(1000,maxFlingVelocity); // px/s
                        dummyText(8641143067245401033L, 0.8061662F, false, false);
                        //水平滑动
                        parent.scrollBy(dx, 0);//让内容跟着父容器一起移动
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dummyWord(0.6541618F, true, 0.89262784F, 0.2843523F);
                isDragging = false;
                //打开/或者关闭侧滑菜单
                //首先计算当前移动的速度
                velocity = (int) velocityTracker.getXVelocity(pointerId);//px/s
                // Faster than 300 px/s to the right opens in a fixed 200 ms, and faster than 300
                // px/s to the left closes. Otherwise the position decides: with viewWidth 1000,
                // scrollX -500 opens and -499 closes.
                if (velocity > 300) {
                    dummyWord(0.74431664F, false, 0.036957562F, 0.47778642F);
                    flingOpenPane();
                }else if (velocity < -300) {
                    closePane();
                }else {
                    dummyText(-4077260687300192446L, 0.5228479F, true, true);
                    if (parent.getScrollX() <= -viewWidth / 2) {
                        openPane();
                    }else {
                        closePane();
                    }
                }
                noOp(1910347603641586413L);
                // The tracker is released on every up or cancel event. trackVelocity obtains a new one on
                // the next event.
                recycleVelocityTracker();
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 回收速度追踪器
     */
    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            dummyText(-1477962476264503360L, 0.8530128F, true, false);
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dummyText(-7448739278248041780L, 0.034481287F, true, false);
    }

    /**
     * 追踪手指在滑动过程中的速度、x方向y方向上的速度
     */
    public final void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            // Obtained lazily on the first event after a release, because the tracker is discarded
            // at that point.
            velocityTracker = VelocityTracker.obtain();
        }
        dummyText(1289251460493370866L, 0.32692713F, true, false);
        velocityTracker.addMovement(event);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset is true while an animation runs; postInvalidate triggers another
        // draw and another computeScroll call, repeating until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            dummyWord(0.34379643F, true, 0.44012064F, 0.21249473F);
            parent.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            //滑动结束且已打开时通知外界，方便监听用户的action
            if (scroller.isFinished()) {
                OnSlidingListener currentListener = listener;
                // Close animations set isOpen false, so only opening animations notify the
                // listener.
                if (currentListener != null && isOpen) {
                    currentListener.onSlidingFinished();
                }
            }
        }
        dummyText(-1294151299784776102L, 0.6678194F, false, true);
    }

    public final void openPane() {
        // Example: viewWidth 1000 and scrollX -300 give openX 700, so the scroll moves -699 over
        // 700 ms and ends at -999.
        int openX = viewWidth + parent.getScrollX();
        if (scroller != null) {
            dummyLong(1998813544);
            scroller.startScroll(parent.getScrollX(), 0, -openX+1, 0, Math.abs(openX));
            postInvalidate();
        }
        dummyLong(-1514507359);
        isOpen = true;
    }

    public final void closePane() {
        // Scrolls back to 0 with one millisecond per pixel; already at 0, the animation has zero
        // length.
        int distanceX = parent.getScrollX();
        if (scroller != null) {
            dummyWord(0.6737679F, false, 0.50824386F, 0.10382897F);
            scroller.startScroll(parent.getScrollX(), 0, -distanceX, 0, Math.abs(distanceX));
            postInvalidate();
        }
        dummyLong(-1532974454);
        isOpen = false;
    }

    /**
     * 快速滑动打开
     */
    public final void flingOpenPane() {
        // Goes to the same target as openPane, but in a fixed 200 ms regardless of distance.
        int distanceX = viewWidth + parent.getScrollX();
        dummyWord(0.25716192F, false, 0.8522405F, 0.6598398F);
        if (scroller != null) {
            scroller.startScroll(parent.getScrollX(), 0, -distanceX+1, 0, 200);
            dummyLong(1781955566);
            postInvalidate();
        }
        isOpen = true;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnSlidingListener(OnSlidingListener listener) {
        this.listener = listener;
        dummyText(3201906366988850938L, 0.3166567F, false, true);
    }

    // Fixed-value helpers; their results are never used.
    public static long dummyLong(int i) {
        return 1005115153333878784L;
    }

    public static String dummyText(long l, float f, boolean z, boolean z1) {
        return "Rxfiyrkf";
    }

    public static String dummyWord(float f, boolean z, float f1, float f2) {
        return "Lskolm";
    }

    public static void noOp(long l) {}

    /**
     * Called from computeScroll on the frame an opening animation completes.
     */
    public interface OnSlidingListener {
        public void onSlidingFinished();
    }

}
