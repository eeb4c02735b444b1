/*
 * A drawing layer that turns touch input into whiteboard strokes, shapes and text-tap events, and
 * reports each finished item as a JSON description. onTouchEvent hands touches to dispatchTouch,
 * which copies them into DocMotionEvent messages for a lazily started background HandlerThread. On
 * that thread, handleMotion and updateBounds build the live Path, a JSON list of path commands and
 * a bounding box. finishStroke then posts to the UI thread to clear the path and give the JSON to
 * the DrawCompleteListener. The Path is shared between that thread and onDraw, so every access to
 * it locks on the Path itself.
 */
package com.bokecc.room.drag.view.drawboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.ccdocview.utils.TextDrawUtils;
import com.bokecc.sskt.base.CCAtlasClient;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CCDrawView extends View {
    private static final String TAG = "CCDrawView";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Internal tool codes; they are written into the "mode" field of each JSON item, and
     * setCurrentPaintTool maps the caller's tool numbers onto them.
     */
    private static final int MODE_PEN = 2;
    private static final int MODE_TEXT = 5;
    private static final int MODE_HIGHLIGHT = 13;
    private static final int MODE_SHAPE = 11;
    /**
     * Created together with mHandlerThread on the first collected touch, so every DocMotionEvent
     * is handled in order on one background thread.
     */
    private Handler handler;
    private HandlerThread mHandlerThread;

    private Paint paint;
    private Path path;
    private float lastX;
    private float lastY;
    /**
     * Base stroke width in pixels; the highlighter uses three times this value, so 6 becomes 18.
     */
    private float strokeWidth = 6;
    /**
     * True from ACTION_DOWN until finishStroke runs, so move and up events seen after a stroke has
     * ended are ignored.
     */
    private boolean drawing;
    private int paintTool = MODE_PEN;
    private Context context;
    /**
     * Path commands for the current stroke, each an array such as ["M", x, y], ["Q", cx, cy, x, y]
     * or ["L", x, y]. A new list is made on every ACTION_DOWN.
     */
    private JSONArray pathArray;
    /**
     * Latest finger position in shape mode; onDraw draws a straight line from (startX, startY) to
     * this point.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Integer bounding box of the current stroke in view pixels. It starts as a 1x1 box at the
     * press point and grows with later events.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;
    /**
     * Font size relative to designWidth; addText scales it to the real view width.
     */
    private int textSize = 32;
    private String defaultColor = "#78a7f5";
    /**
     * Stored as #RRGGBB or #AARRGGBB; applyPaintStyle rewrites the alpha part to match the current
     * tool.
     */
    private String color = defaultColor;
    private int canvasHeight;
    private TextClickListener textClickListener;
    private DrawCompleteListener drawCompleteListener;
    /**
     * Reference width that textSize is scaled from, so text keeps the same share of the board at
     * any view width.
     */
    private final float designWidth = 600f;
    private long downTime;
    /**
     * When false, touches are not collected and the live path is cleared instead.
     */
    private boolean canCollection;
    /**
     * Wall-clock time of the most recent touch event this view received, whether or not it was
     * collected.
     */
    private long lastClickTime;

    public long getLastClickTime() {
        return lastClickTime;
    }

    public CCDrawView(Context context) {
        super(context);
        init(context);
    }

    public CCDrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public CCDrawView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * Wraps text into lines no wider than maxLineWidth and returns {width, height}, where height
     * is lineCount * lineHeight. For example, with maxLineWidth 100 and lineHeight 20, "ab\ncd"
     * where both lines fit gives lineCount 2 and {widest line, 40}. If any line has to be wrapped,
     * the width becomes maxLineWidth.
     */
    public static int[] wrapTextSize(String str, Paint paint, int maxLineWidth, int lineHeight){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, paint, new Integer(maxLineWidth), new Integer(lineHeight)}, null, changeQuickRedirect, true, 1830, new Class[]{String.class, Paint.class, Integer.TYPE, Integer.TYPE}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        int[] res = new int[2];
        String[] split = str.replaceAll("\r", "").split("\n");
        StringBuilder finalYStr = new StringBuilder();
        int currentWidth = 0;
        int finalWidth = 0;
        int lineCount = 0;
        // Lines are measured one at a time after "\r" is removed, so each newline in the input
        // starts at least one new output line.
        for (String string : split) {
            int measureText = (int)paint.measureText(string);
            if (measureText <= maxLineWidth) {
                if (measureText > finalWidth) {
                    finalWidth = measureText;
                }
                finalYStr.append(string);
                lineCount++;
                finalYStr.append("\n");
                currentWidth = 0;
                continue;
            }
            int length= string.length();
            float measureWidth = 0;
            // A line that is too wide is broken one character at a time. When the running width
            // passes maxLineWidth, a new line starts with that character, and its width starts
            // again from that character alone.
            for (int i = currentWidth; i < length; i++) {
                char c = string.charAt(i);
                float measureTextSingle = paint.measureText(String.valueOf(c));
                measureWidth = measureWidth + measureTextSingle;
                if (measureWidth <= maxLineWidth) {
                    finalYStr.append(c);
                    continue;
                }
                lineCount++;
                finalYStr.append("\n");
                finalYStr.append(c);
                measureWidth = measureTextSingle;
            }
            finalWidth = maxLineWidth;
            lineCount++;
            finalYStr.append("\n");
            currentWidth = 0;
        }
        // A newline is appended after every line, so the last one is removed unless the input
        // itself ended with a newline.
        if (!str.endsWith("\n")) {
            finalYStr.deleteCharAt(finalYStr.length()-1);
        }

        Tools.loge(TAG, "lineCount：" + lineCount);
        res[0] = finalWidth;
        res[1] = lineCount * lineHeight;
        return res;
    }

    /**
     * Returns the height of the text's tight pixel bounds, which depends on the glyphs in str and
     * not only on the font size.
     */
    private static int measureLineHeight(Paint paint, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paint, str}, null, changeQuickRedirect, true, 1831, new Class[]{Paint.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        Tools.loge(TAG, "行高：" + rect.height());
        return rect.height();
    }

    /**
     * Runs on the handler thread for ACTION_UP or ACTION_CANCEL. It ends the stroke, appends a
     * final "L" point, and builds the JSON item for the stroke. Setting drawing to false first
     * makes a second up or cancel event a no-op.
     */
    private void finishStroke(float x2, float y2) {
        if (PatchProxy.proxy(new Object[]{new Float(x2), new Float(y2)}, this, changeQuickRedirect, false, 1822, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported){
            return;
        }
        if (!drawing){
            return;
        }
        drawing  = false;
        // Clearing startX stops onDraw from redrawing the rubber-band line. A shape still goes on
        // to record its "L" end point, so its path is the "M" start point followed by that line.
        if (paintTool == MODE_SHAPE) {
            startX = -1;
        }else if (paintTool == MODE_TEXT) {
            // A text press counts as a tap only if the finger stayed within the system touch slop
            // on both axes and was released within 300 ms. The listener is then called on the UI
            // thread with the box's top-left corner; no JSON is produced in text mode.
            final int diffX = ViewConfiguration.get(context).getScaledTouchSlop();
            boolean isClick = Math.abs(x2 - lastX) <= diffX && Math.abs(y2 - lastY) <= diffX;
            if (isClick && SystemClock.uptimeMillis() - downTime < 300) {
                post(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1833, new Class[0], Void.TYPE).isSupported){
                            return;
                        }
                        if (textClickListener != null) {
                            textClickListener.onTextClick(left, top);
                        }
                    }
                });
            }
            return;
        }
        // 生成path数组
        JSONArray param = new JSONArray();
        // Every y value sent out has getTopOffset added, while the on-screen Path keeps raw view
        // coordinates. drawCompleteListener must therefore be set before the first stroke, because
        // it is read here directly.
        param.put("L");
        try {
            param.put(x2);
            param.put(y2 + drawCompleteListener.getTopOffset());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pathArray.put(param);

        try {
            final JSONObject param1 = new JSONObject();
            param1.put("mode", paintTool);
            // The id is the user id in the pusher joined to the current millisecond time.
            param1.put("pathId", CCAtlasClient.getInstance().getUserIdInPusher() + "_" + System.currentTimeMillis());
            param1.put("angle", 0);// 旋转角度
            param1.put("left", left);
            param1.put("top", top + drawCompleteListener.getTopOffset());
            param1.put("stroke", color);
            // Highlighter strokes report three times the base width, which matches the width
            // applyPaintStyle gives the paint.
            float width = paintTool == MODE_HIGHLIGHT ? strokeWidth * 3 : strokeWidth;
            param1.put("strokeWidth", width);
            param1.put("strokeLineCap", "round");
            param1.put("strokeLineJoin", "round");
            int w = right - left;
            int h = bottom - top;
            // The box is made at least as wide and tall as the stroke, so a single dot with width
            // 6 reports 6x6 and not 1x1.
            w = (w < width) ? (int) width : w;
            h = (h < width) ? (int) width : h;
            param1.put("width", w);
            param1.put("height", h);

            param1.put("addCanvasW", getWidth());
            param1.put("addCanvasH", getHeight());
            param1.put("canvasW", getWidth());
            param1.put("canvasH", getHeight());
            param1.put("scaleX", 1);
            param1.put("scaleY", 1);
            param1.put("flipX", false);
            param1.put("flipY", false);
            JSONObject centerPoint = new JSONObject();
            // Addition binds tighter than the shift, so this is (left + right) / 2. For example,
            // left 100 and right 300 give 200.
            centerPoint.put("centerX", left + right >> 1);
            centerPoint.put("centerY", (top + bottom >> 1) + drawCompleteListener.getTopOffset());
            param1.put("centerPoint", centerPoint);
            param1.put("addCenterX", left + right >> 1);
            param1.put("addCenterY", (top + bottom >> 1) + drawCompleteListener.getTopOffset());
            param1.put("path", pathArray);
            Tools.loge(TAG, "handleDrawEnd width :" + (right - left) + ", height:" + (bottom - top));
            // Clearing the path, invalidating and calling the listener all touch the view, so they
            // are posted to the UI thread instead of being run on the handler thread.
            post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1834, new Class[0], Void.TYPE).isSupported){
                        return;
                    }
                    if (path != null) {
                        synchronized (path) {
                            path.reset();
                        }
                    }
                    invalidate();
                    if(drawCompleteListener != null){
                        drawCompleteListener.onDrawComplete(param1);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchTouch(MotionEvent motionEvent) {
        if (PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 1820, new Class[]{MotionEvent.class}, Void.TYPE).isSupported){
            return;
        }
        // Computed only for the log line below.
        int pointerId = motionEvent.getActionIndex();
        // A move with a second finger down becomes UP, which ends the
        // stroke. This mutates the caller's event.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && motionEvent.getPointerCount() > 1) {
            motionEvent.setAction(MotionEvent.ACTION_UP);
        }
        Tools.loge(TAG, "event.getPointerCount()===" + motionEvent.getPointerCount() + ",current index" + pointerId);
            // The background thread and its handler are started lazily on the first collected
            // touch; releaseHandler stops them.
            if (mHandlerThread == null) {
                mHandlerThread = new HandlerThread("handlerThread");
                mHandlerThread.start();
                handler = new Handler(mHandlerThread.getLooper(), new TouchMessageCallback());
            }
            Message msg = Message.obtain();
            msg.what = 0;
            // Only action, x and y are copied, so the background thread never reads the
            // framework's MotionEvent after this method returns.
            msg.obj = new DocMotionEvent(motionEvent.getAction(), motionEvent.getX(), motionEvent.getY());
            handler.sendMessage(msg);
        }

        /**
         * Passes each queued DocMotionEvent to handleMotion and always reports the message as
         * handled.
         */
        private class TouchMessageCallback implements Handler.Callback {
            public ChangeQuickRedirect changeQuickRedirect;
            private long downTime;

            public boolean handleMessage(Message message) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1836, new Class[]{Message.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                DocMotionEvent event = (DocMotionEvent) message.obj;
                handleMotion(event);
                return true;
            }
        }

    /**
     * Handles one touch snapshot on the handler thread. updateBounds runs first, so the bounding
     * box already includes this point when finishStroke builds the JSON on up.
     */
    private void handleMotion(DocMotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1821, new Class[]{DocMotionEvent.class}, Void.TYPE).isSupported){
            return;
        }
        float x2 = event.getX();
        float y2 = event.getY();
        int canvasHeight = getHeight();
        int canvasWidth = getWidth();
        updateBounds(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Each press starts a new command list and records the press point as the start
                // for a shape and the last point for a curve.
                pathArray = new JSONArray();
                drawing = true;
                startX = x2;
                startY = y2;
                lastX = x2;
                lastY = y2;
                // Text mode only records the press time for tap detection in finishStroke and adds
                // nothing to the path.
                if (paintTool == MODE_TEXT) {
                    downTime = SystemClock.uptimeMillis();
                    drawing = true;
                    return;
                }
                // The lock is needed because onDraw reads the same Path on the UI thread.
                synchronized (path) {
                    path.reset();
                    path.moveTo(x2, y2);
                }
                // 生成path数组
                JSONArray param = new JSONArray();
                param.put("M");
                try {
                    param.put(x2);
                    param.put(y2 + drawCompleteListener.getTopOffset());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pathArray.put(param);
                break;

            case MotionEvent.ACTION_MOVE:
                if (paintTool == MODE_TEXT) {
                    return;
                }
                if (!drawing) {
                    break;
                }
                // Q,x0,y0,x1,y1
                JSONArray param2 = new JSONArray();
                // Pen and highlighter strokes are smoothed. The previous point becomes the control
                // point and the midpoint becomes the end. For example, last (10,20) and now
                // (30,40) give ["Q", 10, 20+offset, 20, 30+offset].
                if (paintTool == MODE_PEN || paintTool == MODE_HIGHLIGHT) {
                    param2.put("Q");
                    try {
                        param2.put(lastX);
                        param2.put(lastY + drawCompleteListener.getTopOffset());
                        float x =  (x2 + lastX) / 2;
                        float y =  (y2 + lastY) / 2;
                        param2.put(x);
                        param2.put(y + drawCompleteListener.getTopOffset());
                        synchronized (path) {
                            path.quadTo(lastX, lastY, x, y);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    lastX = x2;
                    lastY = y2;
                    pathArray.put(param2);
                } else if (paintTool == MODE_SHAPE) {
                    lastTouchX = x2;
                    lastTouchY = y2;
                }
                // This runs on the handler thread, so the redraw must be requested with
                // postInvalidate and not invalidate.
                postInvalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
            // Cancel is handled like up, so an interrupted gesture still produces a finished item.
            case MotionEvent.ACTION_UP:
                finishStroke(x2, y2);
            default:
                break;
        }
    }

    /**
     * Keeps left/top/right/bottom as the integer box around the press point and later points. It
     * needs the drawing flag from the previous event, which is why handleMotion calls it before
     * its own switch.
     */
    private void updateBounds(DocMotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1823, new Class[]{DocMotionEvent.class}, Void.TYPE).isSupported){
            return;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // On a press the box starts as a 1x1 square at the touch point, and canvasHeight
            // records the current view height for addText.
            case MotionEvent.ACTION_DOWN:
                int w = 1;
                int h = 1;
                left = (int) event.getX();
                canvasHeight = getHeight();
                top = (int) event.getY();
                right = left + w;
                bottom = top + h;
                break;

                case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                if (!drawing) {
                    break;
                }
                // Shapes skip their intermediate moves, so the box covers only the start point and
                // the point where the finger lifts.
                if (paintTool == MODE_SHAPE) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        return;
                    }
                }
                int nowX = (int) event.getX();
                int nowY = (int) event.getY();
                // Each axis widens at most one side per point. This is enough because a point
                // cannot lie both left of left and right of right.
                if (nowX < left) {
                    left = nowX;
                } else if (nowX > right) {
                    right = nowX;
                }
                if (nowY < top) {
                    top = nowY;
                } else if (nowY > bottom) {
                    bottom = nowY;
                }
                Tools.loge(TAG, "width :" + (right - left) + ", height:" + (bottom - top));
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the shared Path and a round-capped, anti-aliased stroke paint, and is called by all
     * three constructors.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1818, new Class[]{Context.class}, Void.TYPE).isSupported){
            return;
        }
        this.context = context;
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setFilterBitmap(true);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Sets the paint's width and alpha for the current tool: alpha FF for normal tools and 7F for
     * the highlighter, whose width is also tripled. The color string is rewritten in place, so the
     * alpha follows the tool when it changes.
     */
    private void applyPaintStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1827, new Class[0], Void.TYPE).isSupported){
            return;
        }
        String alphaStr = "#FF";
        String temp = color;
        if (paintTool == MODE_HIGHLIGHT) {
                alphaStr = "#7F";
                paint.setStrokeWidth(strokeWidth * 3);
            } else {
                paint.setStrokeWidth(strokeWidth);
            }
            // A #RRGGBB value has its "#" replaced, so "#78a7f5" becomes "#7F78a7f5" for the
            // highlighter.
            if (temp.length() == 7 && temp.startsWith("#")) {
                temp = temp.replace("#", alphaStr);
                color = temp;
            } else if (temp.length() == 9 && temp.startsWith("#")) {
                color = alphaStr + temp.substring(3);
            } else {
                Tools.loge(TAG, "Abnormal color format ..." + color);
            }
            // Any other format is logged and parsed unchanged.
            paint.setColor(Color.parseColor(color));
        }

    /**
     * Builds a text item anchored at the current box's top-left corner, which is the point
     * reported by the last text tap, and posts it to the listener on the UI thread.
     */
    public void addText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 1829, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Scales the font to the view. For example, textSize 32 on a view 1200 px wide gives 32 *
        // 1200 / 600 = 64 px.
        paint.setTextSize((int) (textSize * getWidth() / designWidth));
        float[] info = TextDrawUtils.measureMultiLineText(text, paint);
        int w = (int) Math.ceil(info[0]);
        int h = (int) Math.ceil(info[1]);
        Tools.loge(TAG, "width=" + w + ", height=" + h);
        try {
            final JSONObject param = new JSONObject();
            param.put("mode", paintTool);
            param.put("pathId", CCAtlasClient.getInstance().getUserIdInPusher() + "_" + System.currentTimeMillis());
            param.put("angle", 0);
            param.put("opacity", 1);
            param.put("left", left);
            param.put("top", top + drawCompleteListener.getTopOffset());
            param.put("fill", color);
            param.put("width", w);
            param.put("height", h);
            param.put("addCanvasW", getWidth());
            // Uses the height saved at the last press rather than the current height.
            param.put("addCanvasH", canvasHeight);
            param.put("canvasW", getWidth());
            param.put("canvasH", canvasHeight);
            param.put("scaleX", 1);
            param.put("scaleY", 1);
            param.put("flipX", false);
            param.put("flipY", false);
            param.put("text", text);
            param.put("fontSize", textSize);
            JSONObject centerPoint = new JSONObject();
            // The center is taken from the measured text size rather than the touch box.
            int addCenterPointX = left + w / 2;
            int addCenterPointY = top + h / 2;
            centerPoint.put("centerX", addCenterPointX);
            centerPoint.put("centerY", addCenterPointY + drawCompleteListener.getTopOffset());
            param.put("addCenterX", addCenterPointX);
            param.put("addCenterY", addCenterPointY + drawCompleteListener.getTopOffset());
            param.put("centerPoint", centerPoint);
            Tools.loge(TAG, "handleDrawEnd width :" + (right - left) + ", height:" + (bottom - top));
            final Runnable runnable = new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1835, new Class[0], Void.TYPE).isSupported){
                        return;
                    }
                    if (drawCompleteListener != null) {
                        drawCompleteListener.onDrawComplete(param);
                    }
                }
            };
            post(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops any queued touch messages and stops the background looper.
     */
    public void releaseHandler(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if(handler != null){
                handler.removeCallbacksAndMessages(null);
            }
            if(mHandlerThread != null){
                mHandlerThread.quit();
            }
        } catch (Exception e) {
            Tools.handleException(TAG,e);
        }
    }

    /**
     * Draws the shared Path under its lock. While a shape is being dragged (startX >= 0), the path
     * is first rebuilt as one line from the press point to the latest touch.
     */
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 1824, new Class[]{Canvas.class}, Void.TYPE).isSupported){
            return;
        }
        super.onDraw(canvas);
        Tools.log(TAG, "======onDraw=======");
        try {
            if (path != null) {
                synchronized (path) {
                    if (paintTool == MODE_SHAPE && this.startX >= 0) {
                        path.reset();
                        path.moveTo(startX, startY);
                        path.lineTo(lastTouchX, lastTouchY);
                    }
                    canvas.drawPath(path, paint);
                }
            }
        } catch (Exception e) {
            Tools.handleException(TAG,e);
        }
    }

    /**
     * Every touch updates lastClickTime. When collection is on, the event is queued and consumed;
     * when it is off, the live path is cleared and the event goes to the default View handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 1819, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        this.lastClickTime = System.currentTimeMillis();
        if (canCollection) {
            dispatchTouch(motionEvent);
            return true;
        }
        if (path != null) {
            synchronized (path) {
                path.reset();
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Switches whether onTouchEvent queues touches for drawing or clears the path and passes them
     * on.
     */
    public void setCanCollection(boolean canCollection){
        this.canCollection = canCollection;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, before
     * applyPaintStyle runs.
     */
    public void setColor(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 1826, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        Tools.log(TAG, "setColor color:" + color);
        this.color = color;
        paint.setColor(Color.parseColor(color));
        applyPaintStyle();
    }

    /**
     * Maps the caller's tool numbers to internal modes: 1 is pen, 2 is text, 4 is highlighter and
     * 7 is shape. Any other number is stored unchanged.
     */
    public void setCurrentPaintTool(int tool) {
        if (PatchProxy.proxy(new Object[]{new Integer(tool)}, this, changeQuickRedirect, false, 1828, new Class[]{Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        switch (tool) {
            case 1:
                tool = MODE_PEN;
                break;
            case 2:
                tool = MODE_TEXT;
                break;
            case 4:
                tool = MODE_HIGHLIGHT;
                break;
            case 7:
                tool = MODE_SHAPE;
            default:
                break;
        }
        paintTool = tool;
        applyPaintStyle();
    }

    public void setDrawCompleteListener(DrawCompleteListener drawCompleteListener) {
        this.drawCompleteListener = drawCompleteListener;
    }

    public void setStrokeWidth(float f) {
        if (PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 1825, new Class[]{Float.TYPE}, Void.TYPE).isSupported){
            return;
        }
        Tools.log(TAG, "setStrokeWidth:" + f);
        strokeWidth = f;
        // The paint width is updated at once, tripled if the highlighter is the current tool.
        paint.setStrokeWidth(paintTool == MODE_HIGHLIGHT ? f * 3 : f);
    }

    public void setTextClickListener(TextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    public void setTextSize(int i) {
        this.textSize = i;
    }

    /**
     * Receives the top-left corner of the box for a text tap, on the UI thread.
     */
    protected interface TextClickListener {
        void onTextClick(int left, int top);
    }

    /**
     * getTopOffset is read on the handler thread for every point; onDrawComplete is called on the
     * UI thread.
     */
    public interface DrawCompleteListener {
        void onDrawComplete(JSONObject jSONObject);
        int getTopOffset();
    }

    /**
     * startX is set to -1 when a shape ends, which tells onDraw to stop redrawing the rubber-band
     * line.
     */
    private float startX;
    private float startY;

    /**
     * Holds the action and position of one touch event, copied so it can be passed to the
     * background handler.
     */
    private class DocMotionEvent implements Serializable {
        public ChangeQuickRedirect changeQuickRedirect;
        private int action;
        private float x;
        private float y;

        DocMotionEvent(int action2, float x2, float y2) {
            this.action = action2;
            this.x = x2;
            this.y = y2;
        }

        public int getAction() {
            return this.action;
        }

        public void setAction(int action2){
            this.action = action2;
        }

        public float getX() {
            return this.x;
        }

        public float getY() {
            return this.y;
        }

        public void setX(float x2) {
            this.x = x2;
        }

        public void setY(float y2) {
            this.y = y2;
        }
    }

}
