/*
 * Drives the whiteboard tool strip: the constructor looks up the preview, tool icon and text-size
 * views under the given root and wires two click handlers, one opening the style dialog and one
 * forwarding to the menu callback. The permission and trigger setters switch between document mode
 * and pen mode and then call updateVisibility, which shows or hides the whole strip and dismisses
 * the dialogs when hiding. Dialog callbacks feed size, color and text-size choices into
 * applyStyle, which keeps penSize, penColor and textSizeValue as shared state and redraws the
 * preview for the current toolType. Each method that begins with a PatchProxy.proxy check returns
 * early when that call reports the invocation as supported.
 */
package com.bokecc.room.drag.view.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.dialog.PaintSelectDialog;
import com.bokecc.room.drag.view.dialog.PaintToolsDialog;

/**
 * 白板工具管理
 *
 */
public class PaintMenuToolManager {
    private static final String TAG = "PaintMenuToolManager";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int DEFAULT_COLOR = Color.parseColor("#FF000F");
    private static final String DEFAULT_TEXT_SIZE = "32";
    private final Activity activity;
    private View rootLayout;
    private View paintRoot;
    private View colorPreview;
    private ImageView toolSelectIcon;
    private TextView textSizeView;
    private TextView textSizeOutView;
    private PaintToolsDialog toolDialog;
    private PaintSelectDialog styleDialog;
    private ImageView hintIcon;
    /**
     * penSize is in pixels, not dp, because applyStyle uses it directly as the preview's width and
     * height; penColor is a packed color int.
     */
    private int penSize,penColor = DEFAULT_COLOR;
    /**
     * Kept as a string because applyStyle parses it; the default "32" maps to a 16sp label there.
     */
    private String textSizeValue = DEFAULT_TEXT_SIZE;
    private float strokeWidth = 1.5f;
    private boolean authDrawEnabled;
    private boolean authTeacherEnabled;
    /**
     * Codes used by the tool listener: 0 document, 1 pen, 2 text, 3 erase, 4 highlighter, 6 undo,
     * 7 straight line, 8 move; only 2 switches applyStyle into its text branch.
     */
    private int toolType = 1; // 默认画笔
    /**
     * When true, showStyleDialog moves the dialog to paintRoot's on-screen position before showing
     * it.
     */
    private boolean useLocation;
    private OnToolClickListener toolClickListener;
    private ChatMenuCallback menuListener;
    private boolean triggerEnabled;

    public interface OnToolClickListener {
        void onToolClick();
    }

    /**
     * Passes useLocation false, so the style dialog opens wherever it places itself.
     */
    public PaintMenuToolManager(Activity activity, View root, OnToolClickListener listener) {
        this(activity, root, false, listener);
    }

    /**
     * The ids must resolve under root, since colorPreview, paintRoot and toolSelectIcon are
     * dereferenced right away without null checks.
     */
    public PaintMenuToolManager(Activity activity, View root, boolean useLocation, OnToolClickListener listener) {
        this.activity = activity;
        this.toolClickListener = listener;
        this.useLocation = useLocation;
        rootLayout = root.findViewById(R.id.paintLayoutRoot);
        paintRoot = root.findViewById(R.id.paint_root);
        colorPreview = root.findViewById(R.id.paint_width_color);
        toolSelectIcon = root.findViewById(R.id.paint_tool_select);
        textSizeView = root.findViewById(R.id.textSize);
        textSizeOutView = root.findViewById(R.id.textSizeOut);
        // The preview starts as a 6dp dot, converted to pixels so it matches what applyStyle later
        // expects in penSize.
        penSize = Tools.dipToPixel(6);
        colorPreview.setBackground(Tools.getGradientDrawable(Color.RED, penSize));
        // Tapping the preview notifies toolClickListener first, then opens the style dialog for
        // the current tool.
        paintRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2877, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (toolClickListener != null) {
                    toolClickListener.onToolClick();
                }
                showStyleDialog();
            }
        });
        // Tapping the tool icon does not open a dialog here; it only notifies toolClickListener
        // and then asks menuListener to open the settings.
        toolSelectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2878, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (toolClickListener != null) {
                    toolClickListener.onToolClick();
                }
                if (menuListener != null) {
                    menuListener.onSettingsOpened();
                }
            }
        });
    }


    /**
     * Stores size and color, then redraws according to toolType: in text mode the two "A" labels
     * are shown and sized while the dot is hidden, otherwise the dot is shown at penSize by
     * penSize pixels. textSize is only read in text mode.
     */
    private void applyStyle(int penSize, int penColor, String textSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(penSize), new Integer(penColor), textSize}, this, changeQuickRedirect, false, 2867, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.penSize = penSize;
        this.penColor = penColor;
        if (toolType == 2) {
            textSizeView.setVisibility(View.VISIBLE);
            textSizeOutView.setVisibility(View.VISIBLE);
            colorPreview.setVisibility(View.GONE);
            textSizeValue = textSize;
            textSizeView.setText("A");
            textSizeOutView.setText("A");
            // Maps the chosen size to a label size in sp, e.g. "44" gives 19sp; any other number
            // such as "20" keeps 16, and a non-numeric string is caught, logged and also falls
            // back to 16.
            int textSizeInt = 16;
            try {
                switch (Integer.parseInt(textSize)) {
                    case 16:
                        textSizeInt = 14;
                        break;
                    case 32:
                        textSizeInt = 16;
                        break;
                    case 44:
                        textSizeInt = 19;
                        break;
                    case 60:
                        textSizeInt = 22;
                        break;
                }
            } catch (NumberFormatException e) {
                Tools.log(TAG, e.toString());
            }
            textSizeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeInt);
            textSizeOutView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeInt);
            // Only the inner label takes the pen color; the outer label keeps the color it already
            // has.
            textSizeView.setTextColor(penColor);
        } else {
            textSizeView.setVisibility(View.GONE);
            textSizeOutView.setVisibility(View.GONE);
            colorPreview.setVisibility(View.VISIBLE);
            // The layout params are changed and set back so the dot is re-laid out at the new
            // square size.
            ViewGroup.LayoutParams lp = colorPreview.getLayoutParams();
            lp.height = penSize;
            lp.width = penSize;
            colorPreview.setLayoutParams(lp);
            Drawable drawable = Tools.getGradientDrawable(penColor, penSize);
            colorPreview.setBackground(drawable);
        }
    }

    private void showStyleDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2865, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog and its listener are created once and reused on every later show.
        if (styleDialog == null) {
            styleDialog = new PaintSelectDialog(activity, new PaintSelectDialog.PaintSelectListener() {
                @Override
                public void onPaintWidthSelected(int width) {
                    if (PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 2879, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, "width:" + width);
                    // width arrives in dp: the preview gets it converted to pixels while
                    // strokeWidth keeps the raw value, so width 3 gives a Tools.dipToPixel(3) dot
                    // and strokeWidth 3.0f.
                    applyStyle(Tools.dipToPixel(width), penColor, null);
                    strokeWidth = width;
                    if (menuListener != null)
                        menuListener.setStrokeWidth(strokeWidth);
                }

                @Override
                public void onTextSizeSelected(int textSize) {
                    if (PatchProxy.proxy(new Object[]{new Integer(textSize)}, this, changeQuickRedirect, false, 2880, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, "size:" + textSize);
                    // The int size is turned into a string because applyStyle parses textSize
                    // itself.
                    applyStyle(penSize, penColor, textSize + "");
                    if (menuListener != null)
                        menuListener.onColorChanged(textSize);
                }

                @Override
                public void onColorSelected(String color) {
                    if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 2881, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Tools.log(TAG, "color:" + color);
                    // Color.parseColor throws IllegalArgumentException on an unparsable string,
                    // and nothing here catches it.
                    int intColor = Color.parseColor(color);
                    applyStyle(penSize, intColor, textSizeValue);
                    if (menuListener != null)
                        menuListener.onTextChanged(color);
                }
            });
        }
        if (useLocation && paintRoot != null) {
            int[] location = new int[2];
            paintRoot.getLocationOnScreen(location);
            styleDialog.updatePosition(location[0], location[1]);
        }
        styleDialog.show();
        // Mode is set after show; 1 is passed for the text tool and 2 for every other tool.
        styleDialog.setMode(toolType == 2 ? 1 : 2);
    }

    private void showToolDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2866, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds the tool dialog once, with a listener that turns a selected type into a tool
        // switch plus menu callbacks.
        if (toolDialog == null)
            toolDialog = new PaintToolsDialog(activity, new PaintToolsDialog.PaintToolListener() {
                @Override
                public void onToolSelected(int type) {
                    if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2882, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // These two codes only open or close the settings and return before toolType
                    // is touched.
                    if (type == 4096) {
                        if (menuListener != null)
                            menuListener.onSettingsOpened();
                        return;
                    } else if (type == 9) {
                        if (menuListener != null)
                            menuListener.onSettingsClosed();
                        return;
                    }
                    // Stored before branching so the text branch's applyStyle call already sees
                    // toolType 2 and draws the labels.
                    toolType = type;
                    if (type == 0) {
                        // 文档
                        selectDocument();
                    } else if (type == 1) {
                        // 画笔
                        selectPen();
                    } else if (type == 2) {
                        // 文本
                        applyStyle(penSize, penColor, textSizeValue);
                        paintRoot.setVisibility(View.VISIBLE);
                        toolSelectIcon.setImageResource(R.mipmap.cc_paint_text_select);
                    } else if (type == 3) {
                        // 擦除
                        paintRoot.setVisibility(View.GONE);
                        toolSelectIcon.setImageResource(R.mipmap.cc_paint_delete_select);
                    } else if (type == 4) {
                        // 荧光笔
                        applyStyle(penSize, penColor, null);
                        paintRoot.setVisibility(View.VISIBLE);
                        toolSelectIcon.setImageResource(R.mipmap.cc_paint_fluorescent_pen_select);
                    } else if (type == 6) {
                        // 撤销
                        paintRoot.setVisibility(View.GONE);
                        toolSelectIcon.setImageResource(R.mipmap.cc_paint_undo_select);
                    } else if (type == 7) {
                        // 直线
                        applyStyle(penSize, penColor, null);
                        paintRoot.setVisibility(View.VISIBLE);
                        toolSelectIcon.setImageResource(R.mipmap.cc_paint_straight_line_select);
                    } else if (type == 8) {
                        // 移动
                        paintRoot.setVisibility(View.GONE);
                        toolSelectIcon.setImageResource(R.mipmap.cc_paint_move_select);
                    }
                    // Every tool except the document one turns the trigger off; the document
                    // branch leaves that to selectDocument, which passes the current
                    // triggerEnabled.
                    if (type != 0 && menuListener != null) {
                        menuListener.settingOnTrigger(false);
                    }
                    // Reports toolType even for a code with no branch, e.g. 5, which is stored but
                    // changes no view.
                    if (menuListener != null) {
                        menuListener.onSizeChanged(toolType);
                    }
                }
            });
    }

    /**
     * Switches to the pen: preview shown, pen icon set, dot redrawn from the current size and
     * color, and the trigger turned off through the callback.
     */
    private void selectPen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2872, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        toolType = 1;
        paintRoot.setVisibility(View.VISIBLE);
        toolSelectIcon.setImageResource(R.mipmap.cc_paint_pen_select);
        applyStyle(penSize, penColor, null);
        if (menuListener != null)
            menuListener.settingOnTrigger(false);
    }

    /**
     * Switches to document mode: the preview is hidden and menuListener receives the stored
     * triggerEnabled rather than a fixed false.
     */
    private void selectDocument() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2873, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        toolType = 0;
        paintRoot.setVisibility(View.GONE);
        toolSelectIcon.setImageResource(R.mipmap.menu_doc_ppt_click);
        if (menuListener != null)
            menuListener.settingOnTrigger(triggerEnabled);
    }

    /**
     * The strip is visible while any of the three flags is set; showing it hides the preview and
     * resets the icon, overriding whatever selectPen or selectDocument just set.
     */
    private void updateVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2874, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean show = authTeacherEnabled || authDrawEnabled || triggerEnabled;
        rootLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            paintRoot.setVisibility(View.GONE);
            toolSelectIcon.setVisibility(View.VISIBLE);
            toolSelectIcon.setImageResource(R.mipmap.icon_open_doc);
        } else {
            if (toolDialog != null)
                toolDialog.dismiss();
            if (styleDialog != null)
                styleDialog.dismiss();
        }
        // Losing both permissions resets the text size even when the trigger alone keeps the strip
        // visible.
        if (!authDrawEnabled && !authTeacherEnabled) {
            resetSize();
        }
    }

    /**
     * Trigger on selects the document; trigger off returns to the pen only if a draw or teacher
     * permission is held, and otherwise leaves the tool unchanged before the visibility update.
     */
    public void updateTrigger(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2870, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        triggerEnabled = enabled;
        if (triggerEnabled) {
            selectDocument();
        } else if (authDrawEnabled || authTeacherEnabled) {
            selectPen();
        }
        updateVisibility();
    }

    public void setTopMargin(float margin) {
        if (PatchProxy.proxy(new Object[]{new Float(margin)}, this, changeQuickRedirect, false, 2868, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // paintRoot's parent must give it MarginLayoutParams, or this cast throws; margin is taken
        // in dp.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) paintRoot.getLayoutParams();
        lp.topMargin = Tools.dipToPixel(margin);
        paintRoot.setLayoutParams(lp);
    }

    /**
     * Clears the dialog's selection if the dialog was ever created and restores textSizeValue to
     * "32"; the preview is not redrawn here.
     */
    public void resetSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2875, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (styleDialog != null)
            styleDialog.resetSelection();
        textSizeValue = DEFAULT_TEXT_SIZE;
    }

    /**
     * Only dismisses dialogs that are showing; both references are kept, so later shows reuse the
     * same instances.
     */
    public void releaseViewData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (toolDialog != null && toolDialog.isShowing()) {
            toolDialog.dismiss();
        }
        if (styleDialog != null && styleDialog.isShowing()) {
            styleDialog.dismiss();
        }
    }

    /**
     * Always selects the pen first, which turns the trigger off through the callback; if drawing
     * is revoked while the trigger is set, selectDocument then switches back and restores the
     * trigger.
     */
    public void setAuthDraw(boolean authDraw) {
        if (PatchProxy.proxy(new Object[]{new Byte(authDraw ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2869, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        authDrawEnabled = authDraw;
        selectPen();
        if (!authDraw && triggerEnabled) {
            selectDocument();
        }
        updateVisibility();
    }

    /**
     * Changes no tool and only recomputes visibility.
     */
    public void setAuthTeacher(boolean authTeacher) {
        if (PatchProxy.proxy(new Object[]{new Byte(authTeacher ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2871, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.authTeacherEnabled = authTeacher;
        updateVisibility();
    }

    public void setDocMenuListener(ChatMenuCallback listener) {
        this.menuListener = listener;
    }

    /**
     * Unlike updateTrigger, only stores the flag: no tool switch, no visibility update and no
     * callback until the next selectDocument or updateVisibility.
     */
    public void setTrigger(boolean enable) {
        triggerEnabled = enable;
    }

}
