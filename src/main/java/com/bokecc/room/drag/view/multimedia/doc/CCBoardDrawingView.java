/*
 * Hosts one of two drawing surfaces inside a FrameLayout: a CCCoursewareView when coursewareMode
 * is true, or a whiteboard CCDocPaintView otherwise. setMode creates the chosen child, and almost
 * every other method forwards to whichever child the current mode selects. Stroke color, width,
 * text size and paint tool are kept in fields and pushed to the active child by applyPaintState.
 * Taps on either child reach the registered BoardClickListener. Each public method first asks
 * PatchProxy whether it handled the call, and returns at once if so.
 */
package com.bokecc.room.drag.view.multimedia.doc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bokecc.ccdocview.CCDocPaintView;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.view.drawboard.CCCoursewareView;
import com.bokecc.room.drag.view.drawboard.listener.CoursewareClickListener;
import com.bokecc.sskt.base.CCAtlasClient;

import org.json.JSONArray;

public class CCBoardDrawingView extends FrameLayout {
    private static final String TAG = "CCBoardDrawingView";
    // Hot-patch hook consulted by PatchProxy before each method body runs
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Defaults to true, so calls made before setMode target coursewareView. applyPaintState
     * and findViewAtTime dereference the active child without a null check, so setMode
     * must run before them.
     */
    private boolean coursewareMode = true;
    private CCCoursewareView coursewareView;
    private CCDocPaintView paintView;
    /**
     * Stays at the int default of 0 until resetDefaults sets it to 1; setAllDocPaintTool does not
     * write it.
     */
    private int paintTool;
    /**
     * Pushed to the active child by applyPaintState and, in courseware mode, by setMode; setColor
     * does not update it.
     */
    private String strokeColor = "#FF000F";
    private float strokeWidth = 6.0f;
    private int textSize = 32;
    private BoardClickListener boardListener;

    public CCBoardDrawingView(Context context) {
        super(context);
        init(context);
    }

    public CCBoardDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CCBoardDrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    /**
     * A null listener is allowed; both inner click listeners check for null before forwarding.
     */
    public void setBoardDrawingListener(BoardClickListener listener) {
        this.boardListener = listener;
    }

    public void setAuthTeacher(boolean isTeacher) {}

    public void setStrokeWidth(float width) {
        if (PatchProxy.proxy(new Object[]{new Float(width)}, this, changeQuickRedirect, false, 3034, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike setTextSize, the width is not stored in strokeWidth, so a later applyPaintState
        // pushes the stored value back over it.
        if (this.coursewareMode) {
            if (this.coursewareView != null) {
                this.coursewareView.setStrokeWidth(width);
            }
        } else if (this.paintView != null) {
            this.paintView.setStrokeWidth(width);
        }
    }

    public void setColor(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 3035, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The color is not stored in strokeColor, so a later applyPaintState replaces it with the
        // stored color.
        if (this.coursewareMode) {
            if (this.coursewareView != null) {
                this.coursewareView.setColor(color);
            }
        } else if (this.paintView != null) {
            this.paintView.setColor(color);
        }
    }

    public void applyPaintState(boolean isApplyOnLayout) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isApplyOnLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3040, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // In courseware mode the style is pushed whether the flag is true or false, and the flag
        // is passed as both setPaintEnabled arguments.
        if (this.coursewareMode) {
            this.coursewareView.setPaintEnabled(isApplyOnLayout, isApplyOnLayout);
            this.coursewareView.setColor(this.strokeColor);
            this.coursewareView.setStrokeWidth(this.strokeWidth);
            this.coursewareView.setTextSize(this.textSize);
        } else if (this.paintView != null) {
            // On the paint view, true pushes the stored style and paintTool and sets
            // setNoInterceptor(true); false only sets setNoInterceptor(false) and leaves the style
            // as it was.
            if (isApplyOnLayout) {
                this.paintView.setColor(this.strokeColor);
                this.paintView.setStrokeWidth(this.strokeWidth);
                this.paintView.setTextSize(this.textSize);
                this.paintView.setNoInterceptor(true);
                this.paintView.setCurrentPaintTool(this.paintTool);
            } else {
                this.paintView.setNoInterceptor(false);
            }
        }
    }

    public void setMode(boolean coursewareMode, int cWidth, int cHeight) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(coursewareMode ? (byte) 1 : (byte) 0), new Integer(cWidth), new Integer(cHeight)}, this, changeQuickRedirect, false, 3031, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The mode is recorded before the child is built, so every forwarding method checks this
        // flag first; each call adds a new child view with addView.
        this.coursewareMode = coursewareMode;
        if (coursewareMode) {
            this.coursewareView = new CCCoursewareView(this.context);
            this.coursewareView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(this.coursewareView);
            // Only the courseware child gets the stored strokeColor here; its taps go through
            // CoursewareTapListener.
            this.coursewareView.setVisibility(VISIBLE);
            this.coursewareView.setColor(this.strokeColor);
            this.coursewareView.setTextClickListener(new CoursewareTapListener());
            return;
        }
        this.paintView = new CCDocPaintView(this.context);
        this.paintView.setWhiteBoard(true);
        this.paintView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(this.paintView);
        Tools.logw(TAG, "非互动课件 mode :");
        // The whiteboard frame is sized from cWidth and cHeight; setFrameSize later resizes it the
        // same way.
        this.paintView.setDocFrame(cWidth, cHeight, 2);
        this.paintView.setNeedPageChange(false);
        // A color int of 0 is fully transparent, so content beneath this view shows through the
        // whiteboard.
        this.paintView.setBackgroundColor(0);
        // The paint view starts with this fixed color rather than strokeColor until
        // applyPaintState(true) pushes the stored color.
        this.paintView.setColor("#ff0000");
        this.paintView.setTextClickListener(new PaintViewClickListener());
    }

    public void resetDefaults() {
        // Only the fields are reset; nothing reaches a child view until applyPaintState runs.
        this.paintTool = 1;
        this.strokeColor = "#FF000F";
        this.strokeWidth = 6.0f;
        this.textSize = 32;
    }

    public void setTextSize(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 3036, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The size is stored before it is forwarded, so it survives into the next applyPaintState
        // even when no child exists yet.
        this.textSize = size;
        if (this.coursewareMode) {
            if (this.coursewareView != null) {
                this.coursewareView.setTextSize(size);
            }
        } else if (this.paintView != null) {
            this.paintView.setTextSize(size);
        }
    }

    /**
     * Acts only on the courseware view's current selection. It runs in either mode and does
     * nothing when coursewareView is null.
     */
    public void undoLast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.coursewareView != null && this.coursewareView.hasSelection()) {
            this.coursewareView.deleteSelected();
        }
    }

    public void reset() {
        // Does nothing in whiteboard mode, so the paint view is never reset here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3032, new Class[0], Void.TYPE).isSupported || !this.coursewareMode) {
            return;
        }
        if (this.coursewareView != null) {
            this.coursewareView.reset();
        }
    }

    public void releaseViews() {
        // Does nothing in whiteboard mode; in courseware mode it releases the courseware child.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3033, new Class[0], Void.TYPE).isSupported || !this.coursewareMode) {
            return;
        }
        if (this.coursewareView != null) {
            this.coursewareView.release();
            // Clears the courseware listener on the shared CCAtlasClient instance, so it no longer
            // holds a listener after this view is released.
            CCAtlasClient.getInstance().setCoursewareListener(null);
        }
    }

    public void onPageChange(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 3037, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Checks only that paintView exists, not the mode, so page changes reach a paint view
        // whenever one has been created.
        if (this.paintView != null) {
            this.paintView.receivePageChangeEvent(path);
        }
    }

    public void onDrawEvent(String json) {
        // Draw events are dropped in courseware mode, even if a paint view exists.
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3038, new Class[]{String.class}, Void.TYPE).isSupported || this.coursewareMode) {
            return;
        }
        if (this.paintView != null) {
            this.paintView.receiveDrawEvent(json);
        }
    }

    public void sendText(String address, int x, int y) {
        if (PatchProxy.proxy(new Object[]{address, new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 3039, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Forwarded as an image at (x, y) to the courseware child only; in whiteboard mode the
        // call has no effect.
        if (this.coursewareMode) {
            if (this.coursewareView != null) {
                this.coursewareView.addImage(address, x, y);
            }
        }
    }

    public void loadHistory(JSONArray history) {
        if (PatchProxy.proxy(new Object[]{history}, this, changeQuickRedirect, false, 3041, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // History goes only to the paint view; nothing happens when only the courseware child
        // exists.
        if (this.paintView != null) {
            this.paintView.loadHistoryDrawData(history);
        }
    }

    public void clearDrawing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.coursewareMode) {
            if (this.coursewareView != null) {
                // The courseware child is cleared with the argument false, while the paint view
                // clears its paint data.
                this.coursewareView.clearAll(false);
            }
        } else if (this.paintView != null) {
            this.paintView.clearPaintData();
        }
    }

    public Object findViewAtTime(long timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, false, 3042, new Class[]{Long.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else if (this.coursewareMode && timestamp <= this.coursewareView.getLastClickTime()) {
            return this.coursewareView;
        } else {
            // Reached in courseware mode only when the timestamp is after the last click, which
            // returns null; in whiteboard mode paintView is read without a null check.
            if (this.coursewareMode || timestamp > this.paintView.getLastClickTime()) {
                return null;
            }
            return this.paintView;
        }
    }

    public void setFrameSize(int pageWidth, int pageHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageWidth), new Integer(pageHeight)}, this, changeQuickRedirect, false, 3045, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.coursewareMode) {
            if (this.coursewareView != null) {
                this.coursewareView.resizeViews(pageWidth, pageHeight);
            }
        } else if (this.paintView != null) {
            this.paintView.setDocFrame(pageWidth, pageHeight, 2);
        }
    }

    public void setAllDocPaintTool(int tool) {
        if (PatchProxy.proxy(new Object[]{new Integer(tool)}, this, changeQuickRedirect, false, 3046, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.coursewareMode) {
            if (this.coursewareView != null) {
                this.coursewareView.setCurrentPaintTool(tool);
            }
        } else if (this.paintView != null) {
            this.paintView.setCurrentPaintTool(tool);
        }
    }

    public void setAllDocPPTTriggerTool(CCDocPaintView.StudentPermissonType permission) {
        if (PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 3043, new Class[]{CCDocPaintView.StudentPermissonType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.coursewareMode) {
            // In courseware mode only the TIGGER permission has an effect, and it sets paint tool
            // 0; every other permission is ignored.
            if (this.coursewareView != null && permission == CCDocPaintView.StudentPermissonType.TIGGER) {
                this.coursewareView.setCurrentPaintTool(0);
            }
        } else if (this.paintView != null) {
            // In whiteboard mode any permission is passed to the paint view unchanged.
            this.paintView.setStudentPermisson(permission);
        }
    }

    /**
     * Receives taps from whichever child setMode created, whichever mode is active.
     */
    public interface BoardClickListener {
        void onBoardClick();
    }

    /**
     * Forwards courseware taps to boardListener; taps are dropped while no listener is set.
     */
    private class CoursewareTapListener implements CoursewareClickListener {
        public ChangeQuickRedirect changeQuickRedirect;

        private CoursewareTapListener() {
        }

        @Override
        public void onClick() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3048, new Class[0], Void.TYPE).isSupported && CCBoardDrawingView.this.boardListener != null) {
                CCBoardDrawingView.this.boardListener.onBoardClick();
            }
        }
    }

    /**
     * Forwards paint-view taps to boardListener, the same way CoursewareTapListener does for the
     * courseware child.
     */
    private class PaintViewClickListener implements CCDocPaintView.TextClickListener {
        public ChangeQuickRedirect changeQuickRedirect;

        private PaintViewClickListener() {
        }

        @Override
        public void onClick() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3049, new Class[0], Void.TYPE).isSupported && CCBoardDrawingView.this.boardListener != null) {
                CCBoardDrawingView.this.boardListener.onBoardClick();
            }
        }
    }
}
