/*
 * Models one whiteboard object that can be read from, and written back to, the JSON named in the
 * class comment. The JSON constructor copies the fields and derives the object's centre from left,
 * top, size and scale. After that the centre is what moves, and getJsonObject turns it back into
 * left and top. Three writers build outgoing messages: getJsonObject for add or change,
 * getDeleteJsonObject for delete, getWheelJsonObject for scrolling. Each reads only the fields its
 * message needs.
 */
package com.bokecc.sskt.base.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课件白板上的一个对象（画笔轨迹、图形、文字、图片）及其操作。
 * 对象的JSON（画板CCDrawView所写的名字）：{"pathId","mode","path","fill","stroke","strokeWidth","strokeLineCap","strokeLineJoin",
 * "left","top","width","height","scaleX","scaleY","angle","radius","src","text","fontSize",
 * "canvasW","canvasH","addCanvasW","addCenterX","addCenterY","page"}；删除时只带"pathIds"，滚动时带"wheel"。
 */
public class CCCoursewareInfo {
    private String type;
    private int mode;
    private String pathId;
    private JSONArray path;
    private JSONArray pathIds;
    private String fill;
    private String stroke;
    private int strokeWidth;
    private String strokeLineCap;
    private String strokeLineJoin;
    private float left;
    private float top;
    private float width;
    private float height;
    /**
     * Defaults to 1, so an object built without JSON, or from JSON that lacks a scale, keeps its
     * size when width or height is multiplied by scale.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    private int angle;
    private float radius;
    private String src;
    private String textContent;
    private float textSize;
    private float canvasW;
    private float canvasH;
    /**
     * The object's position is held here rather than in left and top. setCenterX and setCenterY
     * move the object, and the left and top sent out are derived from these.
     */
    private float centerX;
    private float centerY;
    private float addCanvasW;
    private float addCenterX;
    private float addCenterY;
    private int page;
    /**
     * Set only through setWindowPage and setWheelTop, never by the JSON constructor, so they stay
     * 0 until set before getWheelJsonObject.
     */
    private float windowPage;
    private int wheelTop;

    public CCCoursewareInfo() {
    }

    /**
     * @param type 操作：add、move、delete、wheel等
     * @param json 对象的JSON
     */
    public CCCoursewareInfo(String type, JSONObject json) {
        this.type = type;
        // With null JSON only type is set. Every other field keeps its default: 0, null, or 1 for
        // the scales.
        if (json == null) {
            return;
        }
        mode = json.optInt("mode");
        // An absent key leaves null here rather than an empty string.
        pathId = json.optString("pathId", null);
        path = json.optJSONArray("path");
        pathIds = json.optJSONArray("pathIds");
        fill = json.optString("fill", null);
        stroke = json.optString("stroke", null);
        strokeWidth = json.optInt("strokeWidth");
        strokeLineCap = json.optString("strokeLineCap", null);
        strokeLineJoin = json.optString("strokeLineJoin", null);
        // Coordinates and sizes fall back to 0 when absent, and the scales fall back to 1.
        left = (float) json.optDouble("left", 0);
        top = (float) json.optDouble("top", 0);
        width = (float) json.optDouble("width", 0);
        height = (float) json.optDouble("height", 0);
        scaleX = (float) json.optDouble("scaleX", 1);
        scaleY = (float) json.optDouble("scaleY", 1);
        // optInt gives 0 for a missing key and truncates a fraction; for example, an angle of 45.7
        // becomes 45.
        angle = json.optInt("angle");
        radius = (float) json.optDouble("radius", 0);
        src = json.optString("src", null);
        textContent = json.optString("text", null);
        textSize = (float) json.optDouble("fontSize", 0);
        canvasW = (float) json.optDouble("canvasW", 0);
        canvasH = (float) json.optDouble("canvasH", 0);
        page = json.optInt("page");
        // The centre is the top-left corner plus half the scaled size. For example, left 10, width
        // 40 and scaleX 2 give centreX 10 + 40 * 2 / 2 = 50.
        centerX = left + width * scaleX / 2;
        centerY = top + height * scaleY / 2;
        // the centre when it was added, on a canvas addCanvasW wide: its path is drawn about it, wherever it has moved to
        addCanvasW = (float) json.optDouble("addCanvasW", canvasW);
        // These fallbacks read canvasW and centerX, so they must stay after those are set. JSON
        // without the add keys takes the current values, for example centreX 50, and later
        // messages built by getJsonObject carry them unchanged.
        addCenterX = (float) json.optDouble("addCenterX", centerX);
        addCenterY = (float) json.optDouble("addCenterY", centerY);
    }

    /**
     * 发送新增或修改时的对象JSON
     */
    public JSONObject getJsonObject() throws JSONException {
        // JSONObject.put with a null value removes the key, so null fields such as path, fill,
        // stroke, src or text are left out. put on a NaN or infinite number throws JSONException.
        JSONObject json = new JSONObject();
        json.put("pathId", pathId);
        json.put("mode", mode);
        json.put("path", path);
        json.put("fill", fill);
        json.put("stroke", stroke);
        json.put("strokeWidth", strokeWidth);
        json.put("strokeLineCap", strokeLineCap);
        json.put("strokeLineJoin", strokeLineJoin);
        // left and top are recomputed from the centre, not read from the left and top fields. For
        // example, after setCenterX(70) with width 40 and scaleX 2, the left sent is 70 - 40 = 30.
        json.put("left", centerX - width * scaleX / 2);
        json.put("top", centerY - height * scaleY / 2);
        json.put("width", width);
        json.put("height", height);
        json.put("scaleX", scaleX);
        json.put("scaleY", scaleY);
        json.put("angle", angle);
        json.put("radius", radius);
        json.put("src", src);
        json.put("text", textContent);
        json.put("fontSize", textSize);
        json.put("canvasW", canvasW);
        json.put("canvasH", canvasH);
        json.put("addCanvasW", addCanvasW);
        json.put("addCenterX", addCenterX);
        json.put("addCenterY", addCenterY);
        json.put("page", page);
        return json;
    }

    /**
     * 发送删除时的JSON：被删除对象的ID
     */
    public JSONObject getDeleteJsonObject() throws JSONException {
        // A batch set through setPathIds is used when present; otherwise the single pathId is
        // wrapped, so pathId p1 gives {"pathIds":["p1"]}.
        return new JSONObject().put("pathIds", pathIds != null ? pathIds : new JSONArray().put(pathId));
    }

    /**
     * 发送滚动时的JSON：{"wheel":{"window_page":..,"top":..,"page":..}}
     */
    public JSONObject getWheelJsonObject() throws JSONException {
        // Only window_page, top and page go into the nested object; the object's drawing fields
        // are not sent with a scroll.
        return new JSONObject().put("wheel", new JSONObject().put("window_page", windowPage).put("top", wheelTop).put("page", page));
    }

    public String getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public String getPathId() {
        return pathId;
    }

    public JSONArray getPath() {
        return path;
    }

    public JSONArray getPathIds() {
        return pathIds;
    }

    /**
     * Lets one delete message cover several objects at once; getDeleteJsonObject prefers this list
     * over pathId.
     */
    public void setPathIds(JSONArray pathIds) {
        this.pathIds = pathIds;
    }

    public String getFill() {
        return fill;
    }

    public String getStroke() {
        return stroke;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public String getStrokeLineCap() {
        return strokeLineCap;
    }

    public String getStrokeLineJoin() {
        return strokeLineJoin;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public float getRadius() {
        return radius;
    }

    public String getSrc() {
        return src;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getCanvasW() {
        return canvasW;
    }

    public void setCanvasW(float canvasW) {
        this.canvasW = canvasW;
    }

    public void setCanvasH(float canvasH) {
        this.canvasH = canvasH;
    }

    public float getCenterX() {
        return centerX;
    }

    /**
     * Moving an object means changing its centre. The left and top sent next follow from the
     * centre together with the current width, height and scale.
     */
    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    /**
     * 新增时的画布宽度和中心点，移动后仍按它们换算
     */
    public float getAddCanvasW() {
        return addCanvasW;
    }

    /**
     * No setter exists for the add values, so moves and resizes leave them at what the constructor
     * set.
     */
    public float getAddCenterX() {
        return addCenterX;
    }

    public float getAddCenterY() {
        return addCenterY;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Returns the stored float widened to a double.
     */
    public double getWindowPage() {
        return windowPage;
    }

    public void setWindowPage(float windowPage) {
        this.windowPage = windowPage;
    }

    public void setWheelTop(int wheelTop) {
        this.wheelTop = wheelTop;
    }
}
