/*
 * Keeps whiteboard drawing messages, received as JSON, in an in-memory store keyed by document id
 * and page number, and replays them onto a Canvas. addDrawInfo(JSONObject) reads the type, docid,
 * page and drawid of a message. It then either edits the stored lists (clear, undo, clear all,
 * laser cleanup) or builds one DrawGraphic subclass and appends it through addPageGraphics.
 * startDrawing later looks up the page's list and calls draw on each graphic, or only on the
 * graphic handed in; each subclass calls DrawGraphic.draw first, so stroke width and fill are set
 * before it paints. docId, drawid and lastPaintTool persist between calls, so each message is read
 * in the context of earlier ones, and coordinates in messages are page fractions scaled by the
 * canvas size at draw time.
 */
package com.bokecc.ccdocview.model;

import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.ccdocview.utils.TextDrawUtils;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.doc.LinePoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课堂内绘图工具
 */
public class DrawInfo implements Serializable {
    /**
     * Codes matched against the integer "type" field of each message, both in addDrawInfo's switch
     * and in the graphics' draw methods.
     */
    public static final int TYPE_RECT = 3;
    public static final int TYPE_RECT_FILL = 23;
    public static final int TYPE_OVAL = 4;
    public static final int TYPE_OVAL_FILL = 24;
    public static final int TYPE_TRIANGLE_FILL = 25;
    public static final int TYPE_TEXT = 5;
    public static final int TYPE_LINE_PEN = 11;
    public static final int TYPE_DOUBLE_ARROW_LINE = 22;
    public static final int TYPE_SINGLE_ARROW_LINE = 21;
    public static final int TYPE_NITE_WRITER_PEN = 13;
    public static final int TYPE_RECT_ROUND = 20;
    public static final int TYPE_TRIANGLE = 15;
    public static final int TYPE_ELLIPSE = 19;
    /**
     * Clear, undo, backward, clear all and change publisher only edit the store, while line,
     * eraser and laser pen create graphics.
     */
    private static final int TYPE_CLEAR = 0;
    private static final int TYPE_UNDO = 9;
    private static final int TYPE_BACKWARD = 1;
    private static final int TYPE_LINE = 2;
    private static final int TYPE_CLEAR_ALL = 6;
    private static final int TYPE_CHANGE_PUBLISHER = 7;
    private static final int TYPE_ERASER = 10;
    private static final int TYPE_LASER_PEN = 12;
    /**
     * Handed to every PatchProxy.proxy call in the outer class; when that call reports
     * isSupported, the method returns at once with the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = "DrawInfo";
    /**
     * 上一次使用的工具
     */
    private int lastPaintTool;
    /**
     * Read when a laser pen graphic is drawn, to construct the DrawViewDemo that paints the dot.
     */
    private Context context;
    /**
     * Last drawid read from a message; it is not reset when a message lacks one, so TYPE_UNDO and
     * the LinePoints built afterwards can see an earlier message's id.
     */
    private String drawid;
    /**
     * Raw "draw" string of the latest laser pen message; LaserPenDrawDetail's constructor writes
     * it as well.
     */
    private String draw = "";
    /**
     * Document of the latest message that carried a docid; later messages without one, and clear,
     * studentUndo and teacherUndo, all use this value.
     */
    private String docId;

    /**
     * Only the context is stored; the drawing store starts empty.
     */
    public DrawInfo(Context context) {
        this.context = context;
    }

    /**
     * Document id, then page number, then graphics in arrival order; list order is paint order, so
     * later entries cover earlier ones. ConcurrentHashMap rejects null keys, so a lookup before
     * any docid has arrived throws NullPointerException, which addDrawInfo's catch absorbs.
     */
    private Map<String, Map<Integer, List<DrawGraphic>>> drawingData = new ConcurrentHashMap<>();

    /**
     * 按文档和页码保存图形
     *
     * @param docid
     * @param pageNum
     */

    private void addPageGraphics(String docid, int pageNum, DrawGraphic drawGraphic) {
        // Creates the document map and the page list on first use, so each branch ends with the
        // graphic appended; the first shape on page 2 of a new document creates both a new HashMap
        // and a one-item list.
        if (PatchProxy.proxy(new Object[]{docid, pageNum, drawGraphic}, this, changeQuickRedirect, false, 212, new Class[]{String.class, Integer.TYPE, DrawGraphic.class}, Void.TYPE).isSupported) {
            return;
        }
        if (drawingData.containsKey(docid)) {
            if (drawingData.get(docid).containsKey(pageNum)) {
                drawingData.get(docid).get(pageNum).add(drawGraphic);
            } else {
                List<DrawGraphic> drawGraphicList = new ArrayList<>();
                drawGraphicList.add(drawGraphic);
                drawingData.get(docid).put(pageNum, drawGraphicList);
            }

        } else {
            List<DrawGraphic> drawGraphicList = new ArrayList<>();
            drawGraphicList.add(drawGraphic);
            Map<Integer, List<DrawGraphic>> drawGraphicMap = new HashMap<>();
            drawGraphicMap.put(pageNum, drawGraphicList);
            drawingData.put(docid, drawGraphicMap);
        }
    }

    public static int dp2px(Context context, float dpValue) {
        // Multiplies by the device's display density and truncates toward zero: 10.5 at density
        // 2.0 gives 21, and 10.5 at 1.5 gives 15.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 216, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 根据json解析包含的信息，并添加到对应的数据结构中
     *
     * @param object
     * @return 返回需要单独画的对象
     */
    public DrawGraphic addDrawInfo(JSONObject object) {
        // Returns the graphic built from this message, so a caller can paint just it, or null when
        // the message only edited the store, was a laser pen message, or ended a laser pen run.
        // Errors are caught at the bottom, so the store may already be partly updated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 211, new Class[]{JSONObject.class}, DrawGraphic.class);
        if (result.isSupported) {
            return (DrawGraphic) result.result;
        }
        //需要立即画出来的图形
        DrawGraphic drawGraphicNew = null;
        try {
            // A missing type stays 0, which is TYPE_CLEAR and clears the current page.
            int type = 0;
            if (!object.isNull("type")) {
                type = object.getInt("type");
            }
            if (!object.isNull("docid")) {
                docId = object.getString("docid");
            }
            // A missing page means page 0. When the page field is present, page 0 of the document
            // "WhiteBorad" is stored under -1: {docid:"WhiteBorad", page:0} lands in key -1, while
            // page 3 stays 3.
            int pageNum = 0;
            if (!object.isNull("page")) {
                pageNum = object.getInt("page");
                if (pageNum == 0 && TextUtils.equals("WhiteBorad", docId)) {
                    pageNum = -1;
                }
            }
            if (!object.isNull("drawid")) {
                drawid = object.getString("drawid");
            }
            switch (type) {
                // Empties the page list but keeps its entry in the map.
                case TYPE_CLEAR://清除操作
                    if (drawingData.containsKey(docId)) {
                        if (drawingData.get(docId).containsKey(pageNum)) {
                            drawingData.get(docId).get(pageNum).clear();
                        }
                    }
                    break;
                // Drops only the most recent graphic on the page; an empty or unknown page is left
                // alone.
                case TYPE_BACKWARD://撤回
                    if (drawingData.containsKey(docId)) {
                        if (drawingData.get(docId).containsKey(pageNum)) {
                            List<DrawGraphic> drawGraphics = drawingData.get(docId).get(pageNum);
                            if (drawGraphics.size() > 0) {
                                drawGraphics.remove(drawGraphics.size() - 1);
                            }
                        }
                    }
                    break;
                // Removes every graphic on the page whose drawId equals the message's drawid. It
                // walks backwards so that removals do not shift the indexes still to be visited.
                case TYPE_UNDO://撤回
                    if (drawingData.containsKey(docId)) {
                        if (drawingData.get(docId).containsKey(pageNum)) {
                            List<DrawGraphic> drawGraphics = drawingData.get(docId).get(pageNum);
                            for (int i = drawGraphics.size() - 1; i >= 0; i--) {
                                DrawGraphic drawGraphic = drawGraphics.get(i);
                                if (!TextUtils.isEmpty(drawGraphic.drawId) && drawGraphic.drawId.equals(drawid)) {
                                    drawGraphics.remove(i);
                                }
                            }
                        }
                    }
                    break;
                // Free-hand strokes: every point is kept and joined into one polyline.
                case TYPE_LINE://线条
                case TYPE_NITE_WRITER_PEN:

                    drawGraphicNew = new LineDrawDetail(object);
                    addPageGraphics(docId, pageNum, drawGraphicNew);
                    break;
                // Outline and rounded rectangles share RectDrawDetail; the rounding comes from
                // arcR in the message, not from the type code.
                case TYPE_RECT://矩形
                case TYPE_RECT_ROUND:
                    drawGraphicNew = new RectDrawDetail(object);
                    addPageGraphics(docId, pageNum, drawGraphicNew);
                    break;
                // Filled variants differ only by setFill(true), which DrawGraphic.draw turns into
                // Paint.Style.FILL.
                case TYPE_RECT_FILL://矩形实心
                    drawGraphicNew = new RectDrawDetail(object);
                    drawGraphicNew.setFill(true);
                    addPageGraphics(docId, pageNum, drawGraphicNew);
                    break;
                case TYPE_OVAL://椭圆
                    drawGraphicNew = new OvalDrawDetail(object);
                    addPageGraphics(docId, pageNum, drawGraphicNew);
                    break;
                case TYPE_TRIANGLE://三角形空心
                    drawGraphicNew = new TriangleDrawDetail(object);
                    addPageGraphics(docId, pageNum, drawGraphicNew);
                    break;
                case TYPE_TRIANGLE_FILL://三角形实心
                    drawGraphicNew = new TriangleDrawDetail(object);
                    drawGraphicNew.setFill(true);
                    addPageGraphics(docId, pageNum, drawGraphicNew);
                    break;
                case TYPE_ELLIPSE://椭圆
                    drawGraphicNew = new EllipseDrawDetail(object);
                    addPageGraphics(docId, pageNum, drawGraphicNew);
                    break;
                case TYPE_OVAL_FILL://圆
                    drawGraphicNew = new OvalDrawDetail(object);
                    drawGraphicNew.setFill(true);
                    addPageGraphics(docId, pageNum, drawGraphicNew);
                    break;
                case TYPE_TEXT://文本
                    drawGraphicNew = new TextDrawDetail(object);
                    addPageGraphics(docId, pageNum, drawGraphicNew);
                    break;
                // Empties every page of the current document but keeps the document's entry.
                case TYPE_CLEAR_ALL://清除全部
                    if (drawingData.containsKey(docId)) {
                        drawingData.get(docId).clear();
                    }
                    break;
                // Drops all documents at once.
                case TYPE_CHANGE_PUBLISHER://切换讲台
                    drawingData.clear();
                    break;
                // These three keep only the first and last points; LinePenDrawDetail adds arrow
                // heads according to the type.
                case TYPE_LINE_PEN://画笔工具
                case TYPE_DOUBLE_ARROW_LINE://双向箭头
                case TYPE_SINGLE_ARROW_LINE://单向箭头
                    drawGraphicNew = new LinePenDrawDetail(object);
                    addPageGraphics(docId, pageNum, drawGraphicNew);
                    break;
                // Eraser strokes are stored like shapes and painted in order, so they clear only
                // what was drawn before them in the list.
                case TYPE_ERASER://橡皮擦
                    drawGraphicNew = new EraserDrawDetail(object);
                    addPageGraphics(docId, pageNum, drawGraphicNew);
                    break;
                // A non-empty point array appends a new laser graphic and then removes the oldest
                // laser entry if the page now holds more than one, so the page keeps one, latest
                // pointer. An empty string or array removes the pointer instead.
                case TYPE_LASER_PEN://激光笔

                    draw = object.getString("draw");
                    if (!TextUtils.isEmpty(draw) && object.optJSONArray("draw").length() != 0) {
                        //同一页只保留最新的激光笔点
                        addPageGraphics(docId, pageNum, new LaserPenDrawDetail(object));

                        if (drawingData != null) {
                            if (drawingData.containsKey(docId)) {
                                if (drawingData.get(docId).containsKey(pageNum)) {
                                    List<DrawGraphic> drawGraphicList = drawingData.get(docId).get(pageNum);
                                    // Laser entries are counted first; the removal loop then takes
                                    // out only the first one found, which is the oldest.
                                    List<DrawGraphic> laserPenDrawDetailList = new ArrayList<>();
                                    for (int i = 0; i < drawGraphicList.size(); i++) {
                                        if (drawGraphicList.get(i).type == TYPE_LASER_PEN) {
                                            laserPenDrawDetailList.add(drawGraphicList.get(i));
                                        }
                                    }
                                    if (laserPenDrawDetailList.size() > 1) {
                                        for (int i = 0; i < drawGraphicList.size(); i++) {
                                            if (drawGraphicList.get(i).type == TYPE_LASER_PEN) {
                                                drawGraphicList.remove(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty "draw" hides the pointer by removing all laser entries on this
                        // page; the iterator's remove keeps the traversal valid.
                        if (drawingData.containsKey(docId)) {
                            if (drawingData.get(docId).containsKey(pageNum)) {
                                Iterator<DrawGraphic> laserIterator = drawingData.get(docId).get(pageNum).iterator();
                                while (laserIterator.hasNext()) {
                                    if (laserIterator.next().type == TYPE_LASER_PEN) {
                                        laserIterator.remove();
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
            // Switching from the laser pen to any other tool clears leftover laser entries on this
            // page and returns null even if a shape was just added. That shape stays stored but is
            // not handed back for single drawing.
            if (lastPaintTool == TYPE_LASER_PEN && type != TYPE_LASER_PEN) {
                if (drawingData != null) {
                    if (drawingData.containsKey(docId)) {
                        if (drawingData.get(docId).containsKey(pageNum)) {
                            Iterator<DrawGraphic> iterator = drawingData.get(docId).get(pageNum).iterator();
                            while (iterator.hasNext()) {
                                DrawGraphic value = iterator.next();
                                if (value.type == TYPE_LASER_PEN) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
                lastPaintTool = type;
                return null;
            }
            // Updated only when nothing was thrown, because the catch below skips this line.
            lastPaintTool = type;
        } catch (Exception e) {
            // Any failure ends processing here: a missing required key, a null docId, a "draw"
            // that is not an array, or an unparseable color. Steps already done stay done, and
            // drawGraphicNew is returned as it stands.
            e.printStackTrace();
            Tools.handleException("DocDrawInfo", e);
        }
        return drawGraphicNew;
    }

    /**
     * Replaces the whole page map of a document with the caller's map. It is stored unchecked, so
     * it must map Integer pages to DrawGraphic lists for startDrawing to work.
     */
    public void addDrawInfo(String docId, Map data) {
        if (PatchProxy.proxy(new Object[]{docId, data}, this, changeQuickRedirect, false, 215, new Class[]{String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        drawingData.put(docId, data);
    }

    /**
     * Clears a page of the document named by the latest message's docid, not a document chosen by
     * the caller; unknown documents or pages are ignored.
     */
    public void clear(int pageNum) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageNum)}, this, changeQuickRedirect, false, 207, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (drawingData != null && docId != null && drawingData.get(docId) != null) {
            List<DrawGraphic> drawGraphics = drawingData.get(docId).get(pageNum);
            if (drawGraphics != null) {
                drawGraphics.clear();
            }
        }
    }

    /**
     * Drops every document's graphics; the store itself stays usable.
     */
    public void clearAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        drawingData.clear();
    }

    /**
     * 获取当前文档对应的数据
     *
     * @param docId 文档ID
     */
    public Map<Integer, List<DrawGraphic>> getCurrentData(String docId) {
        // Returns the stored page map itself, so a caller's edits change what startDrawing paints;
        // returns null for an unknown document.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{docId}, this, changeQuickRedirect, false, 214, new Class[]{String.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return drawingData.get(docId);
    }

    public String getDrawid() {
        return drawid;
    }

    /**
     * Clears the store and then sets the field to null; afterwards clear() skips its work because
     * of its null check, while most other methods dereference the field directly.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        drawingData.clear();
        drawingData = null;
    }

    /**
     * Looks up the page list by the PageInfo's doc id and page index, and logs and returns when
     * either is missing. With a drawGraphic it paints only that one, though the page must still
     * exist; otherwise it paints every stored graphic in list order. Graphics place points by
     * canvas.getWidth() and getHeight(); width is passed on only for stroke scaling, and height
     * goes unused.
     */
    public void startDrawing(PageInfo pageInfo, Canvas canvas, int width, int height, DrawGraphic drawGraphic) {
        if (PatchProxy.proxy(new Object[]{pageInfo, canvas, new Integer(width), new Integer(height), drawGraphic}, this, changeQuickRedirect, false, 213, new Class[]{PageInfo.class, Canvas.class, Integer.TYPE, Integer.TYPE, DrawGraphic.class}, Void.TYPE).isSupported) {
            return;
        }

        int page = pageInfo.getPageIndex();
        String docId = pageInfo.getDocId();

        if (drawingData.get(docId) == null) {
            Log.i(TAG, "startDrawing: no docid");
            return;
        }

        List<DrawGraphic> data = drawingData.get(docId).get(page);

        if (data == null) {
            Log.i(TAG, "startDrawing: no page");
            return;
        }

        if (drawGraphic != null) {
            Tools.log(TAG, "==Single stroke drawing, only one shape is drawn====");
            drawGraphic.draw(canvas, width, height);
        } else {
            Tools.log(TAG, "==Draw multiple shapes=====");
            for (int i = 0; i < data.size(); i++) {
                data.get(i).draw(canvas, width, height);
            }
        }
    }

    /**
     * Removes the newest graphic on page index of the current docId that has a drawId and whose
     * viewerId matches. It then asks CCAtlasClient to undo that drawId for userId and docName. At
     * most one graphic goes per call, and nothing is sent when none matches.
     */
    public void studentUndo(String viewerId, String userId, int index, String docName) {
        if (PatchProxy.proxy(new Object[]{viewerId, userId, new Integer(index), docName}, this, changeQuickRedirect, false, 210, new Class[]{String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (drawingData.containsKey(docId)) {
            if (drawingData.get(docId).containsKey(index)) {
                List<DrawGraphic> drawGraphics = drawingData.get(docId).get(index);
                for (int i = drawGraphics.size() - 1; i >= 0; i--) {
                    DrawGraphic drawGraphic = drawGraphics.get(i);
                    if (!TextUtils.isEmpty(drawGraphic.drawId) && TextUtils.equals(viewerId, drawGraphic.viewerId)) {
                        drawGraphics.remove(i);
                        CCAtlasClient.getInstance().undo(userId, index, docName, drawGraphic.drawId);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Works like studentUndo but without the viewer filter: the newest graphic with a non-empty
     * drawId on the page is removed, whoever drew it.
     */
    public void teacherUndo(String userId, int index, String docName) {
        if (PatchProxy.proxy(new Object[]{userId, new Integer(index), docName}, this, changeQuickRedirect, false, 209, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (drawingData.containsKey(docId)) {
            if (drawingData.get(docId).containsKey(index)) {
                List<DrawGraphic> drawGraphics = drawingData.get(docId).get(index);
                for (int i = drawGraphics.size() - 1; i >= 0; i--) {
                    DrawGraphic drawGraphic = drawGraphics.get(i);
                    if (!TextUtils.isEmpty(drawGraphic.drawId)) {
                        drawGraphics.remove(i);
                        CCAtlasClient.getInstance().undo(userId, index, docName, drawGraphic.drawId);
                        return;
                    }
                }
            }
        }
    }

    /**
     * A View used as a drawing helper: each constructor paints the laser dot onto the given canvas
     * at once through initLerse, not through View.onDraw.
     */
    public class DrawViewDemo extends View {
        public ChangeQuickRedirect changeQuickRedirect;
        private Paint paint;

        public DrawViewDemo(Context context, Canvas canvas, float xs, float ys, Paint paint) {
            super(context);
            initLerse(canvas, xs, ys, paint);
        }

        public DrawViewDemo(Context context, Canvas canvas, float xs, float ys, Paint paint, AttributeSet attrs) {
            super(context, attrs);
            initLerse(canvas, xs, ys, paint);
        }

        public DrawViewDemo(Context context, Canvas canvas, float xs, float ys, Paint paint, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initLerse(canvas, xs, ys, paint);
        }

        /**
         * Position of the dot in canvas pixels, set by initLerse.
         */
        private float currentX = 0.0f;

        private float currentY = 0.0f;

        /**
         * currentX, currentY and paint must be assigned before onDrawC runs, since it reads all
         * three.
         */
        void initLerse(Canvas canvas, float xs, float ys, Paint paint) {
            if (PatchProxy.proxy(new Object[]{canvas, new Float(xs), new Float(ys), paint}, this, changeQuickRedirect, false, 219, new Class[]{Canvas.class, Float.TYPE, Float.TYPE, Paint.class}, Void.TYPE).isSupported) {
                return;
            }
            currentX = xs;
            currentY = ys;
            this.paint = paint;

            onDrawC(canvas);
        }

        /**
         * Changes the passed Paint itself to red, filled, with a solid blur of radius 10, then
         * draws a radius-4 circle offset 8 pixels right and down from the point. The laser graphic
         * passes its own paint, so these settings remain on that paint afterwards.
         */
        void onDrawC(Canvas canvas) {
            if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 220, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                return;
            }
            paint.setColor(Color.RED);//设置画笔颜色
            paint.setStyle(Paint.Style.FILL);//设置画笔模式为实心
            paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID));
            canvas.drawCircle(currentX + 8, currentY + 8, 4, paint);//绘制球
        }

        class PointEvalustor implements TypeEvaluator {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object evaluate(float t, Object start, Object end) {
                // Linear interpolation between two Points: t of 0.5 between (0, 0) and (10, 20)
                // gives (5, 10). Both arguments must be Point instances, or the casts throw
                // ClassCastException.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(t), start, end}, this, changeQuickRedirect, false, 221, new Class[]{Float.TYPE, Object.class, Object.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                Point startPonit = (Point) start;
                Point endPonit = (Point) end;
                float x = startPonit.getX() + t * (endPonit.getX() - startPonit.getX());
                float y = startPonit.getY() + t * (endPonit.getY() - startPonit.getY());
                Point point = new Point(x, y);
                return point;
            }
        }

        /**
         * Immutable float pair used by PointEvalustor.
         */
        public class Point {
            public ChangeQuickRedirect changeQuickRedirect;

            public Point(float x, float y) {
                this.x = x;
                this.y = y;
            }

            private float x;
            private float y;

            public float getX() {
                return x;
            }

            public float getY() {
                return y;
            }
        }
    }

    /**
     * Text label whose top-left corner is given as page fractions, with a font size meant for a
     * slide ppt_width pixels wide.
     */
    private class TextDrawDetail extends DrawGraphic {
        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * Every key is read with get*, so a missing one throws JSONException and addDrawInfo
         * stores nothing. tp copies paint after the base constructor has set its color and alpha,
         * so later changes to paint, such as the stroke width, do not reach tp.
         */
        TextDrawDetail(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONObject drawJsonObj = jsonObject.getJSONObject("draw");
            x = (float) drawJsonObj.getDouble("x");
            y = (float) drawJsonObj.getDouble("y");
            text = drawJsonObj.getString("label");
            ppt_width = drawJsonObj.getInt("ppt_width");
            ppt_Height = drawJsonObj.getInt("ppt_height");
            textSize = drawJsonObj.getInt("size");
            tp = new Paint(paint);
            tp.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas, int width, int height) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 231, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, width, height);
            int w = canvas.getWidth();
            int h = canvas.getHeight();
            // The size is scaled by canvas width over slide width, times a fixed 1.33: size 24,
            // canvas 800 and ppt_width 1600 give 24 × 800 / 1600 × 1.33 = 15.96.
            float tmpSize = textSize * w / ppt_width * 1.33f;
            tp.setTextSize(tmpSize);
            // top is negative and descent positive, so -(top + descent) moves the baseline down by
            // about the ascent, making y the top of the text; top -20 and descent 5 give an offset
            // of 15.
            int yoffset = (int) -((tp.getFontMetrics().top + tp.getFontMetrics().descent));
            TextDrawUtils.drawMultiLineText(canvas, x * w, y * h + yoffset, text, tp);
        }

        private Paint tp;
        private String text;
        private float ppt_width;
        private float ppt_Height;
        private float x;
        private float y;
        private int textSize;
    }

    /**
     * Isosceles triangle with its apex at (x, y); width is half the base and height is the
     * distance down to the base, both as page fractions.
     */
    private class TriangleDrawDetail extends DrawGraphic {
        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * Keys missing from "draw" become NaN through optDouble.
         */
        TriangleDrawDetail(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONObject drawObj = jsonObject.optJSONObject("draw");
            x = (float) drawObj.optDouble("x");
            y = (float) drawObj.optDouble("y");
            widthT = (float) drawObj.optDouble("width");
            heightT = (float) drawObj.optDouble("height");
        }

        @Override
        public void draw(Canvas canvas, int width, int height) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 232, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, width, height);
            int w = canvas.getWidth();
            int h = canvas.getHeight();

            float left, top, right, bottom;

            // The apex sits at (left, top), and the base runs from left - right to left + right at
            // bottom; x 0.5 and widthT 0.1 on an 800-wide canvas give a base from 320 to 480.
            left = x * w;
            top = y * h;
            right = widthT * w;
            bottom = heightT * h + top;

            Path path = new Path();

            path.moveTo(left, top);
            path.lineTo(left - right, bottom);
            path.lineTo(left + right, bottom);
            path.close();
            canvas.drawPath(path, paint);
        }

        private float x;
        private float y;
        private float widthT;
        private float heightT;

    }

    /**
     * Ellipse centred at (x, y), with horizontal radius width and vertical radius height, all page
     * fractions.
     */
    private class EllipseDrawDetail extends DrawGraphic {
        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * Without a "draw" object all four values stay 0, giving a zero-size oval.
         */
        EllipseDrawDetail(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONObject drawObj = jsonObject.optJSONObject("draw");
            if (drawObj != null) {
                x = (float) drawObj.optDouble("x");
                y = (float) drawObj.optDouble("y");
                widthT = (float) drawObj.optDouble("width");
                heightT = (float) drawObj.optDouble("height");
            }
        }

        @Override
        public void draw(Canvas canvas, int width, int height) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 222, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, width, height);
            try {
                int w = canvas.getWidth();
                int h = canvas.getHeight();

                float left, top, right, bottom;

                // Going by the code, left and top hold the radii and right and bottom the centre.
                // x 0.5, y 0.5, width 0.1 and height 0.2 on a 1000×500 canvas give the box 400 to
                // 600 by 150 to 350.
                left = widthT * w;
                top = heightT * h;
                right = x * w;
                bottom = y * h;

                RectF rectF = new RectF(right - left, bottom - top, right + left, bottom + top);
                canvas.drawOval(rectF, paint);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private float x;
        private float y;
        private float widthT;
        private float heightT;

    }

    /**
     * Eraser stroke as a polyline of page-fraction points, painted with eraserpaint instead of
     * paint.
     */
    private class EraserDrawDetail extends DrawGraphic {
        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each array entry must be an object with x and y; a missing key throws JSONException.
         */
        EraserDrawDetail(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONArray drawJsonArr = jsonObject.getJSONArray("draw");
            for (int i = 0; i < drawJsonArr.length(); i++) {
                JSONObject drawJsonObj = (JSONObject) drawJsonArr.get(i);
                Map<String, Double> pointData = new HashMap<>();
                pointData.put("x", drawJsonObj.getDouble("x"));
                pointData.put("y", drawJsonObj.getDouble("y"));
                list.add(pointData);
            }
        }

        @Override
        public void draw(Canvas canvas, int width, int height) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 223, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, width, height);
            if (list.isEmpty()) {
                return;
            }
            int w = canvas.getWidth();
            int h = canvas.getHeight();
            Path p = new Path();
            float xStart = (float) (list.get(0).get("x") * w);
            float yStart = (float) (list.get(0).get("y") * h);
            // The start point is drawn on its own, so a one-point stroke, whose path has no
            // segment, still erases a dot.
            canvas.drawPoint(xStart, yStart, eraserpaint);
            p.moveTo(xStart, yStart);
            // subList(1, size) is empty for a one-point list, so no lineTo is added.
            for (Map<String, Double> data : list.subList(1, list.size())) {
                p.lineTo((float) (data.get("x") * w), (float) (data.get("y") * h));
            }
            canvas.drawPath(p, eraserpaint);
        }

        private List<Map<String, Double>> list = new ArrayList<>();

    }

    /**
     * Laser pointer that keeps only the last point of the message's array and paints it through
     * DrawViewDemo.
     */
    private class LaserPenDrawDetail extends DrawGraphic {
        public ChangeQuickRedirect changeQuickRedirect;

        LaserPenDrawDetail(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // Also overwrites the outer draw field; the last array element is taken as the
            // pointer's current position.
            draw = jsonObject.getString("draw");
            if (!TextUtils.isEmpty(draw)) {
                JSONArray drawJsonArr = jsonObject.getJSONArray("draw");
                if (drawJsonArr != null && drawJsonArr.length() > 0) {
                    JSONObject drawJsonObj = (JSONObject) drawJsonArr.get(drawJsonArr.length() - 1);
                    list.add(new LinePoint(drawid, drawJsonObj.getDouble("x"), drawJsonObj.getDouble("y")));
                }
            }
        }

        @Override
        public void draw(Canvas canvas, int width, int height) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 224, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, width, height);
            int w = canvas.getWidth();
            int h = canvas.getHeight();
            if (list.isEmpty()) {
                return;
            }
            // The constructor adds at most one point, so index 0 is that point.
            float xs = (float) (list.get(0).x * w);
            float ys = (float) (list.get(0).y * h);
            // The view is built only for its constructor, which paints the dot onto this canvas.
            new DrawViewDemo(context, canvas, xs, ys, paint);
        }

        private List<LinePoint> list = new ArrayList<>();
    }

    /**
     * Straight line from the first to the last point of the stroke, with arrow heads for the arrow
     * types; the middle points are stored but not drawn.
     */
    private class LinePenDrawDetail extends DrawGraphic {
        public ChangeQuickRedirect changeQuickRedirect;

        LinePenDrawDetail(JSONObject jsonObject) throws JSONException {
            super(jsonObject);

            JSONArray drawJsonArr = jsonObject.getJSONArray("draw");
            for (int i = 0; i < drawJsonArr.length(); i++) {
                JSONObject drawJsonObj = (JSONObject) drawJsonArr.get(i);
                Map<String, Double> pointData = new HashMap<>();
                pointData.put("x", drawJsonObj.getDouble("x"));
                pointData.put("y", drawJsonObj.getDouble("y"));
                list.add(pointData);
            }
        }

        /**
         * Adds two wing segments that meet at (xEnd, yEnd). The line direction is rotated by plus
         * and minus about 0.666 radians (the arctangent of the constant below), scaled to arrowLen
         * and subtracted from the tip.
         */
        private void drawArrow(Path path, float xStart, float yStart, float xEnd, float yEnd, int arrowLen) {
            if (PatchProxy.proxy(new Object[]{path, new Float(xStart), new Float(yStart), new Float(xEnd), new Float(yEnd), new Integer(arrowLen)}, this, changeQuickRedirect, false, 227, new Class[]{Path.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            double arrowAngle = Math.atan(0.7853981633974483D);
            double[] arrLenVec1 = rotateVec(xEnd - xStart, yEnd - yStart, arrowAngle, (double) arrowLen);
            double[] arrLenVec2 = rotateVec(xEnd - xStart, yEnd - yStart, -arrowAngle, (double) arrowLen);
            float xArrow1 = (float) ((double) xEnd - arrLenVec1[0]);
            float yArrow1 = (float) ((double) yEnd - arrLenVec1[1]);
            float xArrow2 = (float) ((double) xEnd - arrLenVec2[0]);
            float yArrow2 = (float) ((double) yEnd - arrLenVec2[1]);
            path.moveTo(xArrow1, yArrow1);
            path.lineTo(xEnd, yEnd);
            path.lineTo(xArrow2, yArrow2);
        }

        /**
         * Rotates (px, py) by ang with the standard 2D rotation, normalises the result and scales
         * it to distance: (10, 0) rotated by 0 with distance 5 gives (5, 0). A zero-length input
         * divides by zero and gives NaN.
         */
        private double[] rotateVec(float px, float py, double ang, double distance) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(px), new Float(py), new Double(ang), new Double(distance)}, this, changeQuickRedirect, false, 228, new Class[]{Float.TYPE, Float.TYPE, Double.TYPE, Double.TYPE}, double[].class);
            if (result.isSupported) {
                return (double[]) result.result;
            }
            double[] resvec = new double[2];
            double vx = (double) px * Math.cos(ang) - (double) py * Math.sin(ang);
            double vy = (double) px * Math.sin(ang) + (double) py * Math.cos(ang);
            double d = Math.sqrt(vx * vx + vy * vy);
            double vx_n = vx / d;
            double vy_n = vy / d;
            resvec[0] = vx_n * distance;
            resvec[1] = vy_n * distance;
            return resvec;
        }

        @Override
        public void draw(Canvas canvas, int width, int height) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 226, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, width, height);
            int w = canvas.getWidth();
            int h = canvas.getHeight();
            if (list.isEmpty()) {
                return;
            }
            Path p = new Path();
            float xStart = (float) (list.get(0).get("x") * w);
            float yStart = (float) (list.get(0).get("y") * h);
            float xEnd = (float) (list.get(list.size() - 1).get("x") * w);
            float yEnd = (float) (list.get(list.size() - 1).get("y") * h);
            canvas.drawPoint(xStart, yStart, paint);
            p.moveTo(xStart, yStart);
            p.lineTo(xEnd, yEnd);
            if (type == TYPE_DOUBLE_ARROW_LINE || type == TYPE_SINGLE_ARROW_LINE) {
                // Arrow length is the message's raw thickness plus Tools.dipToPixel(3). The single
                // arrow points at the end; the double arrow adds a second head at the start by
                // swapping the endpoints.
                int arrowLen = (int) thickness + Tools.dipToPixel(3);
                drawArrow(p, xStart, yStart, xEnd, yEnd, arrowLen);
                if (type == TYPE_DOUBLE_ARROW_LINE) {
                    drawArrow(p, xEnd, yEnd, xStart, yStart, arrowLen);
                }
            }
            canvas.drawPath(p, paint);
        }

        private List<Map<String, Double>> list = new ArrayList<>();

    }

    /**
     * Circle of radius heightRadius × canvas height. The centre is moved up and left by the
     * radius, so (x, y) marks the bottom-right corner of the bounding square: x 0.5, y 0.5 and
     * radius 0.1 on 1000×500 give r 50 and centre (450, 200).
     */
    private class OvalDrawDetail extends DrawGraphic {
        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * All three keys are required; a missing one throws JSONException.
         */
        OvalDrawDetail(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONObject drawJsonObj = jsonObject.getJSONObject("draw");
            x = (float) drawJsonObj.getDouble("x");
            y = (float) drawJsonObj.getDouble("y");
            heightRadius = (float) drawJsonObj.getDouble("heightRadius");
        }

        @Override
        public void draw(Canvas canvas, int width, int height) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 229, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, width, height);
            try {
                int w = canvas.getWidth();
                int h = canvas.getHeight();
                float tmp = heightRadius * h;
                canvas.drawCircle(x * w - tmp, y * h - tmp, tmp, paint);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        private float x;
        private float y;
        private float heightRadius;

    }

    /**
     * Rectangle from (x, y) with width and height, all page fractions; a non-zero arcR rounds the
     * corners by arcR × canvas width.
     */
    private class RectDrawDetail extends DrawGraphic {
        public ChangeQuickRedirect changeQuickRedirect;

        RectDrawDetail(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONObject drawObj = jsonObject.optJSONObject("draw");
            // Without a "draw" object the fields stay 0, yet addDrawInfo still stores the graphic,
            // which draws as a zero-size rectangle at the origin.
            if (drawObj == null) {
                Tools.log("DrawInfo", "JSONObject draw is null ");
                return;
            }
            x = (float) drawObj.optDouble("x");
            y = (float) drawObj.optDouble("y");
            widthR = (float) drawObj.optDouble("width");
            heightR = (float) drawObj.optDouble("height");
            arcR = (float) drawObj.optDouble("arcR");
        }

        @Override
        public void draw(Canvas canvas, int width, int height) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 230, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            super.draw(canvas, width, height);

            int w = canvas.getWidth();
            int h = canvas.getHeight();

            int left, top, right, bottom;

            // Edges are truncated to whole pixels.
            left = (int) (x * w);
            right = (int) ((x + widthR) * w);
            top = (int) (y * h);
            bottom = (int) ((y + heightR) * h);
            // The radius drops to a quarter of any side shorter than twice it: arcR 0.05 on a
            // 1000-wide canvas gives 50, and an 80-pixel-wide box cuts it to 20 by integer
            // division. The height check runs second, so it wins when both sides are short.
            if (arcR != 0) {
                float rw = arcR * w;
                if (right - left < rw * 2.0f) {
                    rw = (right - left) / 4;
                }
                if (bottom - top < rw * 2.0f) {
                    rw = (bottom - top) / 4;
                }
                RectF rect = new RectF(left, top, right, bottom);
                canvas.drawRoundRect(rect, rw, rw, paint);
            } else {
                Rect rect = new Rect(left, top, right, bottom);
                canvas.drawRect(rect, paint);
            }
        }

        private float arcR;
        private float x;
        private float y;
        private float widthR;
        private float heightR;

    }

    /**
     * Free-hand stroke joining every point in order.
     */
    private class LineDrawDetail extends DrawGraphic {
        public ChangeQuickRedirect changeQuickRedirect;

        LineDrawDetail(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            JSONArray drawJsonArr = jsonObject.getJSONArray("draw");
            for (int i = 0; i < drawJsonArr.length(); i++) {
                JSONObject drawJsonObj = (JSONObject) drawJsonArr.get(i);
                // Each LinePoint is tagged with the latest drawid seen by addDrawInfo, which reads
                // it from the message before building this graphic.
                list.add(new LinePoint(drawid, drawJsonObj.getDouble("x"), drawJsonObj.getDouble("y")));
            }
        }

        @Override
        public void draw(Canvas canvas, int width, int height) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 225, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, width, height);

            int w = canvas.getWidth();
            int h = canvas.getHeight();

            Path p = new Path();
            // Nothing is drawn for an empty list; a single point gives a path with no segment.
            if (list.size() > 0) {
                p.moveTo((float) (list.get(0).x * w), (float) (list.get(0).y * h));
                for (LinePoint linePoint : list.subList(1, list.size())) {
                    p.lineTo((float) (linePoint.x * w), (float) (linePoint.y * h));
                }
                canvas.drawPath(p, paint);
            }
        }

        private List<LinePoint> list = new ArrayList<>();

    }


    /**
     * Base of every stored shape. The constructor turns the message's common keys into a stroke
     * paint and an eraser paint; draw(), which each subclass calls first, sets the stroke width
     * and fill style for the current canvas.
     */
    public abstract class DrawGraphic {
        public ChangeQuickRedirect changeQuickRedirect;

        DrawGraphic(JSONObject jsonObject) throws JSONException {
            // alpha is a 0–1 fraction scaled to 0–255 and truncated: 0.5 gives 127. A missing
            // alpha, type or thickness throws JSONException.
            int alphaValue = (int) (jsonObject.getDouble("alpha") * 255);
            // An empty or missing color falls back to black.
            String colorStr = jsonObject.optString("color");
            if (TextUtils.isEmpty(colorStr)) {
                colorStr = "#000000";
            }
            drawId = jsonObject.optString("drawid");
            viewerId = jsonObject.optString("viewerid");
            type = jsonObject.getInt("type");
            try {
                // A color without # is read as a decimal integer and turned into six hex digits:
                // "255" becomes "ff", padded to "#0000ff". Text that is not a decimal number just
                // gets a # prefix, and Color.parseColor throws IllegalArgumentException if that is
                // still no valid color.
                if (!colorStr.startsWith("#")) {
                    String hexString = Integer.toHexString(Integer.valueOf(colorStr));
                    int nolen = 6 - hexString.length();
                    for (int i = 0; i < nolen; i++) {
                        hexString = "0" + hexString;
                    }
                    colorStr = "#" + hexString;
                }
            } catch (NumberFormatException e) {
                colorStr = "#" + colorStr;
            }

            // A zero-alpha paint with DST_IN multiplies destination pixels by the source alpha, so
            // pixels under the stroke become transparent; round joins and caps give the rubbed
            // line smooth ends.
            eraserpaint.setAlpha(0);
            eraserpaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            eraserpaint.setAntiAlias(true);
            eraserpaint.setStyle(Paint.Style.STROKE);
            eraserpaint.setStrokeJoin(Paint.Join.ROUND);
            eraserpaint.setStrokeCap(Paint.Cap.ROUND);

            // The color is set before the alpha because setColor also replaces the alpha channel.
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor(colorStr));
            paint.setAlpha(alphaValue);
            paint.setStyle(Paint.Style.STROKE);
            paint.setFilterBitmap(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);

            thickness = (float) (jsonObject.getDouble("thickness"));
            // TYPE_NITE_WRITER_PEN thickness is tripled, 2 becoming 6, before the eraser width is
            // chosen.
            if (type == TYPE_NITE_WRITER_PEN) {
                thickness *= 3;
            }
            // Maps thickness to eraser width steps: exactly 1 gives 1, exactly 3 gives 2, and
            // every other value gives 3.
            if (thickness == 1) { //根据 thickness 设置橡皮擦的宽度
                eraserthickness = 1;
            } else if (thickness == 3) {
                eraserthickness = 2;
            } else {
                eraserthickness = 3;
            }

            // Board width on the sending side, used by draw() to scale thickness; it is 0 when
            // absent.
            width = jsonObject.optInt("width");
        }

        /**
         * Each graphic owns its two paints; subclasses draw with them after draw() has set the
         * width.
         */
        Paint paint = new Paint();
        Paint eraserpaint = new Paint();
        float thickness;
        int width;
        float eraserthickness;
        int type;
        String drawId;
        String viewerId;

        public void draw(Canvas canvas, int width, int height) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 218, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Parameter width is the target canvas width and shadows the field; this.width is the
            // sender's width. Eraser width is 2 × eraserthickness × width / 200, so 2 × 3 × 1000 /
            // 200 = 30.
            if (type == TYPE_ERASER) {// 橡皮擦的实现代码
                eraserpaint.setStrokeWidth(2 * eraserthickness * width / 200);
            } else {
                // Other strokes scale thickness by width / this.width, with a floor of 1: 3 × 1000
                // / 500 = 6, while 0.2 × 100 / 500 clamps to 1.
                float t = thickness * width / this.width;
                if (t < 1) {
                    t = 1;
                }
                paint.setStrokeWidth(t);
            }
            // Fill is only switched on here, never back to stroke. addDrawInfo sets the flag after
            // construction, so it takes effect at the first draw.
            if (isFill) {
                paint.setStyle(Paint.Style.FILL);
            }
        }

        private boolean isFill;

        public void setFill(boolean fill) {
            isFill = fill;
        }

    }


}
