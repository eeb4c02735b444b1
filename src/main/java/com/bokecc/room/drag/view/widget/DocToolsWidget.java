/*
 * Builds a draggable floating document toolbar with two separately switched button sets: PPT
 * buttons, with an optional move button, and a set of drawing tools. setPptEnabled and
 * setPenEnabled decide which buttons show and which tool is active. Each tool selection repaints
 * the icons, stores a numeric tool code in currentTool and reports it to the ChatMenuCallback. The
 * pack-up button shrinks the bar to one open button whose icon follows the active tool, and
 * tapping that button restores every enabled set. A second tap on the active drawing tool opens a
 * lazily created PaintSelectDialog, and its width, size and color picks are passed on to the
 * callback.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.dialog.PaintSelectDialog;
import com.bokecc.room.drag.view.menu.ChatMenuCallback;
import com.bokecc.sskt.base.CCAtlasClient;

/**
 * 文档工具悬浮窗
 * 两种显示模式：PPT模式和画笔模式（完整画笔工具）
 */
public class DocToolsWidget extends DragView {
    /**
     * Log tag that Tools.log uses for the width, size and color picked in the settings dialog.
     */
    private static final String TAG = "DocToolsWidget";
    /**
     * Every guarded method first passes its arguments, this field and a fixed integer to
     * PatchProxy.proxy. When the result reports isSupported, the method returns at once and its
     * own body does not run. Each anonymous listener declares its own field with this name for the
     * same check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root of the inflated panel. Its background is cleared while collapsed and restored on
     * reopen, and its window location anchors the settings dialog.
     */
    private ConstraintLayout contentLayout;

    // 收起按钮
    private ImageView packUpView;

    // PPT 切换按钮
    private ImageView pptView;

    // 移动按钮
    private ImageView moveView;

    // 画笔工具按钮
    private ImageView penView, lineView, textView, fluorescentPenView;
    private ImageView eraserView, deleteView;
    /**
     * The eraser's companion view is shown and hidden together with the eraser, but unlike the
     * other four it is never repainted with currentColor.
     */
    private View penColorView, lineColorView, textColorView, fluorescentPenColorView, eraserColorView;

    // 当前选中工具状态
    private int currentTool = 1;
    /**
     * currentTool, declared just above, holds the code set by the select methods: 0 PPT, 1 pen, 2
     * text, 3 delete, 4 fluorescent pen, 7 line, 8 move, 10 eraser. It is -1 when a set is
     * switched off with nothing selected, and it starts at 1. currentColor is the one color every
     * indicator shows, and only the dialog's color pick changes it.
     */
    private int currentColor = Color.parseColor("#FF000F");

    // 工具栏展开/收起状态
    private boolean expanded;

    // 两个独立的开关状态
    private boolean pptEnabled;
    /**
     * Each flag is written only by its own setter. When one set is switched off, the other flag
     * decides whether the widget falls back to the remaining set or goes GONE. Reopening from the
     * collapsed state shows the buttons of every enabled set.
     */
    private boolean penEnabled;

    // 收起后显示的按钮（跟随选中工具变化）
    private ImageView openView;
    /**
     * openView is the only button visible while collapsed. Its indicator is turned on for pen,
     * line, text and fluorescent pen, and turned off by the reopen click and by restorePptMode.
     */
    private View openColorView;

    // 画笔设置对话框（懒加载）
    private PaintSelectDialog penSettingDialog;

    // 回调
    private ChatMenuCallback docMenuListener;

    // 是否为课件模式
    private boolean courseWare;

    // 标记是否已停靠到边缘
    private boolean docked = false;

    /**
     * Delegates to the three-argument constructor, so every construction path runs initView
     * exactly once.
     */
    public DocToolsWidget(@NonNull Context context) {
        this(context, null);
    }

    public DocToolsWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * View references exist only after initView returns, and every other method relies on this
     * chain having run.
     */
    public DocToolsWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout, looks up each button and wires the click listeners. It sets no
     * visibility or selection of its own, so the panel stays as inflated until a setter runs.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3746, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing this as the root attaches the layout to the widget and returns the widget
        // itself, so the lookups below search the widget's own view tree.
        View inflate = LayoutInflater.from(context).inflate(R.layout.cc_view_doc_tools_widget, this);
        contentLayout = inflate.findViewById(R.id.cl_doc_tools_content);
        packUpView = inflate.findViewById(R.id.iv_doc_tools_pack_up);
        moveView = inflate.findViewById(R.id.iv_doc_tools_move);
        pptView = inflate.findViewById(R.id.iv_doc_tools_ppt);
        penView = inflate.findViewById(R.id.iv_doc_tools_pen);
        penColorView = inflate.findViewById(R.id.v_doc_tools_pen_color);
        lineView = inflate.findViewById(R.id.iv_doc_tools_line);
        lineColorView = inflate.findViewById(R.id.v_doc_tools_line_color);
        textView = inflate.findViewById(R.id.iv_doc_tools_text);
        textColorView = inflate.findViewById(R.id.v_doc_tools_text_color);
        fluorescentPenView = inflate.findViewById(R.id.iv_doc_tools_fluorescent_pen);
        fluorescentPenColorView = inflate.findViewById(R.id.v_doc_tools_fluorescent_pen_color);
        eraserView = inflate.findViewById(R.id.iv_doc_tools_eraser);
        eraserColorView = inflate.findViewById(R.id.v_doc_tools_eraser_color);
        deleteView = inflate.findViewById(R.id.iv_doc_tools_delete);
        openView = inflate.findViewById(R.id.iv_doc_tools_open);
        openColorView = inflate.findViewById(R.id.v_doc_tools_open_color);

        // 收起按钮：收起工具栏 + 停靠右边缘中间
        packUpView.setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3769, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The docking step runs only on the first collapse. Nothing in this class clears
                // docked, so later collapses leave the layout params untouched.
                if (!docked) {
                    docked = true;
                    // 切换 layout_gravity 到右侧
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    // Gravity is changed only when the params are FrameLayout params. The cast
                    // above requires the params to be margin-based.
                    if (lp instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) lp).gravity = Gravity.RIGHT;
                    }
                    // 手动设置位置使其垂直居中
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        // Centers the widget vertically from the current laid-out sizes. A parent
                        // 1000 px tall and a widget 400 px tall give a top margin of (1000 - 400)
                        // / 2 = 300 px. A widget taller than its parent yields a negative margin.
                        int topMargin = (parent.getHeight() - getHeight()) / 2;
                        lp.topMargin = topMargin;
                        setLayoutParams(lp);
                    }
                }
                // In this class expanded is true while the bar is collapsed. restorePenMode and
                // restorePptMode read it so that they update only the open button.
                expanded = true;
                contentLayout.setBackgroundResource(0);
                packUpView.setVisibility(GONE);
                hideMoveAndPptButtons();
                // hideAllToolButtons also hides move, so every tool button disappears whichever
                // sets are enabled.
                hideAllToolButtons();
                // The open button's icon is picked from currentTool. A code with no case, such as
                // -1 after a set was switched off, leaves the icon it showed before.
                openView.setVisibility(VISIBLE);
                // 收起后按钮图标跟随当前选中工具切换为 _yellow 状态图标
                switch (currentTool) {
                    case 0: // ppt
                        openView.setImageResource(R.mipmap.icon_ppt_yellow);
                        break;
                    case 1: // pen
                        openView.setImageResource(R.mipmap.icon_pen_yellow);
                        break;
                    case 2: // text
                        openView.setImageResource(R.mipmap.icon_text_yellow);
                        break;
                    case 3: // delete
                        openView.setImageResource(R.mipmap.icon_delete_yellow);
                        break;
                    case 4: // fluorescent_pen
                        openView.setImageResource(R.mipmap.icon_fluorescent_pen_yellow);
                        break;
                    case 7: // line
                        openView.setImageResource(R.mipmap.icon_line_yellow);
                        break;
                    case 8: // move
                        openView.setImageResource(R.mipmap.icon_move_yellow);
                        break;
                    case 10: // eraser
                        openView.setImageResource(R.mipmap.icon_eraser_h);
                        break;
                }
                // 颜色指示器：pen/line/text/fluorescent 工具时显示
                if (currentTool == 1 || currentTool == 7 || currentTool == 2 || currentTool == 4) {
                    // Only the pen, line, text and fluorescent pen codes turn the indicator on.
                    // For any other code its visibility stays as it was last set.
                    openColorView.setVisibility(VISIBLE);
                }

            }
        });

        moveView.setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3774, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Move, PPT and delete select their tool on every tap and never open the settings
                // dialog.
                selectMoveTool();
            }
        });

        pptView.setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3775, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                selectPptTool();
            }
        });

        // 画笔工具点击事件
        penView.setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3776, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The first tap on a drawing tool selects it. A tap while it is already current
                // (code 1 here) opens the settings dialog in that tool's mode instead. Line, text,
                // fluorescent pen and eraser follow the same pattern with codes 7, 2, 4 and 10.
                if (currentTool == 1) {
                    // 点击当前工具，展开二级面板
                    showPenSettingDialog();
                } else {
                    // 切换到画笔工具
                    selectPenTool();
                }
            }
        });

        lineView.setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3777, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (currentTool == 7) {
                    showPenSettingDialog();
                } else {
                    selectLineTool();
                }
            }
        });

        textView.setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3778, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (currentTool == 2) {
                    showPenSettingDialog();
                } else {
                    selectTextTool();
                }
            }
        });

        fluorescentPenView.setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3779, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (currentTool == 4) {
                    showPenSettingDialog();
                } else {
                    selectFluorescentPenTool();
                }
            }
        });

        eraserView.setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3780, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opening the dialog from the eraser also aligns it with the eraser button instead
                // of the panel top; see showPenSettingDialog.
                if (currentTool == 10) {
                    // 橡皮已选中，点击橡皮变大小
                    showPenSettingDialog();
                } else {
                    selectEraserTool();
                }
            }
        });

        deleteView.setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3781, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Delete is recorded as code 3 and reported like any other tool. The widget itself
                // removes nothing.
                selectDeleteTool();
            }
        });

        // 收起后按钮点击：恢复工具栏
        openView.setOnClickListener(new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3770, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reopening shows the PPT buttons and the tools according to their enabled flags,
                // so both groups appear together when both are on. The highlight chosen before
                // collapsing is kept.
                expanded = false;
                openView.setVisibility(GONE);
                openColorView.setVisibility(GONE);
                contentLayout.setBackgroundResource(R.drawable.cc_doc_tools_bg);
                packUpView.setVisibility(VISIBLE);
                if (pptEnabled) {
                    showPptButton();
                }
                if (penEnabled) {
                    showAllToolButtons();
                }
                resetToolState();
                // clampPosition, inherited from DragView, runs last, after every visibility
                // change.
                clampPosition();
            }
        });

    }

    /** 显示画笔设置对话框（懒加载） */
    private void showPenSettingDialog() {
        // Creates the dialog once and reuses it afterwards. Its listener reads docMenuListener and
        // updates currentColor when each pick arrives, so the listener set most recently receives
        // the result.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (penSettingDialog == null) {
            penSettingDialog = new PaintSelectDialog(getContext(), new PaintSelectDialog.PaintSelectListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPaintWidthSelected(int width) {
                    // The width is only logged and passed to setStrokeWidth; this widget does not
                    // store it.
                    if (PatchProxy.proxy(new Object[]{width}, this, changeQuickRedirect, false, 3771, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, "width:" + width);
                    if (docMenuListener != null) {
                        docMenuListener.setStrokeWidth(width);
                    }
                }

                @Override
                public void onTextSizeSelected(int size) {
                    if (PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 3772, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, "size:" + size);
                    if (docMenuListener != null) {
                        docMenuListener.onSizeChanged(size);
                    }
                }

                @Override
                public void onColorSelected(String color) {
                    if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 3773, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, "color:" + color);
                    // Color.parseColor throws IllegalArgumentException for a string it does not
                    // recognize, which stops the handler before the indicators or the listener are
                    // updated. onTextChanged receives the raw string, not the parsed int.
                    currentColor = Color.parseColor(color);
                    updateColorViews();
                    if (docMenuListener != null) {
                        docMenuListener.onTextChanged(color);
                    }
                }
            });
        }
        // 根据面板位置动态调整对话框位置
        int[] location = new int[2];
        // Window coordinates of the panel's top-left corner anchor both the x and the y of the
        // dialog.
        contentLayout.getLocationInWindow(location);
        int x;
        // 面板靠左时对话框显示在右侧，否则显示在左侧
        if (getLeft() < DensityUtil.dp2px(getContext(), 160)) {
            x = location[0] + DensityUtil.dp2px(getContext(), 40);
        } else {
            x = location[0] - DensityUtil.dp2px(getContext(), 156);
        }
        // 橡皮工具展开二级菜单对齐橡皮按钮顶部
        int y = location[1] - DensityUtil.dp2px(getContext(), 2);
        // The default y is 2 dp above the panel top. For the eraser (code 10) it is 2 dp above the
        // eraser button instead.
        if (currentTool == 10) {
            int[] eraserLocation = new int[2];
            eraserView.getLocationInWindow(eraserLocation);
            y = eraserLocation[1] - DensityUtil.dp2px(getContext(), 2);
        }
        // The position is recomputed on every open because the panel may have moved. setMode
        // receives the current tool code after show.
        penSettingDialog.updatePosition(x, y);
        penSettingDialog.show();
        penSettingDialog.setMode(currentTool);
    }

    /** 恢复为画笔模式主面板 */
    private void restorePenMode() {
        // Makes the widget visible and ends with pen selected. While collapsed, only the open
        // button changes, to the pen icon with its indicator. When open, it shows pack-up and all
        // tools and clamps the position; the PPT buttons are left as they are.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(VISIBLE);
        if (expanded) {
            // 收起状态下按钮切换为画笔图标
            currentTool = 1;
            openView.setImageResource(R.mipmap.icon_pen_yellow);
            openColorView.setVisibility(VISIBLE);
        } else {
            packUpView.setVisibility(VISIBLE);
            showAllToolButtons();
            resetToolState();
            clampPosition();
        }
        // selectPenTool runs in both branches, so code 1 is reported each time pen mode is
        // restored. updateColorViews then repaints the indicators with currentColor.
        selectPenTool();
        updateColorViews();
    }

    // ==================== 工具选择 ====================
    private void selectMoveTool() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3751, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every select method follows this order: clear all highlights, set the code, highlight
        // one button, then call settingOnTrigger and onColorChanged with the new code. The tool
        // code, not a color, is what goes to onColorChanged.
        resetToolIcons();
        currentTool = 8;
        moveView.setImageResource(R.mipmap.icon_move_click);
        if (docMenuListener != null) {
            docMenuListener.settingOnTrigger(false);
        }
        if (docMenuListener != null) {
            docMenuListener.onColorChanged(currentTool);
        }
    }

    private void selectPptTool() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetToolIcons();
        currentTool = 0;
        pptView.setImageResource(R.mipmap.icon_ppt_click);
        if (docMenuListener != null) {
            // PPT is the only selection that passes true to settingOnTrigger; all other tools pass
            // false.
            docMenuListener.settingOnTrigger(true);
        }
        if (docMenuListener != null) {
            docMenuListener.onColorChanged(currentTool);
        }
    }

    private void selectPenTool() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3753, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetToolIcons();
        currentTool = 1;
        penView.setImageResource(R.mipmap.icon_pen_click);
        if (docMenuListener != null) {
            docMenuListener.settingOnTrigger(false);
        }
        if (docMenuListener != null) {
            docMenuListener.onColorChanged(currentTool);
        }
    }

    private void selectLineTool() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetToolIcons();
        currentTool = 7;
        lineView.setImageResource(R.mipmap.icon_line_click);
        if (docMenuListener != null) {
            docMenuListener.settingOnTrigger(false);
        }
        if (docMenuListener != null) {
            docMenuListener.onColorChanged(currentTool);
        }
    }

    private void selectTextTool() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetToolIcons();
        currentTool = 2;
        textView.setImageResource(R.mipmap.icon_text_click);
        if (docMenuListener != null) {
            docMenuListener.settingOnTrigger(false);
        }
        if (docMenuListener != null) {
            docMenuListener.onColorChanged(currentTool);
        }
    }

    private void selectFluorescentPenTool() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetToolIcons();
        currentTool = 4;
        fluorescentPenView.setImageResource(R.mipmap.icon_fluorescent_pen_click);
        if (docMenuListener != null) {
            docMenuListener.settingOnTrigger(false);
        }
        if (docMenuListener != null) {
            docMenuListener.onColorChanged(currentTool);
        }
    }

    private void selectEraserTool() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetToolIcons();
        currentTool = 10;
        // The eraser uses icon_eraser_h when selected and icon_eraser when not, rather than the
        // _click and _white pairs of the other buttons.
        eraserView.setImageResource(R.mipmap.icon_eraser_h);
        if (docMenuListener != null) {
            docMenuListener.settingOnTrigger(false);
        }
        if (docMenuListener != null) {
            docMenuListener.onColorChanged(currentTool);
        }
    }

    private void selectDeleteTool() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetToolIcons();
        currentTool = 3;
        deleteView.setImageResource(R.mipmap.icon_delete_click);
        if (docMenuListener != null) {
            docMenuListener.settingOnTrigger(false);
        }
        if (docMenuListener != null) {
            docMenuListener.onColorChanged(currentTool);
        }
    }

    /** 重置所有工具按钮图标为默认状态 */
    private void resetToolIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets all eight buttons, hidden ones included, so after a select method runs only the
        // button it highlights stands out.
        moveView.setImageResource(R.mipmap.icon_move_white);
        pptView.setImageResource(R.mipmap.icon_ppt_white);
        penView.setImageResource(R.mipmap.icon_pen_white);
        lineView.setImageResource(R.mipmap.icon_line_white);
        textView.setImageResource(R.mipmap.icon_text_white);
        fluorescentPenView.setImageResource(R.mipmap.icon_fluorescent_pen_white);
        eraserView.setImageResource(R.mipmap.icon_eraser);
        deleteView.setImageResource(R.mipmap.icon_delete_white);
    }

    /** 显示 PPT 按钮 */
    private void showPptButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Move follows the PPT group's visibility rule through updateMoveButtonVisibility.
        updateMoveButtonVisibility();
        pptView.setVisibility(VISIBLE);
    }

    /** 隐藏 Move 和 PPT 按钮 */
    private void hideMoveAndPptButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        moveView.setVisibility(GONE);
        pptView.setVisibility(GONE);
    }

    private void updateMoveButtonVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads simple mode and whiteboard type from the CCAtlasClient singleton on every call.
        // Move is hidden only when simple mode is on and the type is 0; simple mode with type 1,
        // for example, still shows it.
        boolean isSimple = CCAtlasClient.getInstance().getInteractBean().isSimple_mode();
        int whiteboardType = CCAtlasClient.getInstance().getInteractBean().getWhiteboardType();
        if (!(isSimple && whiteboardType == 0)) {
            moveView.setVisibility(VISIBLE);
        } else {
            moveView.setVisibility(GONE);
        }
    }

    /** 显示全部画笔工具按钮 */
    private void showAllToolButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3763, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateMoveButtonVisibility();
        penView.setVisibility(VISIBLE);
        penColorView.setVisibility(VISIBLE);
        lineView.setVisibility(VISIBLE);
        lineColorView.setVisibility(VISIBLE);
        textView.setVisibility(VISIBLE);
        textColorView.setVisibility(VISIBLE);
        fluorescentPenView.setVisibility(VISIBLE);
        fluorescentPenColorView.setVisibility(VISIBLE);
        // In courseware mode the eraser pair stays GONE; hideAllToolButtons and setCourseWare are
        // the only places that hide it.
        if (!courseWare) {
            eraserView.setVisibility(VISIBLE);
            eraserColorView.setVisibility(VISIBLE);
        }
        deleteView.setVisibility(VISIBLE);
    }

    /** 隐藏全部画笔工具按钮 */
    private void hideAllToolButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This also hides move. When PPT stays enabled, restorePptMode calls showPptButton and
        // re-evaluates move afterwards, but only while the bar is not collapsed.
        moveView.setVisibility(GONE);
        penView.setVisibility(GONE);
        penColorView.setVisibility(GONE);
        lineView.setVisibility(GONE);
        lineColorView.setVisibility(GONE);
        textView.setVisibility(GONE);
        textColorView.setVisibility(GONE);
        fluorescentPenView.setVisibility(GONE);
        fluorescentPenColorView.setVisibility(GONE);
        eraserView.setVisibility(GONE);
        eraserColorView.setVisibility(GONE);
        deleteView.setVisibility(GONE);
    }

    private void resetToolState() {
    }

    /** 更新工具颜色指示器 */
    private void updateColorViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The four drawing-tool indicators and the open button's indicator share one color; the
        // eraser's is not repainted.
        penColorView.setBackgroundColor(currentColor);
        lineColorView.setBackgroundColor(currentColor);
        textColorView.setBackgroundColor(currentColor);
        fluorescentPenColorView.setBackgroundColor(currentColor);
        openColorView.setBackgroundColor(currentColor);
    }

    // ==================== 回调 ====================
    /** 恢复为PPT模式主面板并选中 ppt */
    private void restorePptMode() {
        // Mirrors restorePenMode for PPT. While collapsed, it switches the open button to the PPT
        // icon and hides the indicator. When open, it shows pack-up and the PPT buttons and clamps
        // the position. It then selects PPT and reports code 0.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(VISIBLE);
        if (expanded) {
            // 收起状态下按钮切换为 ppt 图标
            currentTool = 0;
            openView.setImageResource(R.mipmap.icon_ppt_yellow);
            openColorView.setVisibility(GONE);
        } else {
            packUpView.setVisibility(VISIBLE);
            showPptButton();
            resetToolState();
            clampPosition();
        }
        selectPptTool();
    }

    // ========== 对外方法 ==========
    public void setPptEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3747, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        pptEnabled = enabled;
        if (enabled) {
            restorePptMode(); // 恢复 PPT 模式
        } else {
            // Code -1 means no tool. If pen is still enabled, restorePenMode immediately replaces
            // it with 1, so -1 is reported only when both sets are off and the widget hides.
            currentTool = -1; // 关闭后无工具被选中
            hideMoveAndPptButtons();
            resetToolState();
            if (penEnabled) {
                restorePenMode();
            } else {
                setVisibility(GONE);
                if (docMenuListener != null) {
                    docMenuListener.onColorChanged(currentTool);
                }
            }
        }
    }

    public void setPenEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3748, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        penEnabled = enabled;
        if (enabled) {
            // Enabling always selects pen, even if PPT was the active tool.
            restorePenMode(); // 总是恢复画笔模式
        } else {
            currentTool = -1; // 关闭后无工具被选中
            hideAllToolButtons();
            resetToolState();
            // Any open settings dialog is dismissed before the fallback. hideSettingPanel and
            // dismissPenDialog below run in both disable branches, and the latter dismisses only a
            // dialog that is still showing.
            if (penSettingDialog != null) {
                penSettingDialog.dismiss();
            }
            if (pptEnabled) {
                restorePptMode(); // PPT 还在则恢复为 PPT 模式
            } else {
                setVisibility(GONE);
                if (docMenuListener != null) {
                    docMenuListener.onColorChanged(currentTool);
                }
            }
            hideSettingPanel();
            dismissPenDialog();
        }
    }

    /**
     * Resets the dialog's selection only if the dialog has been created; before the first open it
     * does nothing.
     */
    public void hideSettingPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (penSettingDialog != null) {
            penSettingDialog.resetSelection();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissPenDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (penSettingDialog != null && penSettingDialog.isShowing()) {
            penSettingDialog.dismiss();
        }
    }


    public void setCourseWare(boolean courseWare) {
        if (PatchProxy.proxy(new Object[]{new Byte(courseWare ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3745, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This only hides the eraser. Passing false does not show it again; it reappears on the
        // next showAllToolButtons call while courseWare is false.
        this.courseWare = courseWare;
        if (courseWare) {
            eraserView.setVisibility(GONE);
            eraserColorView.setVisibility(GONE);
        }
    }

    public void setDocMenuListener(ChatMenuCallback listener) {
        // The listener may be null or replaced at any time. Every callback site checks for null,
        // and the dialog's listener reads this field when each pick arrives.
        this.docMenuListener = listener;
    }

}
