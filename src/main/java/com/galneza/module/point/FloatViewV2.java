/*
 * Draws a draggable floating icon in its own system overlay window, built from an inflated layout
 * that holds an icon, a red dot and a tips bubble. init attaches the view to WindowManager at the
 * left edge, half-way down, and starts a Timer whose FloatTimerTask first fires after 4 s and then
 * every 2 s. A touch cancels that task, a drag moves the window, and a release snaps it to the
 * nearer screen edge and schedules the task again. alignRight, smallIcon and the screen size are
 * shared by snapping, alignment, tip placement and rotation handling. After destroy cancels and
 * drops the Timer, nothing that reschedules may be called.
 */
package com.galneza.module.point;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galneza.remote.common.ErrorReporter;
import com.galneza.remote.image.ImageLoader;
import com.galneza.remote.image.LoadMode;
import com.galneza.utils.Logger;
import com.galneza.utils.PVStatistics;
import com.galneza.utils.ResourceUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FloatViewV2 extends FrameLayout implements View.OnTouchListener {
    /**
     * The message code hideFloat posts to the handler and destroy removes again.
     */
    static final int hideMessageWhat = 100;
    final Handler handler = new FloatViewHandler(this);
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Refreshed on configuration change; onTouch snaps by comparing x with half of it.
     */
    private int screenWidth;
    private int screenHeight;

    FrameLayout floatView;
    ImageView iconView;
    ImageView redPointView;
    ImageView tipsView;

    private Context context;
    /**
     * Finger position inside the view at ACTION_DOWN; subtracting it from the raw position keeps
     * the same spot of the icon under the finger while dragging.
     */
    private float touchDownX;
    private float touchDownY;

    private Timer timer;
    private TimerTask timerTask;
    private boolean redPointVisible;
    private boolean tipsEnabled;
    /**
     * Horizontally flipped copy of the left-edge image, built on first use and reused for every
     * later right-edge icon.
     */
    private Bitmap mirrorBitmap;
    boolean dragged; // 拖动中
    boolean alignRight; // 显示在屏幕右侧
    boolean timerRunning; /// 自动隐藏小图标定时器标志
    boolean smallIcon; /// 左右alpha图
    /**
     * Makes only the first showFloat restore the full logo and restart the task.
     */
    private boolean firstShow = true;

    public ImageLoader threadPool = ImageLoader.getInstance(3, LoadMode.LIFO);


    /**
     * All setup happens here, including attaching to the window and starting the timer, so the
     * view is on screen as soon as it is built.
     */
    public FloatViewV2(Context context, boolean showRedPoint, boolean enableTips) {
        super(context);
        init(context, showRedPoint, enableTips);
    }

    /**
     * Inflates the layout by resource name, keeps the child views, applies the current red-dot and
     * alignment state, and measures with unspecified specs so a size is known before the view is
     * attached.
     */
    private View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                ResourceUtils.getLayoutRes(context, "sj_widget_float_view"), null);
        floatView = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(context, "sj_float_view"));
        iconView = (ImageView) view.findViewById(ResourceUtils.getIdRes(context, "sj_float_view_icon_imageView"));
        redPointView = (ImageView) view.findViewById(ResourceUtils.getIdRes(context, "sj_float_menu_red_piont_0"));
        tipsView = (ImageView) view.findViewById(ResourceUtils.getIdRes(context, "iv_tips"));

        updateRedPoint(redPointVisible);

        alignViews(alignRight);

        // onTouch always returns false, so the click listener still runs after each gesture.
        view.setOnTouchListener(this);
        view.setOnClickListener(new FloatClickListener(this));

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return view;
    }

    private void init(Context context, boolean showRedPoint, boolean enableTips) {
        this.context = context;
        this.redPointVisible = showRedPoint;
        this.tipsEnabled = enableTips;

        // "window" is the value of Context.WINDOW_SERVICE.
        windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        layoutParams = new WindowManager.LayoutParams();
        // Chooses the window type by API level: the overlay type on 26 and up, the phone type on
        // 25, the toast type on 19 to 24 unless the manufacturer string matches one brand (then
        // the phone type), and the phone type below 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                if ("Xiaomi".equals(android.os.Build.MANUFACTURER)) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            }

        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input stays with the app underneath while the overlay still
        // receives touches.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Height is read again from the display and replaces the metrics value; the start y is
        // half of it, e.g. 960 on a 1920-pixel-high screen.
        screenHeight = windowManager.getDefaultDisplay().getHeight(); // 手机高
        layoutParams.x = 0;
        layoutParams.y = screenHeight / 2;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        addView(createView(context)); // 悬浮窗UI

        // 添加至窗口系统
        try {
            // addView can throw without overlay permission; the failure is reported and setup
            // continues with a view that is not in the window.
            windowManager.addView(this, layoutParams);
        } catch (Exception e) {
            ErrorReporter.report("7.1.1版本，权限不足 " + e);
        }

        timer = new Timer();
        scheduleAutoHide();

        // 气泡提示
        showTips();
    }

    /**
     * 打开用户中心并统计浮点打开
     */
    public static void statOpenFloat(String page) {
        // Goes through the FloatManager singleton, whose context must already be set.
        FloatManager.getInstance().openUserCenter(page); // 打开用户中心
        PVStatistics.getInstance().push("get_float_open"); // 统计
    }

    /**
     * 切换左右位置及对齐
     */
    void alignViews(boolean alignRight) {
        // Puts the container and icon on the chosen side and the red dot on the opposite side; on
        // the right edge, for example, the icon hugs the right and the dot sits at its left.
        // Margins are reset in both cases.
        if (alignRight) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) floatView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.gravity = Gravity.RIGHT;
            floatView.setLayoutParams(layoutParams);

            layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            iconView.setLayoutParams(layoutParams);

            layoutParams = (FrameLayout.LayoutParams) redPointView.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            redPointView.setLayoutParams(layoutParams);

        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) floatView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.gravity = Gravity.LEFT;
            floatView.setLayoutParams(layoutParams);

            layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            iconView.setLayoutParams(layoutParams);

            layoutParams = (FrameLayout.LayoutParams) redPointView.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            redPointView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置是否显示红点
     *
     * @param visible 真为显示
     */
    private void updateRedPoint(boolean visible) {
        Logger.logInfo("hideRedPoint " + visible);

        // GONE rather than INVISIBLE, so a hidden dot takes no layout space; the visibility checks
        // skip calls that would change nothing.
        if (visible) {
            if (redPointView.getVisibility() != View.VISIBLE) redPointView.setVisibility(View.VISIBLE);
        } else {
            if (redPointView.getVisibility() != View.GONE) redPointView.setVisibility(View.GONE);
        }
    }

    /**
     * 安排收缩
     */
    private void scheduleAutoHide() {
        // Replaces any pending task with a fresh FloatTimerTask, because a cancelled TimerTask
        // cannot be scheduled again; the new one runs after 4000 ms and then every 2000 ms on the
        // Timer's thread.
        timerRunning = true;
        if (timerTask != null) {
            try {
                timerTask.cancel();
                timerTask = null;
            } catch (Exception e) {
            }
        }
        timerTask = new FloatTimerTask(this);
        if (timerRunning) timer.schedule(timerTask, 4000, 2000);
    }


    /**
     * Cancels only the task; the Timer thread stays alive for later scheduling.
     */
    private void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * removeView throws if the view was never attached, for example when addView failed in init;
     * that is caught and logged.
     */
    private void removeFromWindow() {
        try {
            windowManager.removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示提示气泡
     */
    public void showTips() {
        Logger.logDebug("showTips---------------->");
        // Does nothing unless tips are enabled. The bubble image matches the current edge, and its
        // margin toward that edge is the sj_float_0 dimension, or half of it in small-icon mode
        // (e.g. 48 px becomes 24 px).
        if (tipsEnabled) {
            tipsView.setVisibility(View.VISIBLE);
            if (alignRight) {
                tipsView.setImageResource(ResourceUtils.getDrawableRes(context, "sj_tips_right"));
                if (smallIcon) {
                    // 切成小图
                    ((MarginLayoutParams) tipsView.getLayoutParams()).rightMargin =
                            getResources().getDimensionPixelSize(ResourceUtils.getDimenRes(context, "sj_float_0")) / 2;
                } else {
                    // 原图
                    ((MarginLayoutParams) tipsView.getLayoutParams()).rightMargin =
                            getResources().getDimensionPixelSize(ResourceUtils.getDimenRes(context, "sj_float_0"));
                }
                tipsView.requestLayout();
            } else {
                tipsView.setImageResource(ResourceUtils.getDrawableRes(context, "sj_tips_left"));
                if (smallIcon) {
                    ((MarginLayoutParams) tipsView.getLayoutParams()).leftMargin =
                            getResources().getDimensionPixelSize(ResourceUtils.getDimenRes(context, "sj_float_0")) / 2;
                } else {
                    ((MarginLayoutParams) tipsView.getLayoutParams()).leftMargin =
                            getResources().getDimensionPixelSize(ResourceUtils.getDimenRes(context, "sj_float_0"));
                }
                tipsView.requestLayout();
            }
            // FloatUpdateRunnable runs 2000 ms later on the UI thread through the tips view's
            // handler.
            tipsView.postDelayed(new FloatUpdateRunnable(this), 2000);
        }
    }

    /**
     * Only the red dot is applied now; the new tips flag takes effect on the next showTips.
     */
    public void setRedPointAndTips(boolean showRedPoint, boolean enableTips) {
        this.redPointVisible = showRedPoint;
        this.tipsEnabled = enableTips;
        updateRedPoint(showRedPoint);
    }

    /**
     * 渐变透明
     */
    public void fadeOutTips() {
        // Fades the bubble from opaque to clear over 500 ms; the animation alone does not change
        // the view's visibility, so FloatAnimationListener receives its callbacks.
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(500);
        aa.setAnimationListener(new FloatAnimationListener(this));
        tipsView.startAnimation(aa);
    }

    /**
     * 设置图标为指定资源名称
     *
     * @param resourceName 指定资源名称
     */
    void setIconImage(String resourceName) {
        // Null or empty names are ignored. The logo makes the icon square from its height and
        // clears smallIcon, while any other name divides the current width by 2.6 and sets
        // smallIcon.
        if (!TextUtils.isEmpty(resourceName)) {
            if ("sj_image_float_logo".equals(resourceName)) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
                layoutParams.width = layoutParams.height; // logo图显示全
                smallIcon = false;
            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
                // For example, a width of 130 px becomes 50 px; only a later logo call widens it
                // again.
                layoutParams.width = (int) (layoutParams.width / 2.6f);
                smallIcon = true;
            }

            // The right-edge image is the left-edge drawable mirrored: x is scaled by -1 and then
            // shifted by the width, so a pixel at x 0 lands at x = width and the result stays
            // inside the bitmap.
            if ("sj_image_float_right".equals(resourceName)) {
                if (mirrorBitmap == null) {
                    Bitmap source = BitmapFactory.decodeResource(getResources(),
                            ResourceUtils.getDrawableRes(context, "sj_image_float_left"));
                    mirrorBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
                    Canvas canvas = new Canvas(mirrorBitmap);
                    Paint paint = new Paint();
                    Matrix matrix = new Matrix();
                    matrix.setScale(-1f, 1f);
                    matrix.postTranslate(source.getWidth(), 0);
                    canvas.drawBitmap(source, matrix, paint);

                    // Once drawn, the source is recycled, since only the mirrored copy is kept.
                    if (source != null && !source.isRecycled()) {
                        source.recycle();
                    }
                }
                iconView.setImageBitmap(mirrorBitmap);
            } else {
                iconView.setImageResource(ResourceUtils.getDrawableRes(context, resourceName));
            }
        }
    }


    /**
     * 隐藏悬浮窗
     */
    public void hideFloat() {
        // Hides the view, posts message 100 to the handler and cancels the pending task; the Timer
        // itself stays usable for showFloat.
        this.setVisibility(View.GONE);

        Message message = handler.obtainMessage();
        message.what = hideMessageWhat;
        handler.sendMessage(message);

        cancelTimer();
    }

    public void showFloat() {
        // Acts only when the view is not already visible, so repeated calls do not replay the tips
        // or reset the icon.
        if (getVisibility() != View.VISIBLE) {
            this.setVisibility(View.VISIBLE);

            if (firstShow) {
                setIconImage("sj_image_float_logo");
                floatView.setAlpha(1.0f);
                floatView.invalidate();

                scheduleAutoHide();
                firstShow = false;
            }

            updateRedPoint(redPointVisible);

            // 气泡提示
            showTips();
        }
    }

    /**
     * 销毁窗口，移除图标
     */
    public void destroy() {
        // hideFloat runs first so the task is cancelled before the view leaves the window;
        // removing messages afterwards drops its hide message if that is still queued.
        hideFloat();
        removeFromWindow();
        cancelTimer();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        try {
            handler.removeMessages(hideMessageWhat);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Screen size is re-read, a right-edge view moves to the new width, and a left-edge view
        // keeps its x. y is kept in both orientations, e.g. 900 stays 900 after rotating even if
        // the new height is smaller.
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        int oldX = layoutParams.x;
        int oldY = layoutParams.y;

        int orientation = newConfig.orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (alignRight) {
                    layoutParams.x = screenWidth;
                    layoutParams.y = oldY;
                } else {
                    layoutParams.x = oldX;
                    layoutParams.y = oldY;
                }
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                if (alignRight) {
                    layoutParams.x = screenWidth;
                    layoutParams.y = oldY;
                } else {
                    layoutParams.x = oldX;
                    layoutParams.y = oldY;
                }
                break;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch stops the auto-hide task, and only release or cancel schedules it again.
        cancelTimer();

        int action = event.getAction();
        float x;
        float y;
        // Raw coordinates are screen positions, unlike getX/getY, which are relative to the view.
        int rowX = (int) event.getRawX();
        int rowY = (int) event.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                // Pressing restores the full logo and full opacity, so a shrunk or faded icon is
                // fully shown while touched.
                setIconImage("sj_image_float_logo"); // 切成logo图
                floatView.setAlpha(1f);
                floatView.invalidate();
                dragged = false;
                break;

            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                y = event.getY();
                // 移动超过3像素才视为拖动
                if (Math.abs(touchDownX - x) > 3 || Math.abs(touchDownY - y) > 3) {
                    dragged = true;
                    // For example, raw 500, 800 with a down offset of 20, 30 puts the window at
                    // 480, 770.
                    layoutParams.x = (int) (rowX - touchDownX); // 重新视图
                    layoutParams.y = (int) (rowY - touchDownY);
                    windowManager.updateViewLayout(this, layoutParams);
                }
                break;

            case MotionEvent.ACTION_UP:
                //fall through
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearer edge: with a width of 1080, x 540 or more moves to 1080 and
                // aligns right, and anything less moves to 0 and aligns left.
                if (layoutParams.x >= screenWidth / 2) {
                    layoutParams.x = screenWidth;
                    alignRight = true;
                } else if (layoutParams.x < screenWidth / 2) {
                    alignRight = false;
                    layoutParams.x = 0;
                }

                setIconImage("sj_image_float_logo"); // 切成logo图
                alignViews(alignRight);
                scheduleAutoHide();

                windowManager.updateViewLayout(this, layoutParams);

                // The offsets are cleared so the next gesture starts from its own ACTION_DOWN
                // values.
                touchDownX = 0;
                touchDownY = 0;
                break;
        }
        return false;
    }
}
