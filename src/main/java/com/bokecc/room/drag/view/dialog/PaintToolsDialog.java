/*
 * Shows a three-column grid of drawing tools and reports the tool type code of each tap. The
 * constructor builds allTools once from a fixed drawable list. updateTools copies a filtered
 * subset into tools, and refreshSelection re-marks the entries of selectedType and notifies the
 * adapter. A tap dismisses the dialog, moves the selection and calls the listener. onCreate places
 * the window near the start edge, either at the bottom or topOffset pixels from the top.
 */
package com.bokecc.room.drag.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.listener.RecyclerViewTouchListener;
import com.bokecc.room.drag.listener.SimpleItemActionListener;
import com.bokecc.room.drag.model.ColorStatus;
import com.bokecc.room.drag.view.multimedia.doc.ColorStatusAdapter;

import java.util.ArrayList;

public class PaintToolsDialog extends BaseDialog {
    public static final int TOOL_NONE = 0;
    public static final int TOOL_PEN = 1;
    public static final int TOOL_TEXT = 2;
    public static final int TOOL_ERASER = 3;
    public static final int TOOL_HIGHLIGHTER = 4;
    public static final int TOOL_ALBUM = 5;
    public static final int TOOL_UNDO = 6;
    public static final int TOOL_LINE = 7;
    public static final int TOOL_MOVE = 8;
    public static final int TOOL_IMAGE = 9;
    public static final int TOOL_SPARE = 10;
    /**
     * Like TOOL_IMAGE, this type is reported on tap but never becomes selectedType.
     */
    public static final int TOOL_RESOURCES = 1 << 12;

    /**
     * Chooses the subset that filterTools keeps: FIRST keeps only pointer (TOOL_NONE) and move,
     * SECOND keeps filter2Types, THIRD keeps filter3Types and FOURTH keeps everything.
     */
    private static final int FILTER_FIRST = 1;
    private static final int FILTER_SECOND = 2;
    private static final int FILTER_THIRD = 3;
    private static final int FILTER_FOURTH = 4;

    private RecyclerView toolsView;
    private ArrayList<ColorStatus> tools = new ArrayList<>();
    private ArrayList<ColorStatus> allTools = new ArrayList<>();
    private ColorStatusAdapter toolsAdapter;
    private int[] filter2Types = {TOOL_PEN, TOOL_TEXT, TOOL_ERASER, TOOL_HIGHLIGHTER, TOOL_LINE, TOOL_MOVE};
    /**
     * The same as filter2Types with TOOL_NONE, the pointer, added.
     */
    private int[] filter3Types = {TOOL_PEN, TOOL_TEXT, TOOL_ERASER, TOOL_HIGHLIGHTER, TOOL_LINE, TOOL_NONE, TOOL_MOVE};
    private int[] allTypes = {TOOL_PEN, TOOL_TEXT, TOOL_ERASER, TOOL_HIGHLIGHTER, TOOL_LINE, TOOL_NONE, TOOL_MOVE, TOOL_RESOURCES, TOOL_IMAGE};
    private PaintToolListener listener;
    /**
     * Type code currently highlighted. It starts at 0 (TOOL_NONE), so the pointer entry begins
     * selected.
     */
    private int selectedType;
    /**
     * Pixels from the top edge for the window. The value 0 keeps the bottom placement in onCreate.
     */
    private int topOffset;

    public PaintToolsDialog(Context context, PaintToolListener listener) {
        super(context, R.style.paintDialogStyle);
        this.listener = listener;
        // allTools is filled here, before onCreate, so updateTools can filter it before the dialog
        // is first shown.
        initData();
    }

    /**
     * Linear search. A null or empty array never matches.
     */
    private boolean containsType(int[] filterTypes, int type) {
        if (filterTypes == null || filterTypes.length == 0) return false;
        for (int filterType : filterTypes) {
            if (filterType == type) return true;
        }
        return false;
    }

    private void initView() {
        if (allTools == null) {
            allTools = new ArrayList<>();
        }
        toolsView = findViewById(R.id.paint_tools);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        toolsView.setLayoutManager(manager);
        toolsAdapter = new ColorStatusAdapter(getContext());
        toolsAdapter.setItems(tools);
        toolsView.setAdapter(toolsAdapter);
        toolsView.addOnItemTouchListener(new RecyclerViewTouchListener(toolsView, new SimpleItemActionListener() {
            @Override
            public void onItemSingleTap(RecyclerView.ViewHolder holder) {
                try {
                    int position = toolsView.getChildAdapterPosition(holder.itemView);
                    ColorStatus status = tools.get(position);
                    // Dismissing before any check means every tap closes the dialog, including a
                    // tap on the tool already selected.
                    dismiss();
                    int type = status.getType();
                    // A repeat tap on the selected tool stops here, except for the eraser. For
                    // example, with selectedType 3, tapping the eraser again still reaches
                    // onToolSelected(3).
                    if (selectedType != TOOL_ERASER && selectedType == type) return;
                    // These act as one-shot actions, so the highlight stays on the previously
                    // selected tool.
                    if (type == TOOL_RESOURCES || type == TOOL_IMAGE) {
                        if (listener != null) {
                            listener.onToolSelected(type);
                        }
                        return;
                    }
                    // Each type occurs once in allTools, so clearing the first match is enough.
                    for (ColorStatus s1 : tools) {
                        if (s1.getType() == selectedType) {
                            s1.setSelected(false);
                            break;
                        }
                    }
                    status.setSelected(true);
                    toolsAdapter.notifyDataSetChanged();
                    selectedType = type;
                    if (listener != null) {
                        listener.onToolSelected(type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.handleException(e);
                }
            }
        }));
    }

    /**
     * Returns a new list that keeps the order of allTools, and hideMove drops TOOL_MOVE under
     * every filter. Example: FILTER_FIRST gives pointer then move, or only pointer when hideMove
     * is true. FILTER_THIRD gives seven tools and FILTER_FOURTH gives all eight. Any other filter
     * value gives an empty list.
     */
    private ArrayList<ColorStatus> filterTools(int filterType, boolean hideMove) {
        ArrayList<ColorStatus> tools = new ArrayList<>();
        for (ColorStatus tool : allTools) {
            int type = tool.getType();
            if (hideMove && type == TOOL_MOVE) continue;
            if (filterType == FILTER_FIRST) {
                if (type == TOOL_MOVE) {
                    tools.add(tool);
                }
                if (type == TOOL_NONE) {
                    tools.add(tool);
                }
            } else if (filterType == FILTER_SECOND) {
                if (!containsType(filter2Types, type)) continue;
                tools.add(tool);
            } else if (filterType == FILTER_THIRD) {
                if (!containsType(filter3Types, type)) continue;
                tools.add(tool);
            } else if (filterType == FILTER_FOURTH) {
                tools.add(tool);
            }
        }
        return tools;
    }

    /**
     * Maps each drawable in the array to its type code by comparing resource ids, with TOOL_NONE
     * as the default. allTools keeps the array's order, and every filter result follows that
     * order.
     */
    private void initData() {
        int[] drawables = {R.drawable.doc_tools_pen_selector, //画笔
                R.drawable.doc_tools_text_selector, //文字
                R.drawable.doc_tools_delete_selector,// 橡皮擦
                R.drawable.doc_tools_luorescent_pen,//荧光笔
                R.drawable.doc_tools_straight_line_selector,//直线
                R.drawable.doc_tools_trigger_selector,//指针
                R.drawable.doc_tools_move_selector, //移动
                R.drawable.doc_tools_resources_selector};//白板页面
        selectedType = 0;
        for (int i = 0; i < drawables.length; i++) {
            int drawable = drawables[i];
            ColorStatus status = new ColorStatus();
            int type = TOOL_NONE;
            if (drawable == R.drawable.doc_tools_pen_selector) {
                type = TOOL_PEN;
            } else if (drawable == R.drawable.doc_tools_text_selector) {
                type = TOOL_TEXT;
            } else if (drawable == R.drawable.doc_tools_delete_selector) {
                type = TOOL_ERASER;
            } else if (drawable == R.drawable.doc_tools_luorescent_pen) {
                type = TOOL_HIGHLIGHTER;
            } else if (drawable == R.drawable.doc_tools_album_selector) {
                type = TOOL_ALBUM;
            } else if (drawable == R.drawable.doc_tools_undo_selector) {
                type = TOOL_UNDO;
            } else if (drawable == R.drawable.doc_tools_straight_line_selector) {
                type = TOOL_LINE;
            } else if (drawable == R.drawable.doc_tools_trigger_selector) {
                type = TOOL_NONE;
            } else if (drawable == R.drawable.doc_tools_move_selector) {
                type = TOOL_MOVE;
            } else if (drawable == R.drawable.doc_tools_resources_selector) {
                type = TOOL_RESOURCES;
            } else if (drawable == R.drawable.doc_tools_image_selector) {
                type = TOOL_IMAGE;
            }
            status.setType(type);
            // Only the entry whose type equals selectedType starts flagged, which at this point is
            // the pointer.
            status.setSelected(selectedType == type);
            status.setResId(drawable);
            allTools.add(status);
        }
    }

    /**
     * Only stores the value. refreshSelection has to run afterwards for the grid flags to follow
     * it.
     */
    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    /**
     * 设置布局距离顶部的位置
     * @param top 0-默认靠底部显示
     */
    public void setTopOffset(int top) {
        this.topOffset = top;
    }

    /*
     * 根据参数筛选要显示的工具
     */
    public void updateTools(boolean drawLine, boolean isMultimedia, boolean drawPen, boolean hideMove) {
        // isMultimedia takes priority, then line and pen together, then either one alone. With
        // none set, tools stays empty. Example: drawLine true, drawPen false and hideMove true
        // give pen, text, eraser, highlighter and line. The adapter is not notified here.
        tools.clear();
        if (isMultimedia) {
            tools.addAll(filterTools(FILTER_FOURTH, hideMove));
        } else if (drawLine && drawPen) {
            tools.addAll(filterTools(FILTER_THIRD, hideMove));
        } else if (drawLine) {
            tools.addAll(filterTools(FILTER_SECOND, hideMove));
        } else if (drawPen) {
            tools.addAll(filterTools(FILTER_FIRST, hideMove));
        } else {
            return;
        }
    }

    /**
     * Re-derives every flag from selectedType. toolsAdapter is null until onCreate, and before
     * then only the flags change.
     */
    public void refreshSelection() {
        for (ColorStatus status : tools) {
            status.setSelected(status.getType() == selectedType);
        }
        if (toolsAdapter != null) {
            toolsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_dialog_paint_tools_layout);
        initView();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The window sits 44dp from the start edge. With topOffset 0 it is anchored at the bottom,
        // 15dp up. Otherwise it sits topOffset pixels below the top, so topOffset 200 gives
        // START|TOP with y 200.
        layoutParams.x = Tools.dipToPixel(44);
        int gravity = Gravity.START | Gravity.BOTTOM;
        if (topOffset != 0) {
            layoutParams.y = topOffset;
            gravity = Gravity.START | Gravity.TOP;
        } else {
            layoutParams.y = Tools.dipToPixel(15);
        }
        window.setGravity(gravity);
        window.setAttributes(layoutParams);
    }

    /**
     * Receives the tapped type code, including TOOL_RESOURCES and TOOL_IMAGE, which leave the
     * selection unchanged.
     */
    public interface PaintToolListener {
        void onToolSelected(int type);
    }
}
