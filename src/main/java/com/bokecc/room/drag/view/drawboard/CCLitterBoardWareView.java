/*
 * Stacks a courseware layer, a FrameLayout holding one view per drawn item, under a CCDrawView
 * drawing surface, and keeps that layer in step with local drawing and remote history. Finished
 * local strokes (from the draw view's completion callback) and images passed to addImage are each
 * wrapped as an "add" CCCoursewareInfo, turned into a view by addCoursewareView and, while the
 * room is live, sent through the SendMessageListener. Remote records arrive through setHistory and
 * are applied by type. coursewareViews and selectedViews are shared state that add, delete and
 * clear paths update together, and selectView keeps at most one view selected. The touchEnabled
 * flag, set by setCurrentPaintTool or setTouchEnabled, gates touch dispatch and whether courseware
 * views may be edited.
 */
package com.bokecc.room.drag.view.drawboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.view.drawboard.listener.CoursewareClickListener;
import com.bokecc.room.drag.view.drawboard.widget.CCBaseCoursewareView;
import com.bokecc.room.drag.view.drawboard.widget.CCBrushCoursewareView;
import com.bokecc.room.drag.view.drawboard.widget.CCCircleCoursewareView;
import com.bokecc.room.drag.view.drawboard.widget.CCImageCoursewareView;
import com.bokecc.room.drag.view.drawboard.widget.CCTextCoursewareView;
import com.bokecc.room.drag.view.drawboard.widget.CoursewareEditListener;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 画板类，包含两个层级，第一层为课件层，第二层为绘制层。
 */
public class CCLitterBoardWareView extends FrameLayout {

    private final String TAG = "CCLitterBoardWareView";
    /**
     * Tool ids passed to setCurrentPaintTool, which groups them: 1, 2, 4 and 7 enable touch and
     * drawing, 8 enables touch but not drawing, 3 disables both, and any other value disables
     * touch, is logged and clears the selection without changing drawing permission.
     */
    public static final int TOOL_0 = 0;
    public static final int TOOL_1 = 1;
    public static final int TOOL_2 = 2;
    public static final int TOOL_3 = 3;
    public static final int TOOL_4 = 4;
    public static final int TOOL_5 = 5;
    public static final int TOOL_6 = 6;
    public static final int TOOL_7 = 7;
    public static final int TOOL_8 = 8;
    public static final int TOOL_9 = 9;

    /**
     * Added before drawView, so the draw view is drawn on top and is offered touches first.
     */
    private FrameLayout contentLayer;
    private CCDrawView drawView;

    /**
     * 当前已绘制的课件view
     */
    private List<CCBaseCoursewareView> coursewareViews = new ArrayList<>();
    /**
     * 当前已选中的课件view
     */
    private List<CCBaseCoursewareView> selectedViews = new LinkedList<>();
    /**
     * 消息发送监听器
     */
    private SendMessageListener sendMessageListener;
    /**
     * 触摸屏幕是否有效
     */
    private boolean touchEnabled;

    /**
     * Fired when the draw view reports a text click; the click coordinates are not passed on.
     */
    private CoursewareClickListener textClickListener;

    /**
     * 课件的编辑状态监听
     */
    private CoursewareEditListener coursewareActionListener = new CoursewareEditListener() {
        // Each edit callback is forwarded under a fixed message type: changed and finished as
        // "scale", selected as "move".
        @Override
        public void onCoursewareChanged(CCCoursewareInfo coursewareInfo) {
            notifyMessage("scale", coursewareInfo);
        }

        @Override
        public void onCoursewareSelected(CCCoursewareInfo coursewareInfo) {
            notifyMessage("move", coursewareInfo);
        }

        @Override
        public boolean canEdit() {
            // Editing of courseware views is permitted exactly while touch is enabled for the
            // board.
            return touchEnabled;
        }

        @Override
        public void onEditFinished(CCCoursewareInfo coursewareInfo) {
            notifyMessage("scale", coursewareInfo);
        }
    };

    public CCLitterBoardWareView(Context context) {
        super(context);
        init();
    }

    public CCLitterBoardWareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CCLitterBoardWareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor goes through here, so the two layers exist however the view is created.
     */
    private void init() {
        initChildViews();
    }

    /**
     * 初始化绘制监听的view和绘制过程view
     */
    private void initChildViews() {
        this.contentLayer = new FrameLayout(getContext());
        this.contentLayer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentLayer);
        // 添加基本绘制视图
        drawView = new CCDrawView(getContext());
        // 设置默认颜色
        drawView.setColor("#FFC107");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        drawView.setLayoutParams(params);
        addView(drawView, params);
        drawView.setTextClickListener(new CCDrawView.TextClickListener() {
            @Override
            public void onTextClick(int x, int y) {
                if (null != textClickListener) {
                    textClickListener.onClick();
                }
            }
        });
        // 设置绘制事件监听
        drawView.setDrawCompleteListener(new CCDrawView.DrawCompleteListener() {
            @Override
            public int getTopOffset() {
                // Reports no vertical offset to the draw view.
                return 0;
            }

            @Override
            public void onDrawComplete(JSONObject jsonObject) {
                Tools.log(TAG, "onCourseware?type=add&data=" + jsonObject);
                // 创建记录对象
                CCCoursewareInfo coursewareInfo = new CCCoursewareInfo("add", jsonObject);
                addCoursewareView(coursewareInfo);
                // 通知绘制消息
                if (CCAtlasClient.getInstance().isRoomLive()) {
                    notifyMessage("add", coursewareInfo);
                }
            }
        });
    }

    /**
     * 添加图片视图
     * @param imageUrl 图片url
     * @param imageWidth 图片宽
     * @param imageHeight 图片高
     */
    public void addImage(String imageUrl, float imageWidth, float imageHeight) {
        try {
            // Images wider than half the board are scaled down to half its width. Example: board
            // 1000 wide, image 800x600 gives offsetWidth 500, scale 0.625, centre (250, 187.5); a
            // 400-wide image keeps scale 1 and centre (200, height/2).
            final int offsetWidth = getWidth() / 2;
            final float scale;
            if (imageWidth > offsetWidth) {
                scale = offsetWidth / imageWidth;
            } else {
                scale = 1f;
            }
            final float addCenterX = imageWidth * scale / 2;
            final float addCenterY = imageHeight * scale / 2;
            JSONObject json = new JSONObject();
            json.put("addCenterX", (double) addCenterX);
            json.put("addCenterY", (double) addCenterY);
            json.put("addCanvasW", getWidth());
            json.put("addCanvasH", getHeight());
            // Mode 50 is what makes addCoursewareView build a CCImageCoursewareView for this
            // record.
            json.put("mode", 50);
            // User id plus current time forms the path id that findViewByPathId and later move,
            // scale and delete messages use to find this item.
            json.put("pathId", CCAtlasClient.getInstance().getUserIdInPusher() + "_" + System.currentTimeMillis());
            json.put("angle", 0);
            json.put("left", 0);
            json.put("top", 0);
            json.put("strokeWidth", 0);
            json.put("strokeLineCap", "round");
            json.put("strokeLineJoin", "round");
            json.put("canvasW", getWidth());
            json.put("canvasH", getHeight());
            // The same factor on both axes keeps the image's aspect ratio.
            json.put("scaleX", (double) scale);
            json.put("scaleY", (double) scale);
            json.put("flipX", false);
            json.put("flipY", false);
            json.put("width", imageWidth);
            json.put("height", imageHeight);
            json.put("src", imageUrl);
            final JSONObject jCenterPoint = new JSONObject();
            jCenterPoint.put("centerX", (double) addCenterX);
            jCenterPoint.put("centerY", (double) addCenterY);
            json.put("centerPoint", jCenterPoint);
            // 创建记录对象
            CCCoursewareInfo courseware = new CCCoursewareInfo("add", json);
            addCoursewareView(courseware);
            // 通知绘制消息
            if (CCAtlasClient.getInstance().isRoomLive()) {
                notifyMessage("add", courseware);
            }
        } catch (Exception temp) {
            // Any failure while building the JSON is printed, and the image is neither added nor
            // sent.
            temp.printStackTrace();
        }
    }

    /**
     * 添加课件视图
     * @param courseware
     */
    private void addCoursewareView(final CCCoursewareInfo courseware) {
        // 确保在UI线程执行
        post(new Runnable() {
            @Override
            public void run() {
                int canvasWidth = getWidth();
                int canvasHeight = getHeight();
                final CCBaseCoursewareView tf;
                // 根据动作类型生成各种类型view
                switch (courseware.getMode()) {
                    case 21:
                    case 22:
                    case 23:
                    case 25:
                    case 2:
                    case 13:
                    case 15:
                    case 3:
                    case 11:
                        tf = new CCBrushCoursewareView(getContext(), courseware, canvasWidth, canvasHeight, coursewareActionListener);
                        break;
                    case 4:// circle
                    case 24:
                        tf = new CCCircleCoursewareView(getContext(), courseware, canvasWidth, canvasHeight, coursewareActionListener);
                        break;
                    case 5:// text
                        tf = new CCTextCoursewareView(getContext(), courseware, canvasWidth, canvasHeight, coursewareActionListener);
                        break;
                    case 50:// 图片
                        tf = new CCImageCoursewareView(getContext(), courseware, canvasWidth, canvasHeight, coursewareActionListener);
                        break;
                    default:
                        tf = new CCBrushCoursewareView(getContext(), courseware, canvasWidth, canvasHeight, coursewareActionListener);
                        break;
                }
                // A tap toggles selection: a view currently drawing its stroke (selected) is
                // deselected, otherwise it is selected.
                tf.setOnClickListener(new CCBaseCoursewareView.CoursewareMoveListener() {
                    @Override
                    public void onCoursewareMove() {
                        selectView(tf, !tf.getDrawStroke());
                    }
                });
                contentLayer.addView(tf);
                coursewareViews.add(tf);
            }
        });
    }

    /**
     * 将当前屏幕中的所有View移除掉
     * @param notify
     */
    public void clearAll(boolean notify) {
        // Removing child views and clearing both lists keeps layer and lists consistent; callers
        // applying a remote clear pass notify false so the clear is not sent back out.
        contentLayer.removeAllViews();
        coursewareViews.clear();
        selectedViews.clear();
        if (notify) {
            notifyMessage("clear", null);
        }
    }

    /**
     * 清楚当前选中的view
     */
    private void clearSelection() {
        // Only index 0 is handled because selectView never leaves more than one view selected.
        if (selectedViews.size() > 0) {
            CCBaseCoursewareView view = selectedViews.get(0);
            view.setDrawStroke(false);
            selectedViews.remove(view);
        }
    }

    /**
     * 通过id寻找View
     * @param pathId
     * @return
     */
    private CCBaseCoursewareView findViewByPathId(String pathId) {
        try {
            // Linear scan returning the first match; a null pathId never matches, so the result is
            // null.
            for (int i = 0; i < coursewareViews.size(); i++) {
                CCBaseCoursewareView view = coursewareViews.get(i);
                if (view != null && view.getCoursewareInfo() != null) {
                    String otherPathId = view.getCoursewareInfo().getPathId();
                    if (otherPathId != null && otherPathId.equals(pathId)) {
                        return view;
                    }
                }
            }
        } catch (Exception tp) {
            tp.printStackTrace();
        }
        return null;
    }

    /**
     * 是否有选中课件
     * @return
     */
    public boolean hasSelection() {
        return !selectedViews.isEmpty();
    }

    /**
     * 删除选中课件
     */
    public void deleteSelected() {
        // Collects every selected path id for one delete message; with nothing selected, a delete
        // with an empty array is still sent.
        JSONArray pathIds = new JSONArray();
        for (int j = 0; j < selectedViews.size(); j++) {
            CCBaseCoursewareView temp = selectedViews.get(j);
            pathIds.put(temp.getCoursewareInfo().getPathId());
            contentLayer.removeView(temp);
        }
        // Removal from coursewareViews must happen before selectedViews is cleared, since it uses
        // that list.
        coursewareViews.removeAll(selectedViews);
        selectedViews.clear();
        // 构建课件记录对象
        CCCoursewareInfo courseware = new CCCoursewareInfo();
        courseware.setPathIds(pathIds);
        notifyMessage("delete", courseware);
    }

    /**
     * 选中课件view
     */
    private void selectView(CCBaseCoursewareView view, boolean stroke) {
        if (null == view) return;
        // stroke false only deselects, and only if the view was actually in the selection.
        if (!stroke) {
            if (selectedViews.remove(view)) {
                view.setDrawStroke(false);
            }
            return;
        }
        // 将之前选中的课件取消选中状态
        if (selectedViews.size() != 0) {
            CCBaseCoursewareView tUnit = selectedViews.get(0);
            String pathId = tUnit.getCoursewareInfo().getPathId();
            String otherId = view.getCoursewareInfo().getPathId();
            // 如果有为空的或相同，则不做处理，返回
            if (pathId == null || otherId == null || pathId.equals(otherId)) {
                return;
            }
            selectedViews.remove(tUnit);
            tUnit.setDrawStroke(false);
        }
        // 将当前view放入选择列表
        selectedViews.add(view);
        view.setDrawStroke(true);
    }

    /**
     * 应用课件记录
     * @param courseware
     */
    private void applyHistory(final CCCoursewareInfo courseware) {
        // Records are dispatched by type; a type not listed here is ignored.
        switch (courseware.getType()) {
            case "add":
                // Only views already registered are seen, because addCoursewareView registers them
                // in a posted runnable.
                if (null != findViewByPathId(courseware.getPathId()))// 如果已经包含了该课件，则不添加
                    break;
                addCoursewareView(courseware);
                break;
            case "delete":
                removeCoursewareView(courseware);
                break;
            case "clear":
                // Passing false keeps a remote clear from being sent out again.
                clearAll(false);
                break;
            case "move":
            case "scale":
            case "rotate":
                // Posted so that views added earlier in the same batch are registered first.
                post(new Runnable() {
                    @Override
                    public void run() {
                        CCBaseCoursewareView view;
                        if ((view = findViewByPathId(courseware.getPathId())) != null) {
                            // The second argument is true only for "move" records, so move and
                            // scale/rotate are applied differently by the view.
                            view.applyCoursewareInfo(courseware, "move".equals(courseware.getType()));
                        } else {
                            // A move, scale or rotate for an unknown id creates the item from that
                            // record instead.
                            addCoursewareView(courseware);
                        }
                    }
                });
                break;
            case "textEdited":
                try {
                    // If the id belongs to a non-text view, the cast throws and the exception is
                    // only printed.
                    CCTextCoursewareView tf = ((CCTextCoursewareView) findViewByPathId(courseware.getPathId()));
                    if (tf != null) {
                        tf.updateText(courseware);
                    } else {
                        addCoursewareView(courseware);
                    }
                } catch (Exception tp) {
                    tp.printStackTrace();
                }
                break;
        }
    }

    /**
     * 移除对应课件view
     * @param courseware
     */
    private void removeCoursewareView(CCCoursewareInfo courseware) {
        try {
            // Each listed id is removed from the layer, the view list and the selection; ids with
            // no view are skipped.
            if (courseware != null && courseware.getPathIds() != null) {
                JSONArray pathIds = courseware.getPathIds();
                for (int i = 0; i < pathIds.length(); i++) {
                    CCBaseCoursewareView targetView;
                    String pathId = pathIds.getString(i);
                    if ((targetView = findViewByPathId(pathId)) != null) {
                        contentLayer.removeView(targetView);
                        coursewareViews.remove(targetView);
                        selectedViews.remove(targetView);
                    }
                }
            }
        } catch (Exception tp) {
            tp.printStackTrace();
        }
    }

    /**
     * 通知绘制数据
     * @param type  add delete scale move clear
     * @param courseware
     */
    private void notifyMessage(String type, CCCoursewareInfo courseware) {
        // With no listener set, the message is dropped.
        if (sendMessageListener != null) {
            sendMessageListener.sendMessage(type, courseware);
        }
    }

    /**
     * 选中区域内所有画布
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    private void selectViewsInRect(int left, int top, int right, int bottom) {
        // Overlap is tested with inclusive edges against each view's translation and size.
        // Example: rect (0,0,100,100) and a 50x50 view at (90,90) give vRight 140 and vTop 90, so
        // it overlaps; a view whose left is exactly 100 also counts. Since selectView keeps one
        // view, only the last overlapping view in list order stays selected.
        for (CCBaseCoursewareView view : coursewareViews) {
            int vLeft = (int) view.getTranslationX();
            int vTop = (int) view.getTranslationY();
            int vRight = vLeft + view.getWidth();
            int vBottom = vTop + view.getHeight();

            // 这里判断view和传入区域是否有重合
            if (vRight >= left && vLeft <= right && vBottom >= top && vTop <= bottom) {
                selectView(view, true);
            } else {
                selectView(view, false);
            }
        }
    }

    /**
     * 批量平移画布
     * @param offsetX
     * @param offsetY
     */
    public void translateViews(int offsetX, int offsetY) {
        // The same offset pair is handed to every courseware view's setCanvasSize.
        for (int i = 0; i < coursewareViews.size(); i++) {
            CCBaseCoursewareView view = coursewareViews.get(i);
            view.setCanvasSize(offsetX, offsetY);
        }
    }

    /**
     * 释放绘制视图资源。
     */
    public void release() {
        // Stops the draw view's handler and drops the contentLayer reference; the views already
        // added remain attached to this board.
        if (drawView != null) {
            drawView.releaseHandler();
        }
        if (contentLayer != null)
            contentLayer = null;
    }

    /**
     * 返回最后一次点击时间
     * @return
     */
    public long getLastClickTime() {
        // drawView is created in every constructor, so this delegation has a target.
        return drawView.getLastClickTime();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When touch is disabled, returning false hides the whole gesture from both layers and
        // hands it back to the parent.
        if (touchEnabled) {
            return super.dispatchTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only when no child consumed the touch, so a tap on empty board clears the
        // selection and is consumed.
        if (touchEnabled) {
            clearSelection();
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * 应用课件历史
     * @param courseware
     */
    public void setHistory(List<CCCoursewareInfo> courseware) {
        // Records are applied in list order, so an add must come before moves or deletes of the
        // same id; a null list throws.
        for (int i = 0; i < courseware.size(); i++) {
            applyHistory(courseware.get(i));
        }
    }

    /**
     * 设置绘制事件监听
     * @param listener
     */
    public void setSendMessageListener(SendMessageListener listener) {
        this.sendMessageListener = listener;
    }

    /**
     * 消息发送监听
     */
    public interface SendMessageListener {
        /**
         * tag is the message type, one of "add", "delete", "clear", "move" or "scale" as sent from
         * this class.
         */
        void sendMessage(String tag, CCCoursewareInfo data);
    }

    /**
     * 是否允许绘制
     * @param isAllowDraw
     */
    public void setAllowDraw(boolean isAllowDraw) {
        // Whether the draw view collects new drawing input.
        drawView.setCanCollection(isAllowDraw);
    }

    /**
     * 设置颜色
     * @param color
     */
    public void setColor(String color) {
        if (drawView != null)
            drawView.setColor(color);
    }

    /**
     * 设置当前绘制工具
     * @param tool
     */
    public void setCurrentPaintTool(int tool) {
        // The tool goes to the draw view first, then touch and drawing permission are set from the
        // grouping described on the TOOL constants.
        if (drawView != null)
            drawView.setCurrentPaintTool(tool);
        switch (tool) {
            case TOOL_2:
            case TOOL_1:
            case TOOL_4:
            case TOOL_7:
                // setTouchEnabled(true) leaves the selection alone, so it is cleared explicitly
                // here.
                setTouchEnabled(true);
                setAllowDraw(true);
                clearSelection();
                break;
            case TOOL_8:
                setTouchEnabled(true);
                setAllowDraw(false);
                break;
            default:
                setTouchEnabled(false);
                if (tool == TOOL_3) {
                    setAllowDraw(false);
                } else {
                    Tools.loge(TAG, "toolType: " + tool);
                    clearSelection();
                }
                break;
        }
    }

    /**
     * 设置线条粗细
     * @param width
     */
    public void setStrokeWidth(float width) {
        if (drawView != null) {
            drawView.setStrokeWidth(width);
        }
    }

    /**
     * 触摸屏幕
     * @param touchEnabled
     */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
        // Disabling touch also drops the selection, since a selected view could not be edited any
        // more.
        if (!touchEnabled) {
            clearSelection();
        }
    }

    /**
     * 设置文本字体大小
     * @param size
     */
    public void setTextSize(int size) {
        drawView.setTextSize(size);
    }

    /**
     * 设置文本点击事件监听
     * @param listener
     */
    public void setTextClickListener(CoursewareClickListener listener) {
        this.textClickListener = listener;
    }

    /**
     * 向绘制视图添加文本
     * @param jsonStr
     */
    public void setDrawBackground(String jsonStr) {
        // The JSON string is passed unchanged to the draw view's addText.
        drawView.addText(jsonStr);
    }
}
