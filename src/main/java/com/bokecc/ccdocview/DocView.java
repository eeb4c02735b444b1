/*
 * Shows a document page or whiteboard as an ImageView whose bitmap is repainted from the DrawInfo
 * stroke cache, and turns local touches into normalized strokes sent through CCAtlasClient. Page
 * data comes in through setDocBackground, setWebViewData or setHistoryData; picture pages are
 * measured with CCGlide, fitted to the container and passed to a DocWebViewListener, and
 * setDocFrame, setWhiteboard and rotate refit before redrawBitmap repaints. Touches go as messages
 * to a background HandlerThread, where TouchHandler grows the live Path under pathLock; onDraw
 * paints that path over the bitmap. Most methods first offer their call to PatchProxy and return
 * early when it reports support.
 */
package com.bokecc.ccdocview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bokecc.ccdocview.listener.DocWebViewListener;
import com.bokecc.ccdocview.model.DrawInfo;
import com.bokecc.ccdocview.model.PageInfo;
import com.bokecc.ccglide.CCGlide;
import com.bokecc.ccglide.listener.DrawableRequestListener;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import com.bokecc.sskt.base.doc.DrawBaseBean;
import com.bokecc.sskt.base.doc.DrawTextBean;
import com.bokecc.sskt.base.doc.LinePoint;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps three sizes apart: pageSize is the container size last handed in,
 * originalWidth/originalHeight is the natural size of the page or picture, and
 * drawWidth/drawHeight is the letterboxed size the page is shown at. Stroke points are stored as
 * fractions of drawWidth/drawHeight, so every refit changes how the cached strokes are scaled when
 * redrawBitmap runs.
 */
public class DocView extends ImageView {
    /**
     * Passed as the redirect argument to each PatchProxy.proxy call in this class; nothing in this
     * class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "DocView";

    /**
     * Tool ids stored in paintTool by setCurrentPaintTool. onTouchEvent queues touches only for
     * the pen, fluorescent pen, straight line, text and eraser ids, hands Tool_MOVE touches to
     * ImageView, and consumes all others without drawing.
     */
    public static final int Tool_TRIGGER = 0;
    public static final int Tool_PEN = 1;
    public static final int Tool_TEXT = 2;
    public static final int Tool_DELETE = 3;
    public static final int TOOL_FLUORESCENT_PEN = 4;
    public static final int Tool_ALBUM = 5;
    public static final int Tool_UNDO = 6;
    public static final int TOOL_STRAIGHT_LINE = 7;
    public static final int Tool_MOVE = 8;
    /**
     * Besides selecting the eraser, this value is written as the "type" field of every command
     * built by buildDrawJson.
     */
    public static final int Tool_eraser = 10;

    private static final String exceptionTag = "DocView-exception-";
    /**
     * Alpha out of 255 that updatePaintStyle applies to the fluorescent pen, together with a
     * tripled stroke width; every other tool gets alpha 255.
     */
    private static final int fluorescentAlpha = 125;
    private DrawInfo drawInfo;
    private Paint paint;
    private Path drawPath;
    /**
     * noInterceptor lets onTouchEvent capture touches for drawing; gestureAction makes it return
     * false instead; drawing is true from a stroke's down until sendTouchUp finishes it;
     * pptBackground is forwarded unchanged to setPPTBackground.
     */
    private boolean noInterceptor = false,
            drawing = false,
            gestureAction = false,
            pptBackground = false;
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * fileName starts as "WhiteBorad", the same literal isWhiteboard compares against. colorValue
     * is the RGB color as a decimal string, which is the form sent with every stroke;
     * defaultColorHex is the six-digit hex used for roles other than 0.
     */
    private String fileName = "WhiteBorad", colorValue, defaultColorHex = "78a7f5";
    /**
     * strokeWidth feeds the pen paint and outgoing lines, eraserWidth only eraser commands.
     * downX/downY is the previous touch point in view pixels, lineStart/lineEnd the straight-line
     * endpoints, and normalizedX/normalizedY the last text-tool lift position as fractions of the
     * page.
     */
    private float strokeWidth = 6.0F, eraserWidth = 1.0F, downX, downY, lineStartX, lineStartY,
            lineEndX, lineEndY, normalizedX, normalizedY;
    /**
     * bitmapMode records which kind of bitmap drawBitmap was made for (1 whiteboard, 2 picture, 0
     * none yet) and bitmapWidth/bitmapHeight its size, so redrawBitmap can skip reallocation.
     * frameMode is the mode last passed to setDocFrame.
     */
    private int role, originalWidth, originalHeight, bitmapMode, drawWidth, drawHeight,
            frameMode, bitmapWidth, bitmapHeight;
    /**
     * Set true by setHistoryData and false by setWebViewData; getPicSize reads it on the calling
     * thread and freezes it into the PageImageListener it creates.
     */
    private volatile boolean historyMode = false;
    /**
     * Backing bitmap of canvas; every repaint draws into it and then shows it with setImageBitmap.
     */
    private Bitmap drawBitmap;
    private Context context;
    /**
     * Container size; width stays 0 until setWhiteboard, setDocFrame or handleFitWindow first
     * stores a size, and that zero is what those methods test to detect the first call.
     */
    private PageSize pageSize = new PageSize();
    private JSONObject pageData;
    private DocViewListener docViewListener;
    private Canvas canvas;
    private String drawId;
    /**
     * One-graphic repaint state: drawContent(JSONObject) sets drawOnceGraphic and canDrawOnce,
     * enableDrawOnce copies canDrawOnce into drawOnce, and redrawBitmap then skips clearing and
     * passes only drawOnceGraphic. disableDrawOnce cancels it before any refit.
     */
    private DrawInfo.DrawGraphic drawOnceGraphic;
    private boolean drawOnce, canDrawOnce;
    /**
     * Wall-clock milliseconds of the last event seen by onTouchEvent, whatever the tool or
     * interceptor state.
     */
    private long lastClickTime;
    private String inTimeText;
    private int paintTool = Tool_PEN;
    private SizeChangeListener sizeChangeListener;
    private boolean eraserMode;

    /**
     * Called on the UI thread when the text tool sees a short tap inside the page, so the host can
     * open its text input.
     */
    protected interface TextClickListener {
        void onClick();
    }

    private TextClickListener textClickListener;
    private TouchHandler touchHandler;
    /**
     * Message code for the periodic line send; touch messages use code 0, so any other code is
     * treated as a touch.
     */
    private static final int MSG_LINE_SEND = 2;
    private int textSizeValue = 32;
    /**
     * timelyPaint enables the 100 ms partial line sends while a pen stroke is in progress;
     * useThumbnail decides whether the fitted or the natural picture size is written back into
     * page data; canScroll is true only in frame mode 2.
     */
    private boolean timelyPaint = true, useThumbnail = true, canScroll;
    /**
     * pageUrl is the https URL getPicSize loads; lastDocId is compared by setDocBackground to
     * detect a document switch; extraDocId is passed to remote clears.
     */
    private String pageUrl, lastDocId, extraDocId;
    /**
     * Stays -1 until a page index is set, so startDrawPaint refuses to repaint before a page is
     * chosen.
     */
    private int currentPage = -1;
    private String docId = "WhiteBorad";
    private PageInfo pageInfo;
    /**
     * Failed picture loads so far for the current pageUrl; handleWebViewImage resets it to 0 for
     * each new page.
     */
    private int retryCount;
    /**
     * docChanged is true when the last setDocBackground switched documents and makes
     * onResourceReady refit to the container; whiteboardMode picks the bitmap branch in
     * redrawBitmap and the full-size rules in rotate.
     */
    private boolean docChanged, whiteboardMode = true;
    private DocWebViewListener webViewListener;
    /**
     * Guards drawPath, which TouchHandler changes on the background thread while onDraw reads it
     * on the UI thread.
     */
    private final Object pathLock = new Object();

    public DocView(Context context) {
        this(context, null);
    }

    /**
     * Round joins and caps keep the quadratic segments of a stroke looking continuous; the paint
     * is stroke-only, so drawPath is outlined, never filled.
     */
    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        canvas = new Canvas();
        drawInfo = new DrawInfo(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFilterBitmap(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * 四舍五入保留5位小数
     */
    private double round(double v){
        // Rounds half up to five decimals through BigDecimal, which is how normalized stroke
        // coordinates are trimmed before sending; for example 0.123456789 becomes 0.12346.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(v)}, this, changeQuickRedirect, false, 221, new
                Class[]{double.class}, double.class);
        if (result.isSupported) {
            return (Double) result.result;
        }
        // new BigDecimal(double) throws NumberFormatException for NaN or infinity, as when
        // drawWidth is 0; the catch then returns the value unrounded.
        try{
            BigDecimal b = new BigDecimal(v);
            return b.setScale(5, RoundingMode.HALF_UP).doubleValue();
        }catch (Exception e){

        }
        return v;
    }

    /**
     * Builds the eraser command handed to DocViewListener on each eraser move: color, ids, page,
     * fitted size, thickness and the whole point list of the current stroke. Returns null when any
     * put throws.
     */
    private JSONObject buildDrawJson(String fileName, int currentPage, String docId, int drawWidth, int drawHeight, String colorValue, double strokeWidth
            , ArrayList<LinePoint> linePoints, String drawId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName, new Integer(currentPage), docId, new Integer(drawWidth), new Integer(drawHeight), colorValue, new Double(strokeWidth)
                , linePoints, drawId}, this, changeQuickRedirect, false, 222, new Class[]{String.class, int.class, String.class, int.class, int.class, String.class, double.class,
                ArrayList.class, String.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        try {
            JSONObject cmd = new JSONObject();
            JSONArray datas = new JSONArray();
            cmd.put("alpha", 1);
            cmd.put("color", colorValue);
            cmd.put("viewername", "");
            cmd.put("viewerid", "");
            cmd.put("drawid", drawId);
            //文档
            cmd.put("docid", docId);
            // Points keep their order and are written as already-normalized fractions, not pixels.
            for (LinePoint lp : linePoints) {
                JSONObject data = new JSONObject();
                data.put("x", lp.x);
                data.put("y", lp.y);
                datas.put(data);
            }
            cmd.put("draw", datas);
            //高度
            cmd.put("height", drawHeight);
            cmd.put("name", fileName);
            cmd.put("page", currentPage);
            //线宽
            try {
                // JSONObject.put rejects NaN or infinite doubles; this inner catch lets the
                // command go out without a thickness rather than failing as a whole.
                cmd.put("thickness", strokeWidth);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cmd.put("type", DocView.Tool_eraser);
            cmd.put("width", drawWidth);
            return cmd;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 等比处理白板
     */
    private void handleFitWindow(final int width, final int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 201, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        log("==setWhiteboard==" + "width:" + width + ", getWidth:" + getWidth() + "," +
                "height:" + height + ", getHeight:" + getHeight() + ", isWhiteBoard:" + whiteboardMode);
        boolean needChange = false;
        // Letterbox rule: for a 1600x900 page in a 1080x1920 container, ratio 1.778 exceeds
        // 0.5625, so drawWidth becomes 1080 and drawHeight (int)(1080/1.778) = 607.
        if (originalHeight > 0) {
            float ratio = (float) (originalWidth * 1.0 / originalHeight);
            log("handleFitWindow-- [" + width + "," + height + "] original [" + originalWidth + ", " + originalHeight + "]");
            float screenRatio = (float) (width * 1.0 / height);
            if (screenRatio >= ratio) {
                drawHeight = height;
                drawWidth = (int) (drawHeight * ratio);
            } else {
                drawWidth = width;
                drawHeight = (int) (drawWidth / ratio);
            }
            needChange = true;
        } else if(pageSize.width == 0){
            originalWidth = width;
            originalHeight = height;
            drawHeight = height;
            drawWidth = width;

        }
        pageSize.width = width;
        pageSize.height = height;
        if (needChange || width == 0) {
            // A refit needs a full repaint, and redrawBitmap clears the bitmap only when drawOnce
            // is false.
            disableDrawOnce();
            log("handleFitWindow--" + "setDocRealSize [" + drawWidth + "," + drawHeight + "]");
            setDocRealSize(drawWidth, drawHeight);
            redrawBitmap();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 181, new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hands one touch to the background thread as a code-0 message.
     */
    private void handleTouch(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 180, new Class[]{MotionEvent.class}, void.class).isSupported) {
            return;
        }
        // The thread and handler are created on the first queued touch and are not recreated after
        // recycle quits the thread.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("handlerThread");
            handlerThread.start();
            touchHandler = new TouchHandler();
            handler = new Handler(handlerThread.getLooper(), new TouchHandler());
        }

        Message message = Message.obtain();
        message.what = 0;
        // The framework recycles a MotionEvent after dispatch, so only action, x and y are copied
        // for use on the other thread.
        message.obj = new DocMotionEvent(event.getAction(), event.getX(), event.getY());
        handler.sendMessage(message);
    }

    /**
     * Copies the current stroke context onto an outgoing bean; the pusher type comes from
     * paintTool at call time, not from the caller's arguments.
     */
    private void fillDrawBean(DrawBaseBean drawBaseBean, String mFileName, int mPage, String mDocId, int documentWidth, int documentHeight, String colorValue
            , float strokeWidth, String drawId) {
        if (PatchProxy.proxy(new Object[]{drawBaseBean, mFileName, new Integer(mPage), mDocId, new Integer(documentWidth), new Integer(documentHeight), colorValue, new Float(strokeWidth)
                , drawId}, this, changeQuickRedirect, false, 185, new Class[]{DrawBaseBean.class, String.class, int.class, String.class, int.class, int.class, String.class, float.class,
                String.class}, void.class).isSupported) {
            return;
        }
        drawBaseBean.setPusherType(getPusherType());
        drawBaseBean.setCurrentFileName(mFileName);
        drawBaseBean.setCurrentPage(mPage);
        drawBaseBean.setCurrentDocId(mDocId);
        drawBaseBean.setDrawWidth(documentWidth);
        drawBaseBean.setDrawHeight(documentHeight);
        drawBaseBean.setCurrentColor(colorValue);
        drawBaseBean.setCurrentSize(strokeWidth);
        // 互动白板需要的字段
        drawBaseBean.setCurrentDrawId(drawId);
    }

    /**
     * 文档view真实宽高设置
     */
    private void setDocRealSize(final int drawWidth, final int drawHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(drawWidth), new Integer(drawHeight)}, this, changeQuickRedirect, false, 202, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        try {
            if (webViewListener != null) {
                webViewListener.changeSize(drawWidth, drawHeight);
            }
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = drawWidth;
            layoutParams.height = drawHeight;
            setLayoutParams(layoutParams);
            if (sizeChangeListener != null) {
                sizeChangeListener.onSizeChange(drawWidth, drawHeight, pageSize.width, pageSize.height);
            }
        } catch (Exception e) {
            Tools.handleException(TAG, e);
            Tools.log(TAG, "mDocWebView cannot be null");
        }
    }

    /**
     * Stores the natural size and fits it into this view's current size with the same letterbox
     * rule. Before layout getWidth and getHeight are 0, the ratio becomes NaN, the else branch
     * runs and both fitted sizes come out 0, which makes redrawBitmap refuse to paint.
     */
    private void calculateSize(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 217, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        this.originalWidth = width;
        this.originalHeight = height;
        float screenRatio = (float) (getWidth() * 1.0 / getHeight());
        float picRatio = (float) (width * 1.0 / height);
        if (screenRatio >= picRatio) {
            drawHeight = getHeight();
            drawWidth = (int) (drawHeight * picRatio);
        } else {
            drawWidth = getWidth();
            drawHeight = (int) (drawWidth / picRatio);
        }
        log("---calculateSize--originalWidth:" + originalWidth + "  originalHeight:" + originalHeight + "; drawWidth:" + drawWidth + "  drawHeight:" + drawHeight);
    }

    /**
     * 更新画笔宽度和色值
     */
    private void updatePaintStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 195, new Class[0], void.class).isSupported) {
            return;
        }
        if (paintTool == TOOL_FLUORESCENT_PEN) {
            paint.setStrokeWidth(3 * strokeWidth);
            paint.setAlpha(fluorescentAlpha);
        } else {
            paint.setStrokeWidth(strokeWidth);
            paint.setAlpha(255);
        }
    }

    /**
     * 更新橡皮擦模式
     */
    private void updateEraserMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 196, new Class[0], void.class).isSupported) {
            return;
        }
        setEraser(paintTool == Tool_eraser);
    }

    /**
     * Makes the container size the natural and fitted size and resizes the view to it; used for
     * whiteboard pages and docType 5/6 pages when a frame mode is set.
     */
    private void resetDocSizeFromPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 213, new Class[0], void.class).isSupported) {
            return;
        }
        originalWidth = pageSize.width;
        originalHeight = pageSize.height;
        drawWidth = originalWidth;
        drawHeight = originalHeight;
        setDocRealSize(originalWidth, originalHeight);
    }

    /**
     * 获取图片宽高
     */
    private void getPicSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 216, new Class[0], void.class).isSupported) {
            return;
        }
        CCGlide.with(context).load(pageUrl).listener(new PageImageListener(pageData, historyMode)).preload();
    }


    /**
     * Maps the current tool to the pusher type code set on outgoing beans and lines; any tool not
     * listed, including the pen and the eraser, gets 2.
     */
    private int getPusherType() {
        if (paintTool == TOOL_FLUORESCENT_PEN) {
            return 13;
        } else if (paintTool == TOOL_STRAIGHT_LINE) {
            //画直线
            return 11;
        } else if (paintTool == Tool_TEXT) {
            return 5;
        } else {
            return 2;
        }

    }

    /**
     * Repaints the bitmap from the DrawInfo cache at the fitted size. Does nothing but log when
     * either fitted dimension is 0 or less.
     */
    private void redrawBitmap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 218, new Class[0], void.class).isSupported) {
            return;
        }
        log("宽高 drawWidth=" + drawWidth + ",drawHeight=" + drawHeight);
        if (drawWidth > 0 && drawHeight > 0) {
            try {
                if (whiteboardMode) {
                    // A new ARGB_4444 bitmap is made only when the mode or size differs from the
                    // last one, so repeated repaints at one size reuse the same pixels.
                    if (!(bitmapMode == 1 && bitmapWidth == drawWidth && bitmapHeight == drawHeight)) {
                        log("===whiteboard==Bitmap.createBitmap====");
                        drawBitmap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_4444);
                        canvas.setBitmap(drawBitmap);
                        // The whiteboard background is made fully transparent; the picture branch
                        // leaves the background as it is.
                        setBackgroundColor(Color.argb(0, 255, 255, 255));
                    }
                    bitmapMode = 1;
                    bitmapWidth = drawWidth;
                    bitmapHeight = drawHeight;
                } else {
                    if (!(bitmapMode == 2 && bitmapWidth == drawWidth && bitmapHeight == drawHeight)) {
                        bitmapWidth = drawWidth;
                        bitmapHeight = drawHeight;
                        log("==pic===Bitmap.createBitmap===drawWidth=" + drawWidth + ", drawHeight=" + drawHeight);
                        drawBitmap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_4444);
                        canvas.setBitmap(drawBitmap);
                    }
                    bitmapMode = 2;
                }
                // In one-graphic mode earlier strokes stay in the bitmap and only the pending
                // graphic is added on top.
                if (!drawOnce) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }
                // With no PageInfo the bitmap is still shown, without strokes; outside one-graphic
                // mode DrawInfo gets null instead of a single graphic.
                if (drawInfo != null && pageInfo != null) {
                    if (!drawOnce) {
                        drawOnceGraphic = null;
                    }
                    drawInfo.startDrawing(pageInfo, canvas, drawWidth, drawHeight, drawOnceGraphic);
                }
                setImageBitmap(drawBitmap);
            } catch (Exception e) {
                Tools.handleException(exceptionTag, e);
            }
        } else {
            Tools.log(TAG, "setWhiteboard width or height error!!");
            log("startDrawing setWhiteboard width or height error!!");
        }
    }

    private void log(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 219, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Tools.log("DocView", msg);
    }

    /**
     * 清屏
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 209, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            if (drawPath != null) {
                drawPath.reset();
            }
            CCAtlasClient.getInstance().clear(fileName, currentPage, docId, extraDocId);
        } catch (Exception e) {
            Tools.handleException(TAG, e);
        }
    }

    /**
     * 清屏 (清除全部，包括缓存在drawInfo中的)
     */
    public void clearAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 214, new Class[0], void.class).isSupported) {
            return;
        }
        if (drawInfo != null) {
            drawInfo.clearAll();
            CCAtlasClient.getInstance().clear(fileName, currentPage, docId, null);
        }
    }

    /**
     * 清屏
     */
    @Deprecated
    public void clearAllCallBack() {
        clearCallBack();
    }

    @Deprecated
    public void clearCallBack() {
        this.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 224, new Class[0], void.class).isSupported) {
                    return;
                }
                if (!pageInfo.isUseSDK()) {
                    DocView.this.setImageBitmap(drawBitmap);
                }
            }
        });
        if (drawInfo != null) {
            drawInfo.clearAll();
        }
    }

    /**
     * 清屏 (只清除本地的)
     */
    public void clearLocalDraw() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 210, new Class[0], void.class).isSupported) {
            return;
        }
        Tools.log(TAG, "clearLocalDraw");
        if (drawInfo != null) {
            drawInfo.clearAll();
        }
        redrawBitmap();
    }

    /**
     * 关闭单次绘制
     */
    public void disableDrawOnce() {
        drawOnce = false;
        drawOnceGraphic = null;
    }


    /**
     * Only stores the data in the cache; the view is repainted by a later startDrawPaint.
     */
    public void drawContent(String drawData, Map labelMap) {
        if (PatchProxy.proxy(new Object[]{drawData, labelMap}, this, changeQuickRedirect, false, 177, new Class[]{String.class, Map.class}, void.class).isSupported) {
            return;
        }
        drawInfo.addDrawInfo(drawData, labelMap);
    }

    /**
     * Each element carries its command as a JSON string under "data"; type 12 commands are
     * skipped, and an element that fails to parse is skipped without stopping the loop. Nothing is
     * repainted here.
     */
    public void drawContent(JSONArray drawArray) {
        if (PatchProxy.proxy(new Object[]{drawArray}, this, changeQuickRedirect, false, 206, new Class[]{JSONArray.class}, void.class).isSupported) {
            return;
        }
        log("call method drawContent(JSONArray)");
        for (int i = 0; i < drawArray.length(); i++) {
            try {
                JSONObject jsonObject = drawArray.getJSONObject(i);
                String dataTemp = jsonObject.getString("data");
                JSONObject data = new JSONObject(dataTemp);
                int type = data.getInt("type");
                if (type == 12) {
                    continue;
                }
                drawInfo.addDrawInfo(data);
                // If the shown page is not the current docId and page, this logs and continues
                // with the remaining entries.
                if (pageInfo == null || pageInfo.getPageIndex() != currentPage || !pageInfo.getDocId().equals(docId)) {
                    log("===pageInfo==" + pageInfo);
                    if (pageInfo != null) {
                        log("===currentPage==" + currentPage + "=====currentDocId===" + docId);
                        log("===pageInfo.getPageIndex()==" + pageInfo.getPageIndex() + "====pageInfo.getDocId()===" +
                                pageInfo.getDocId());
                    }
                    continue;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加单个画笔
     */
    public void drawContent(JSONObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 205, new Class[]{JSONObject.class}, void.class).isSupported) {
            return;
        }
        log("---drawContent---");
        if (data != null) {
            int page = data.optInt("page");
            String id = data.optString("docid");
            DrawInfo.DrawGraphic drawGraphic = drawInfo.addDrawInfo(data);
            if (TextUtils.equals(docId, id) && (page == currentPage)) {
                if (drawInfo != null) {
                    Map<Integer, List<DrawInfo.DrawGraphic>> listMap = drawInfo.getCurrentData(docId);
                    if (listMap != null) {
                        List<DrawInfo.DrawGraphic> datas = listMap.get(currentPage);
                        // When the current page's cached list is empty after the add, the live
                        // path is also reset so no local stroke lingers on screen.
                        if (datas != null && datas.isEmpty()) {
                            if (drawPath != null) {
                                drawPath.reset();
                            }
                        }
                    }
                }
                drawOnceGraphic = drawGraphic;
                canDrawOnce = drawGraphic != null;
            } else {
                drawOnceGraphic = null;
                canDrawOnce = false;
            }
        }
    }

    /**
     * 允许单次绘制
     */
    public void enableDrawOnce() {
        drawOnce = canDrawOnce;
        if (!drawOnce) {
            drawOnceGraphic = null;
        }
    }

    /**
     * Returns DrawInfo's page-to-graphics map for the shown document.
     */
    public Map<Integer, List<DrawInfo.DrawGraphic>> getCurrentData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 176, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return drawInfo.getCurrentData(docId);
    }

    /**
     * Natural height, not the fitted one.
     */
    public int getDocHeight() {
        return originalHeight;
    }

    public int getDocWidth() {
        return originalWidth;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public boolean isTimelyPaint() {
        return timelyPaint;
    }

    public boolean isUseThumbnail() {
        return useThumbnail;
    }

    /**
     * True only while fileName is the "WhiteBorad" literal, which is its initial value;
     * setDocBackground replaces it with the page's file name.
     */
    public boolean isWhiteboard() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = fileName.equals("WhiteBorad");
        log("---isWhiteboard:" + result);
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 182, new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        super.onDraw(canvas);
        log("======onDraw=======");
        try {
            synchronized (pathLock) {
            if (!eraserMode && drawPath != null) {
                // A straight line is rebuilt from its two endpoints on every frame; resetPath sets
                // lineStartX to -1, which stops the rebuild.
                if (paintTool == TOOL_STRAIGHT_LINE) {
                    if (lineStartX >= 0) {
                        drawPath.reset();
                        drawPath.moveTo(lineStartX, lineStartY);
                        drawPath.lineTo(lineEndX, lineEndY);
                    }

                }
                canvas.drawPath(drawPath, paint);
            }
            }
        } catch (Exception e) {
            Tools.handleException(TAG, e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 179, new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Tools.log(TAG, "onTouchEvent:isNoInterceptor:" + noInterceptor);
        lastClickTime = System.currentTimeMillis();
        if (noInterceptor) {
            if (gestureAction) {
                return false;
            }
            if (paintTool == Tool_MOVE) {
                return super.onTouchEvent(event);
            }
            if ((paintTool == Tool_PEN || paintTool == TOOL_FLUORESCENT_PEN || paintTool == TOOL_STRAIGHT_LINE || paintTool == Tool_TEXT || paintTool == Tool_eraser)) {
                // Multi-pointer events are dropped but still consumed.
                if (event.getPointerCount() == 1) {
                    handleTouch(event);
                }
            }
            return true;
        } else if (!gestureAction) {
            // When drawing is off and no gesture is active, the live path is cleared so a leftover
            // stroke is not painted.
            if (drawPath != null) {
                drawPath.reset();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Call last: queued touch work is dropped, the thread quits, and drawInfo is released and set
     * to null.
     */
    public void recycle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 220, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (handlerThread != null) {
                handlerThread.quit();
            }
            if (drawInfo != null) {
                drawInfo.release();
                drawInfo = null;
            }
            if (touchHandler != null) {
                touchHandler.clear();
            }
        } catch (Exception e) {
            Tools.handleException(exceptionTag, e);
        }
    }

    /**
     * Clears the drawing flag so resetPath is allowed to run.
     */
    public void reset() {
        drawing = false;
    }

    /**
     * Does nothing while a stroke is in progress, so the live stroke is not wiped mid-gesture.
     */
    public void resetPath() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207, new Class[0], void.class).isSupported) {
            return;
        }
        if (!drawing) {
            if (paintTool == TOOL_STRAIGHT_LINE) {
                lineStartX = -1;
            }
            if (drawPath != null) {
                drawPath.reset();
            }
        }
    }

    /**
     * 旋转view
     */
    public void rotate(boolean isHorizontal) {
        if (PatchProxy.proxy(new Object[]{new Byte(isHorizontal ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 204, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        disableDrawOnce();
        log("---begin rotate---");
        //横屏
        if (isHorizontal) {
            // Example: screen values 1080x1920 and a fitted 1080x607 page give screenRatio 1.778
            // below picRatio 1.779, so the page becomes 1920 wide and (int)(1920/1.779) = 1079
            // high.
            float screenRatio = (float) (Tools.getScreenHeight() * 1.0 / Tools.getScreenWidth());
            float picRatio = (float) (drawWidth * 1.0 / drawHeight);
            if (screenRatio >= picRatio) {
                drawHeight = Tools.getScreenWidth();
                drawWidth = (int) (drawHeight * picRatio);
            } else {
                drawWidth = Tools.getScreenHeight();
                drawHeight = (int) (drawWidth / picRatio);
            }
            //白板
            if (whiteboardMode) {
                // A whiteboard ignores the ratio and takes the whole landscape area.
                drawWidth = Tools.getScreenHeight();
                drawHeight = Tools.getScreenWidth();
            }
        }
        //竖屏
        else {
            // Portrait works from the natural ratio, not the current fitted one, so rotating back
            // and forth does not accumulate rounding.
            int screenWidth = pageSize.width;
            int screenHeight = pageSize.height;
            float picRatio = (float) (originalWidth * 1.0 / originalHeight);
            float screenRatio = (float) (screenWidth * 1.0 / screenHeight);
            if (screenRatio >= picRatio) {
                drawHeight = screenHeight;
                drawWidth = (int) (drawHeight * picRatio);
            } else {
                drawWidth = screenWidth;
                drawHeight = (int) (drawWidth / picRatio);
            }
            //白板
            if (whiteboardMode) {
                // A whiteboard ignores the ratio and takes the whole container.
                drawHeight = screenHeight;
                drawWidth = screenWidth;
            }
        }

        redrawBitmap();
    }

    /**
     * Sends text placed at the last text-tool lift position held in normalizedX/normalizedY, with
     * the current color, size and page.
     */
    public void sendDrawText(String inTimeText) {
        if (PatchProxy.proxy(new Object[]{inTimeText}, this, changeQuickRedirect, false, 184, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        DrawTextBean textBean = new DrawTextBean();
        textBean.setLabel(inTimeText);
        textBean.setX(normalizedX);
        textBean.setY(normalizedY);
        textBean.setWidth(0);
        textBean.setHeight(0);
        textBean.setPpt_width(drawWidth);
        textBean.setPpt_Height(drawHeight);
        textBean.setTextSize(textSizeValue);
        fillDrawBean(textBean, fileName, currentPage, docId, drawWidth, drawHeight, colorValue, strokeWidth, drawId);
        CCAtlasClient.getInstance().sendDrawData(textBean);
    }


    /**
     * The second argument is stored as the decimal string sent with strokes; the first is the
     * paint color.
     */
    public void setColor(int color, int colorValue) {
        if (PatchProxy.proxy(new Object[]{new Integer(color), new Integer(colorValue)}, this, changeQuickRedirect, false, 193, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        log("setColor :color" + color + ",  colorStr:" +
                colorValue);
        this.colorValue = Integer.toString(colorValue);
        paint.setColor(color);
        updatePaintStyle();
    }


    /**
     * Expects "#RRGGBB": "#0000ff" gives colorValue "255". An eight-digit form with a high alpha
     * byte overflows Integer.parseInt and throws NumberFormatException.
     */
    public void setColor(String color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 194, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        log("setColor color:" + color);
        colorValue = String.valueOf(Integer.parseInt(color.substring(1), 16));
        paint.setColor(Color.parseColor(color));
        updatePaintStyle();
    }



    /**
     * Width and alpha are updated before eraser mode, and both follow the new tool at once.
     */
    public void setCurrentPaintTool(int tool) {
        if (PatchProxy.proxy(new Object[]{new Integer(tool)}, this, changeQuickRedirect, false, 178, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.paintTool = tool;
        updatePaintStyle();
        updateEraserMode();
    }

    /**
     * Switches to a page without repainting; callers repaint later. Live path and one-graphic
     * state are reset first so nothing from the old page remains.
     */
    public void setDocBackground(final PageInfo pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, this, changeQuickRedirect, false, 203, new Class[]{PageInfo.class}, void.class).isSupported) {
            return;
        }
        if (drawPath != null) {
            drawPath.reset();
        }
        disableDrawOnce();
        log("--setDocBackground——");
        drawing = false;
        this.pageInfo = pageInfo;
        this.currentPage = pageInfo.getPageIndex();
        this.docId = pageInfo.getDocId();
        this.fileName = pageInfo.getFileName();
        // docChanged is true only when the document id differs from the previous call's; turning
        // pages within one document leaves it false.
        docChanged = !TextUtils.equals(lastDocId, docId);
        lastDocId = docId;
        // Doc modes 1 and 2 are always pictures; otherwise the "#" URL marks a whiteboard.
        if (pageInfo.getDocMode() == 1 || pageInfo.getDocMode() == 2) {
            whiteboardMode = false;
            log("docMode" + pageInfo.getDocMode());
        } else if ("#".equals(pageInfo.getPageUrl())) {
            whiteboardMode = true;
            log("whiteboard mode");
        } else {
            log("pic mode");
            whiteboardMode = false;
        }

    }

    /**
     * Updates only the page identity; size, mode and PageInfo stay as they were.
     */
    public void setDocBackground(final String pageUrl, int
            pageIndex, String docId, String fileName) {
        this.fileName = fileName;
        this.docId = docId;
        this.currentPage = pageIndex;
    }



    /**
     * 设置文档视图宽高适配方式
     *
     * @param width
     * @param height
     * @param mode   0:不做处理； 1: 适应宽高；2: 适应居中(上下往外扩展)
     */
    public void setDocFrame(int width, final int height, int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(mode)}, this, changeQuickRedirect, false, 200, new Class[]{int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        Tools.loge(TAG, "width:" + width + ", height:" + height + ", mode:" + mode);
        disableDrawOnce();
        this.frameMode = mode;
        //等比缩放，铺满
        canScroll = mode == 2;
        // The web view is told whether it may scroll before any size is computed.
        if (webViewListener != null) {
            webViewListener.setCanScroll(canScroll);
        }
        if (mode == 1) {
            handleFitWindow(width, height);
            return;
        } else if (mode == 2) {
            if (pageInfo == null) {
                pageInfo = new PageInfo();
            }
            if (!isWhiteboard()) {
                pageSize.width = width;
                pageSize.height = height;
                // Fills the width and keeps the current fitted ratio: a 1080x607 page in a
                // 1200-wide container becomes 1200 by (int)(1200/1.779) = 674, which may exceed
                // the container height.
                float picRatio = (float) (drawWidth * 1.0 / drawHeight);
                drawWidth = width;
                drawHeight = (int) (drawWidth / picRatio);
                setDocRealSize(drawWidth, drawHeight);
                log("mode==2 isWhiteboard:false,drawWidth:" + drawWidth + ",drawHeight:" + drawHeight);
            } else {
                pageSize.width = width;
                pageSize.height = height;
                drawWidth = width;
                drawHeight = height;
                setDocRealSize(drawWidth, drawHeight);
                log("mode==2  isWhiteboard:true,drawWidth:" + drawWidth + ",drawHeight:" + drawHeight);
            }
            log("setDocFrame");
            redrawBitmap();
            return;
        }
    }


    public void setDocViewListener(DocViewListener docViewListener) {
        this.docViewListener = docViewListener;
    }

    public void setDocWebViewListener(DocWebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    public void setEraser(boolean isEraser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEraser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 189, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        log("setEraser isEraser:" + isEraser);
        this.eraserMode = isEraser;
    }



    public void setGestureAction(boolean isGesture) {
        if (PatchProxy.proxy(new Object[]{new Byte(isGesture ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 191, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        log("setGestureAction isGesture=" + isGesture);
        this.gestureAction = isGesture;
    }


    /**
     * Replays a page from history. "url" and "mode" are required; a missing key throws and is only
     * logged. Pictures and other docs go through handleWebViewImage as history; a whiteboard is
     * sized here and given to setDocHistory.
     */
    public void setHistoryData(JSONObject docData) {
        if (PatchProxy.proxy(new Object[]{docData}, this, changeQuickRedirect, false, 212, new Class[]{JSONObject.class}, void.class).isSupported) {
            return;
        }
        try {
            log("==setHistoryData==");
            historyMode = true;
            String page = docData.getString("url");
            int orignalWidth = docData.optInt("width");
            int orignalHeight = docData.optInt("height");
            int mode = docData.getInt("mode");
            calculateSize(orignalWidth, orignalHeight);
            // Anything other than mode 0 with the "#" URL is handled as an image page.
            if (mode != 0 || !page.equals("#")) {
                handleWebViewImage(docData, true);
            } else {
                //白板
                if (frameMode == 0) {
                    // Frame mode 0 uses this view's own size; other modes use the container size,
                    // and the chosen size is written back into docData.
                    drawWidth = getWidth();
                    drawHeight = getHeight();
                    docData.put("width", drawWidth);
                    docData.put("height", drawHeight);
                } else {
                    resetDocSizeFromPage();
                    docData.put("width", pageSize.width);
                    docData.put("height", pageSize.height);
                }
                JSONObject object = new JSONObject();
                object.put("action", "page_change");
                object.put("value", docData);
                object.put("time", System.currentTimeMillis());
                if (webViewListener != null) {
                    webViewListener.setDocHistory(docData);
                }
            }
        } catch (Exception e) {
            Tools.handleException(exceptionTag, e);
        }
    }

    /**
     * 处理WebView传过来的图片数据
     */
    public void handleWebViewImage(JSONObject pageObject, boolean isHistory){
        if (PatchProxy.proxy(new Object[]{pageObject, new Byte(isHistory ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 215, new Class[]{JSONObject.class, boolean.class}, void.class).isSupported) {
            return;
        }
        try {
            log("-----handleWebViewImage---");
            if (webViewListener != null) {
                webViewListener.setPageChangeComplete(false);
            }
            String page = pageObject.optString("url");
            int docType = pageObject.optInt("docType");
            if (page.startsWith("http:")) {
                page = page.replace("http:", "https:");
            } else if (!page.startsWith("https:")) {
                page = "https:" + page;
            }
            retryCount = 0;
            pageUrl = page;
            this.pageData = pageObject;
            // docType 5 and 6 are not measured with CCGlide; the page is sized from the view or
            // container and forwarded directly.
            if (docType == 5 || docType == 6) {
                if (frameMode == 0) {
                    drawWidth = getWidth();
                    drawHeight = getHeight();
                } else {
                    resetDocSizeFromPage();
                }
                JSONObject value = new JSONObject();
                value.put("action", "page_change");
                value.put("value", pageObject);
                value.put("time", System.currentTimeMillis());
                if (webViewListener != null) {
                    if (isHistory) {
                        webViewListener.setDocHistory(pageObject);
                    } else {
                        webViewListener.setPPTBackground(value, pptBackground);
                    }
                }
                return;
            }
            getPicSize();
        } catch (Exception e) {
            Tools.handleException(TAG, e);
        }
    }

    /**
     * @param isNoInterceptor true 表示在界面上可以画画的
     */

    public void setNoInterceptor(boolean isNoInterceptor) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNoInterceptor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 186, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        noInterceptor = isNoInterceptor;
        log("setNoInterceptor  one parameter :" + isNoInterceptor);
    }


    /**
     * Role 0 gets a fixed color, every other role defaultColorHex; updatePaintStyle then restores
     * the alpha that setColor replaced.
     */
    public void setRolePaint(int role) {
        if (PatchProxy.proxy(new Object[]{new Integer(role)}, this, changeQuickRedirect, false, 187, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.role = role;
        if (role == 0) {
            colorValue = String.valueOf(Integer.parseInt("e33423", 16));
            paint.setColor(Color.parseColor("#e33423"));

        } else if (role == 1) {
            colorValue = String.valueOf(Integer.parseInt(defaultColorHex, 16));
            paint.setColor(Color.parseColor("#" + defaultColorHex));
        } else {
            colorValue = String.valueOf(Integer.parseInt(defaultColorHex, 16));
            paint.setColor(Color.parseColor("#" + defaultColorHex));
        }
        updatePaintStyle();

    }

    public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    /**
     * 设置画笔宽度
     */
    public void setStrokeWidth(float width) {
        if (PatchProxy.proxy(new Object[]{new Float(width)}, this, changeQuickRedirect, false, 192, new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        log("setStrokeWidth:" + width);
        this.strokeWidth = width;
        if (paintTool == TOOL_FLUORESCENT_PEN) {
            paint.setStrokeWidth(3 * width);
        } else if (paintTool == Tool_eraser) {
            eraserWidth = width;
        } else {
            paint.setStrokeWidth(width);
        }
    }

    public void setTextClickListener(TextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    public void setTextSize(int textSize) {
        this.textSizeValue = textSize;
    }

    public void setTimelyPaint(boolean timelyPaint) {
        this.timelyPaint = timelyPaint;
    }

    /**
     * @param isNoInterceptor true 表示在界面上可以画画的
     */

    public void setTouchInterceptor(boolean isNoInterceptor, int role) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNoInterceptor ? (byte) 1 : (byte) 0), new Integer(role)}, this, changeQuickRedirect, false, 188, new Class[]{boolean.class, int.class}, void.class).isSupported) {
            return;
        }
        log("setTouchInterceptor " + "isNoInterceptor:" + isNoInterceptor + "  , role=" + role);
        this.noInterceptor = isNoInterceptor;
        this.role = role;
        if (role == 0) {
            colorValue = String.valueOf(Integer.parseInt("e33423", 16));
            paint.setColor(Color.parseColor("#e33423"));

        } else if (role == 1) {
            colorValue = String.valueOf(Integer.parseInt(defaultColorHex, 16));
            paint.setColor(Color.parseColor("#" + defaultColorHex));
        } else {
            colorValue = String.valueOf(Integer.parseInt(defaultColorHex, 16));
            paint.setColor(Color.parseColor("#" + defaultColorHex));
        }
        updatePaintStyle();
    }

    public void setUseThumbnail(boolean useThumbnail) {
        this.useThumbnail = useThumbnail;
    }

    /**
     * Takes a live page change. Mode 0 with the "#" URL is a whiteboard sized here and forwarded;
     * every other page goes through handleWebViewImage. Afterwards the web view is shown and the
     * image is centered.
     */
    public void setWebViewData(JSONObject docData) {
        if (PatchProxy.proxy(new Object[]{docData}, this, changeQuickRedirect, false, 211, new Class[]{JSONObject.class}, void.class).isSupported) {
            return;
        }
        log("--setWebViewData==");
        try {
            historyMode = false;
            String page = docData.optString("url");
            int width = docData.optInt("width");
            int height = docData.optInt("height");
            calculateSize(width, height);
            int mode = docData.optInt("mode");
            // calculateSize has already run, so even a whiteboard briefly gets a fitted size
            // before being overwritten below.
            if (mode == 0) {
                if (page.equals("#")) {
                    log("---webview data whiteboard---");
                    //白板
                    if (frameMode == 0) {
                        drawWidth = getWidth();
                        drawHeight = getHeight();
                        docData.put("width", drawWidth);
                        docData.put("height", drawHeight);
                    } else {
                        resetDocSizeFromPage();
                        docData.put("width", pageSize.width);
                        docData.put("height", pageSize.height);
                    }
                    JSONObject object = new JSONObject();
                    object.put("action", "page_change");
                    object.put("value", docData);
                    object.put("time", System.currentTimeMillis());
                    if (webViewListener != null) {
                        webViewListener.setPPTBackground(object, pptBackground);
                    }
                } else {
                    log("--webview data is pic---");
                    handleWebViewImage(docData, false);
                }
            } else {
                if (mode == 2) {
                    log("---webview data---" + "Speed  document" + mode);
                } else {
                    log("---webview data---" + "Non-speed document" + mode);
                }
                handleWebViewImage(docData, false);
            }
            // Posted so visibility and scale type change on the UI thread after the current
            // message.
            this.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 225, new Class[0], void.class).isSupported) {
                        return;
                    }
                    if (webViewListener != null) {
                        webViewListener.setVisibility(View.VISIBLE);
                    }
                    setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the container size for a whiteboard, refits and repaints.
     */
    public void setWhiteboard(int width, int height, boolean isWhiteBoard) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Byte(isWhiteBoard ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 199, new Class[]{int.class, int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        log("==setWhiteboard==" + "width:" + width + ", getWidth:" + getWidth() + "," +
                "height:" + height + ", getWidth:" + getHeight() + ", isWhiteBoard:" + isWhiteBoard);
        // The container size becomes the natural size on the first call, when it is unchanged, or
        // when no natural size is known; otherwise the known natural ratio is letterboxed into it.
        if (pageSize.width == 0 || (pageSize.width == width && pageSize.height == height) || originalHeight <= 0) {
            originalWidth = width;
            originalHeight = height;
            drawHeight = height;
            drawWidth = width;
        }else {
            float ratio = (float) (originalWidth * 1.0 / originalHeight);
            float screenRatio = (float) (width * 1.0 / height);
            if (screenRatio >= ratio) {
                drawHeight = height;
                drawWidth = (int) (drawHeight * ratio);
            } else {
                drawWidth = width;
                drawHeight = (int) (drawWidth / ratio);
            }
        }
        pageSize.width = width;
        pageSize.height = height;
        // A new PageInfo replaces one whose doc id is "WhiteBorad" when a whiteboard is requested,
        // and one is created when none exists.
        if (pageInfo != null) {
            if (isWhiteBoard && pageInfo.getDocId().equals("WhiteBorad")) {
                pageInfo = new PageInfo();
            }
        } else {
            pageInfo = new PageInfo();
        }
        disableDrawOnce();
        redrawBitmap();
    }


    public void showInTimeText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 183, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        inTimeText = text;
        invalidate();
    }



    /**
     * Repaints only when PageInfo matches the shown page index and document id, so data for other
     * pages only fills the cache.
     */
    public void startDrawPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 208, new Class[0], void.class).isSupported) {
            return;
        }
        if (pageInfo == null || pageInfo.getPageIndex() != currentPage || !pageInfo.getDocId().equals(docId)) {
            log("===pageInfo==" + pageInfo);
            if (pageInfo != null) {
                log("===currentPage==" + currentPage + "=====currentDocId===" + docId);
                log("===pageInfo.getPageIndex()==" + pageInfo.getPageIndex() + "====pageInfo.getDocId()===" +
                        pageInfo.getDocId());
            }
            return;
        }
        redrawBitmap();
    }



    /**
     * 清屏 (清除当前页)
     */
    @Deprecated
    public void stopLiveClearDraw() {
        this.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 223, new Class[0], void.class).isSupported) {
                    return;
                }
                if (!pageInfo.isUseSDK()) {
                    DocView.this.setImageBitmap(drawBitmap);
                }
            }
        });
        if (drawInfo != null) {
            drawInfo.clear(currentPage);
            CCAtlasClient.getInstance().clear(fileName, currentPage, docId, extraDocId);
        }

    }

    /**
     * 老师撤销
     */
    public void teacherUndo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 198, new Class[0], void.class).isSupported) {
            return;
        }
        log("======teacherUndo=======");
        drawInfo.teacherUndo(fileName, currentPage, docId);
    }

    /**
     * 撤销只能撤销自己发出的命令
     */
    public void undo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 197, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            log("----undo--");
            String userId = CCAtlasClient.getInstance().getUserIdInPusher();
            drawInfo.studentUndo(userId, fileName, currentPage, docId);
        } catch (Exception e) {
            Tools.handleException(TAG, e);
        }
    }

    /**
     * 刷新视图
     */
    private class InvalidateRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 226, new Class[0], void.class).isSupported) {
                return;
            }
            invalidate();
        }
    }

    /**
     * 子线程处理手势点
     */
    private class TouchHandler implements Handler.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Normalized points of the current stroke; a new list is made at each down, so points
         * never mix between strokes.
         */
        private ArrayList<LinePoint> linePoints;
        /**
         * Uptime of the last text-tool down, compared in sendTouchUp to detect a tap.
         */
        private long lastDownTime;

        @Override
        public boolean handleMessage(Message msg) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 230, new Class[]{Message.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            float x, y;
            int canvasTop, canvasBottom, canvasLeft, canvasRight;
            // After a flush only the last point is kept, so the next batch starts where this one
            // ended and the remote line stays joined.
            if (msg.what == MSG_LINE_SEND) { //100毫秒发送一条
                try {
                    if (drawing && paintTool == Tool_PEN) {
                        if (linePoints != null && linePoints.size() > 0) {
                            LinePoint lp = linePoints.get(linePoints.size() - 1);
                            CCAtlasClient.getInstance().sendLine(fileName, currentPage, docId, drawWidth, drawHeight, colorValue, strokeWidth, linePoints, drawId);
                            linePoints.clear();
                            if (lp != null) {
                                linePoints.add(lp);
                            }
                        }
                    }
                } catch (Exception e) {
                    Tools.handleException(DocView.exceptionTag, e);
                }
                // The send loop reposts itself whatever the tool; it stops only when sendTouchUp
                // removes pending sends or recycle clears the handler.
                handler.sendEmptyMessageDelayed(MSG_LINE_SEND, 100);
                return true;
            }
            DocMotionEvent event = (DocMotionEvent) msg.obj;
            x = event.getX();
            y = event.getY();
            // The page is centered in the view: a 607-high page in a 1920-high view starts at
            // (1920-607)/2 = 656 and ends at 1263.
            canvasTop = (getHeight() - drawHeight) / 2;
            canvasBottom = canvasTop + drawHeight;
            canvasLeft = (getWidth() - drawWidth) / 2;
            canvasRight = canvasLeft + drawWidth;
            // Leaving the page ends a stroke as if the finger lifted; the text tool just ignores
            // such touches.
            if (x < canvasLeft || x > canvasRight || y < canvasTop || y > canvasBottom) {
                if (paintTool == Tool_TEXT) {
                    return true;
                }
                sendTouchUp(x, y, canvasLeft, canvasTop);
                return true;
            }

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    startDraw(event, canvasTop, canvasBottom, canvasLeft, canvasRight, x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (paintTool == Tool_TEXT) {
                        break;
                    }
                    if (drawing) {
                        if (paintTool == Tool_PEN || paintTool == TOOL_FLUORESCENT_PEN || paintTool == Tool_eraser) {
                            synchronized (pathLock) {
                                // Smooths with the previous point as control point and the
                                // midpoint as end: from (100,100) to (120,110) the curve ends at
                                // (110,105).
                                drawPath.quadTo(downX, downY, (x + downX) / 2, (y + downY) / 2);
                            }
                            // Stored as a fraction of the page: x = 540 with canvasLeft 0 and
                            // drawWidth 1080 gives 0.5.
                            LinePoint lp = new LinePoint(drawId, round((x - canvasLeft) / drawWidth), round((y - canvasTop) / drawHeight));
                            linePoints.add(lp);

                            downX = x;
                            downY = y;
                        } else if (paintTool == TOOL_STRAIGHT_LINE) {
                            // The straight line keeps only its newest end for the screen but still
                            // records each point.
                            lineEndX = x;
                            lineEndY = y;
                            LinePoint lp = new LinePoint(drawId, round((x - canvasLeft) / drawWidth), round((y -
                                    canvasTop) / drawHeight));
                            linePoints.add(lp);
                        }
                        // Each eraser move sends the whole point list so far; docViewListener is
                        // called without a null check, so it has to be set before the eraser is
                        // used.
                        if (paintTool == Tool_eraser) {
                            JSONObject cmd = buildDrawJson(fileName, currentPage, docId, drawWidth, drawHeight,
                                    colorValue, eraserWidth, linePoints, drawId);
                            docViewListener.onDrawObject(cmd);
                        }
                    } else {
                        // A move without a started stroke clears the live path.
                        synchronized (pathLock) {
                            if (drawPath != null) {
                                drawPath.reset();
                            }
                        }
                    }
                    // Runs for every move inside the page, including moves with no active stroke.
                    post(new InvalidateRunnable());
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Cancel is treated as a lift, so an interrupted stroke is still sent.
                    sendTouchUp(x, y, canvasLeft, canvasTop);
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * Finishes a stroke: sends the points or, for the text tool, checks for a tap. Returns at
         * once when no stroke is active.
         */
        private void sendTouchUp(float x, float y, int canvasLeft, int canvasTop) {
            if (PatchProxy.proxy(new Object[]{new Float(x), new Float(y), new Integer(canvasLeft), new Integer(canvasTop)}, this, changeQuickRedirect, false, 231, new Class[]{float.class, float.class, int.class, int.class}, void.class).isSupported) {
                return;
            }
            if (!drawing) {
                return;
            }
            if (!eraserMode) {
                if (paintTool == Tool_TEXT) {
                    normalizedX = (x - canvasLeft) / drawWidth;
                    normalizedY = (y - canvasTop) / drawHeight;
                    // A lift counts as a tap when it is within the touch slop of the down point on
                    // both axes and under 300 ms after it; with a 24 px slop a 10 px drift still
                    // counts.
                    int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
                    boolean moved = Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop;
                    if (!moved && SystemClock.uptimeMillis() - lastDownTime < 300) {
                        DocView.this.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 234, new Class[0], void.class).isSupported) {
                                    return;
                                }
                                if (textClickListener != null) {
                                    textClickListener.onClick();
                                }
                            }
                        });
                    }
                    return;
                } else {
                    // Pen, fluorescent pen and straight line send the full point list with the
                    // tool's pusher type.
                    CCAtlasClient.getInstance().sendLine(getPusherType(), fileName, currentPage, docId,
                            drawWidth, drawHeight, colorValue, strokeWidth,
                            linePoints, drawId);

                }
            } else {
                // Eraser mode sends an eraser command with eraserWidth instead of a line.
                CCAtlasClient.getInstance().sendEraser(fileName, currentPage, docId, drawWidth, drawHeight,
                        colorValue, eraserWidth, linePoints, drawId);
            }
            // Clearing drawing and removing pending sends ends the 100 ms loop for this stroke.
            drawing = false;
            handler.removeMessages(MSG_LINE_SEND);
        }

        /**
         * Starts a stroke at the down point: new drawId, fresh live path and point list, drawing
         * set true.
         */
        private void startDraw(DocMotionEvent event, int canvasTop, int canvasBottom, int canvasLeft,
                               int canvasRight, float x, float y) {
            if (PatchProxy.proxy(new Object[]{event, new Integer(canvasTop), new Integer(canvasBottom), new Integer(canvasLeft), new Integer(canvasRight), new Float(x), new Float(y)}, this, changeQuickRedirect, false, 232, new Class[]{DocMotionEvent.class, int.class, int.class, int.class, int.class, float.class, float.class}, void.class).isSupported) {
                return;
            }
            lineStartX = downX = x;
            lineStartY = downY = y;
            // The id is the pusher user id followed by the current millisecond time, so strokes
            // from one user stay distinct.
            drawId = CCAtlasClient.getInstance().getUserIdInPusher() + System.currentTimeMillis();
            // The text tool only records where and when the down happened; no path or points are
            // made.
            if (paintTool == Tool_TEXT) {
                lastDownTime = SystemClock.uptimeMillis();
                drawing = true;
                return;
            }
            synchronized (pathLock) {
                if (drawPath == null) {
                    drawPath = new Path();
                }
                drawPath.reset();
                drawPath.moveTo(downX, downY);
            }
            LinePoint lp = new LinePoint(drawId, round((x - canvasLeft) / drawWidth), round((y - canvasTop) / drawHeight));
            linePoints = new ArrayList<>();
            linePoints.add(lp);
            drawing = true;
            log("currentDrawId:" + drawId + "  onTouchEvent: [ " + canvasLeft + "-" + canvasTop + "-" + canvasRight + "-" + canvasBottom + " ]");

            // Starts the 100 ms loop at once; the message object is not read by the send branch.
            if (timelyPaint) {
                Message message = Message.obtain();
                message.obj = event;
                message.what = MSG_LINE_SEND;
                handler.sendMessage(message);
            }
        }

        /**
         * Drops the current stroke's points.
         */
        public void clear() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 233, new Class[0], void.class).isSupported) {
                return;
            }
            if (linePoints != null && !linePoints.isEmpty()) {
                linePoints.clear();
            }
            linePoints = null;
        }
    }

    /**
     * 自定义MotionEvent处理数据
     */
    private class DocMotionEvent implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private float x, y;
        //触摸动作
        private int action;

        public DocMotionEvent(int action, float x, float y) {
            this.action = action;
            this.x = x;
            this.y = y;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public int getAction() {
            return action;
        }
    }

    /**
     * 图片获取监听
     */
    private class PageImageListener implements DrawableRequestListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final JSONObject pageData;
        private final boolean isHistory;

        PageImageListener(JSONObject pageData, boolean isHistory){
            this.pageData = pageData;
            this.isHistory = isHistory;
        }

        @Override
        public boolean onLoadFailed(List<Throwable> e) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 227, new Class[]{List.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            log("--onLoadFailed--pic download error");
            try {
                if (e != null) {
                    for (Throwable throwable : e) {
                        Tools.log(TAG, "GlideException otherExcption " + Arrays.toString(throwable.getStackTrace()));
                    }
                } else {
                    Tools.log("MyRequestListener onLoadFailed try e == null!");
                }
            } catch (Exception exception) {
                Tools.handleException("MyRequestListener onLoadFailed catch Exception!", exception);
            }
            // 图片加载失败重试三次，仍失败则回调加载错误
            if (retryCount <= 2) {
                retryCount++;
                log("--onLoadFailed--retry" + retryCount + "time");
                // The retry runs on the UI thread and calls getPicSize, which builds a new
                // listener from the current fields, not this listener's copies.
                post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 229, new Class[0], void.class).isSupported) {
                            return;
                        }
                        getPicSize();
                    }
                });
            }
            else {
                // Reached after the first load and three retries all fail; the error goes to the
                // log manager and the web view listener.
                CCYktLogManager.previewErrorCallback(pageData);
                if (webViewListener != null) {
                    webViewListener.loadDataError();
                }
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 228, new Class[]{Drawable.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            try {
                CCYktLogManager.previewCompleteCallback(pageData);
                log("=webview ==onResourceReady===");
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                originalWidth = width;
                originalHeight = height;
                int screenWidth = getWidth();
                int screenHeight = getHeight();
                // Before layout this view is 0x0, so the container size is used for the fit.
                if (screenWidth == 0 || screenHeight == 0) {
                    screenWidth = pageSize.width;
                    screenHeight = pageSize.height;
                }
                // Same letterbox rule as elsewhere: a 1600x900 picture in a 1080x1920 view becomes
                // 1080x607.
                float picRatio = (float) (width * 1.0 / height);
                float screenRatio = (float) (screenWidth * 1.0 / screenHeight);
                if (screenRatio >= picRatio) {
                    drawHeight = screenHeight;
                    drawWidth = (int) (drawHeight * picRatio);
                } else {
                    drawWidth = screenWidth;
                    drawHeight = (int) (drawWidth / picRatio);
                }
                log("---calculateSize--originalWidth:" + originalWidth + "  originalHeight:" + originalHeight + "; drawWidth:" + drawWidth + "  drawHeight:" + drawHeight);
                //处理等比切换
                if (frameMode == 1 && docChanged) {
                    //baseView宽高
                    int baseWidth = pageSize.width;
                    // In frame mode 1 after a document switch the picture is refitted to the
                    // container and the view resized.
                    int baseHeight = pageSize.height;
                    if ((float) (baseWidth * 1.0 / baseHeight) >= picRatio) {
                        drawHeight = baseHeight;
                        drawWidth = (int) (drawHeight * picRatio);
                    } else {
                        drawWidth = baseWidth;
                        drawHeight = (int) (drawWidth / picRatio);
                    }
                    setDocRealSize(drawWidth, drawHeight);
                }
                //处理进入切换，切换文档上下滚动适配等比
                else if (canScroll && docChanged) {
                    // In scroll mode after a document switch the page fills the view width at the
                    // fitted ratio and may be taller than the view.
                    float ratio = (float) (drawWidth * 1.0 / drawHeight);
                    drawWidth = screenWidth;
                    drawHeight = (int) (drawWidth / ratio);
                    setDocRealSize(drawWidth, drawHeight);
                }

                // With useThumbnail the fitted size is reported, otherwise the picture's intrinsic
                // size; either way the page data object is changed in place.
                if (useThumbnail) {
                    pageData.put("width", drawWidth);
                    pageData.put("height", drawHeight);
                } else {
                    pageData.put("width", width);
                    pageData.put("height", height);
                }
                JSONObject value = new JSONObject();
                value.put("action", "page_change");
                value.put("value", pageData);
                value.put("time", System.currentTimeMillis());
                if (webViewListener != null) {
                    if (isHistory) {
                        webViewListener.setDocHistory(pageData);
                    } else {
                        webViewListener.setPPTBackground(value, pptBackground);
                    }
                }
            } catch (Exception e) {
                Tools.handleException(TAG, e);
            }
            return false;
        }
    }

    /**
     * Container size; width 0 means no size has been given yet.
     */
    private final class PageSize {
        int width;
        int height;


    }

    /**
     * Receives each eraser command while the eraser moves; the command may be null when building
     * it failed.
     */
    public interface DocViewListener {
        void onDrawObject(JSONObject cmd);
    }


    /**
     * Called after each resize with the fitted size first and the container size second.
     */
    public interface SizeChangeListener {
        void onSizeChange(int displayWidth, int displayHeight, int docWidth, int docHeight);
    }
}
