/*
 * Bottom toolbar of the small whiteboard: it inflates a layout with pen, move, clean and album
 * buttons plus a brush preview, and it owns an embedded PaintSelectView popup. A tool click stores
 * the mode, tells ModeChangeListener, hides the popup and moves the selected highlight. A click on
 * the preview toggles the popup and picks its width or text-size list from the current mode. Picks
 * made in the popup come back through PaintSelectListener, update the preview via updateBrush and
 * are forwarded to ChatMenuCallback. Both outside listeners come from setListeners and are skipped
 * while null.
 */
package com.bokecc.room.drag.view.drawboard.LitterBoard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.menu.ChatMenuCallback;

public class LitterBoardBottomToolsView extends FrameLayout implements View.OnClickListener{
    /**
     * Static redirect passed to each PatchProxy.proxy call here; when it reports isSupported, the
     * method returns without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "LitterBoardBottomToolsView";

    public static final int MODE_NONE = 0;      // 无
    public static final int MODE_PEN = 1;       // 画笔
    public static final int MODE_TEXT = 2;      // 文本
    public static final int MODE_CLEAN = 3;     // 清空
    public static final int MODE_RECT = 4;      // 矩形
    public static final int MODE_CIRCLE = 5;    // 圆形
    public static final int MODE_ARROW = 6;     // 箭头
    public static final int MODE_ERASER = 7;    // 橡皮
    public static final int MODE_MOVE = 8; // 移动
    public static final int MODE_ALBUM = 9; // 相册

    private PaintSelectView paintSelectView;            // 选择列表
    /**
     * Current tool; it starts as MODE_PEN and is changed only by onClick and resetToDefault, and
     * togglePaintSelect reads it to choose the popup list.
     */
    private int mode = MODE_PEN;                        // 默认画笔
    /**
     * Last width picked in the popup, kept in the unconverted unit that PaintSelectView reports,
     * not in pixels.
     */
    private float strokeWidth = 1.5f;                   // 默认粗细

    private static final int DEFAULT_COLOR = Color.parseColor("#FFC107"); // 默认颜色
    private ChatMenuCallback paintMenuListener;
    private int brushColor = DEFAULT_COLOR;

    private static final String DEFAULT_SIZE_TEXT = "10";
    private String textSize = DEFAULT_SIZE_TEXT;
    /**
     * Preview swatch side in pixels; it starts at Tools.dipToPixel(8) and is replaced by each
     * width pick.
     */
    private int brushSize;
    private View widthColorView;
    private TextView sizeText;
    private TextView sizeTextOut;
    private View paintRoot;

    private View penView; // 画笔
    private View moveView; // 鼠标移动
    private View cleanView; // 清空
    private View albumView; // 相册

    private ModeChangeListener modeListener;

    public LitterBoardBottomToolsView(Context context) {
        super(context);
        initView(context);
    }

    public LitterBoardBottomToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LitterBoardBottomToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 画笔或文本处理
     */
    private void updateBrush(int brushSize, int brushColor, String textSize) {
        if (PatchProxy.proxy(new Object[]{brushSize, brushColor, textSize}, this, changeQuickRedirect, false, 1883, new Class[]{int.class, int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Size and color are stored first, so that later picks, which pass the stored values back
        // in, change only the one setting that was picked.
        this.brushSize = brushSize;
        this.brushColor = brushColor;
        // In text mode the swatch is hidden and both size labels show the size string, with only
        // the inner label tinted; otherwise the labels hide and the swatch is resized to a
        // brushSize square.
        if (mode == MODE_TEXT) {    // 文本输入
            sizeText.setVisibility(View.VISIBLE);
            sizeTextOut.setVisibility(View.VISIBLE);
            widthColorView.setVisibility(View.GONE);

            this.textSize = textSize;
            sizeText.setText(textSize);
            sizeTextOut.setText(textSize);
            sizeText.setTextColor(brushColor);
        } else {    // 画笔
            sizeText.setVisibility(View.GONE);
            sizeTextOut.setVisibility(View.GONE);
            // 画笔粗细
            widthColorView.setVisibility(View.VISIBLE);
            // Width and height both take brushSize, so a width pick of 10 becomes a square
            // Tools.dipToPixel(10) pixels on each side, and the background is rebuilt with the
            // same color and size.
            ViewGroup.LayoutParams lp = widthColorView.getLayoutParams();
            lp.height = brushSize;
            lp.width = brushSize;
            widthColorView.setLayoutParams(lp);

            Drawable background = Tools.getGradientDrawable(brushColor,brushSize);
            widthColorView.setBackground(background);
        }
    }

    /**
     * 选中处理
     */
    private  void updateSelection(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1885, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pen, move and clean are mutually exclusive highlights; each of those branches falls
        // through to clear the album highlight below.
        if (view.getId() == R.id.cc_move) {
            moveView.setSelected(true);
            penView.setSelected(false);
            cleanView.setSelected(false);
        } else if (view.getId() == R.id.cc_pen) {
            moveView.setSelected(false);
            penView.setSelected(true);
            cleanView.setSelected(false);
        } else if (view.getId() == R.id.cc_clean) {
            moveView.setSelected(false);
            penView.setSelected(false);
            cleanView.setSelected(true);
        } else if (view.getId() == R.id.cc_album) {
            // Album clears the other three and returns early so its own highlight stays on; ids
            // outside these four return with nothing changed.
            moveView.setSelected(false);
            penView.setSelected(false);
            cleanView.setSelected(false);
            albumView.setSelected(true);
            return;
        } else {
            return;
        }
        albumView.setSelected(false);
    }

    /**
     * 初始化
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1880, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout must be inflated into this view before any findViewById below, including the
        // one inside initPaintSelectView.
        View.inflate(context, R.layout.cc_defalut_white_board_tools_layout, this);

        initPaintSelectView();
        paintRoot = findViewById(R.id.paint_root);
        widthColorView = findViewById(R.id.paint_width_color);
        sizeText = (TextView) findViewById(R.id.textSize);
        sizeTextOut = (TextView) findViewById(R.id.textSizeOut);

        // Initial swatch size and color match the values resetToDefault restores, and the pen
        // button starts highlighted to match the MODE_PEN default of mode.
        brushSize = Tools.dipToPixel(8);

        penView = findViewById(R.id.cc_pen);
        moveView = findViewById(R.id.cc_move);
        cleanView = findViewById(R.id.cc_clean);
        albumView = findViewById(R.id.cc_album);

        penView.setOnClickListener(this);
        moveView.setOnClickListener(this);
        cleanView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        penView.setSelected(true);

        // 画笔颜色
        Drawable background = Tools.getGradientDrawable(DEFAULT_COLOR,brushSize);
        widthColorView.setBackground(background);

        // 画笔或文本
        paintRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1887, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tapping the preview opens or closes the popup rather than choosing a tool.
                togglePaintSelect();
            }
        });
    }

    /**
     * 画笔选择列表
     */
    private void initPaintSelectView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1881, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        paintSelectView = (PaintSelectView) findViewById(R.id.select_paint_view);
        paintSelectView.setSelectPaintListener(new PaintSelectView.PaintSelectListener() {
            @Override
            public void onWidthSelected(int width) {
                if (PatchProxy.proxy(new Object[]{width}, this, changeQuickRedirect, false, 1888, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The popup reports width in its own unit; it is converted to pixels for the
                // swatch, while strokeWidth and the callback get the unconverted value, so picking
                // 14 sends 14.0f to setStrokeWidth.
                Tools.log(TAG, "width:" + width);
                int pix = Tools.dipToPixel(width);
                updateBrush(pix, brushColor, null);
                strokeWidth = width;

                if (null != paintMenuListener) {
                    paintMenuListener.setStrokeWidth(strokeWidth);
                }
            }

            @Override
            public void onTextSizeSelected(int size) {
                if (PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 1889, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The size arrives as an int and is turned into a string for the labels, so a pick
                // of 24 shows "24"; the stored brushSize and color are passed back unchanged.
                updateBrush(brushSize, brushColor, size + "");
                Tools.log(TAG, "size:" + size);
                if (null != paintMenuListener) {
                    paintMenuListener.onColorChanged(size);
                }
            }

            @Override
            public void onColorSelected(String color) {
                if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 1890, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The hex string from the popup is parsed here so updateBrush gets an int color,
                // while the callback receives the original string.
                int colorInt = Color.parseColor(color);
                updateBrush(brushSize, colorInt, textSize);
                Tools.log(TAG, "color:" + color);
                if (null != paintMenuListener) {
                    paintMenuListener.onTextChanged(color);
                }
            }

        });
    }

    /** 选择画笔或文本 */
    private void togglePaintSelect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1882, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Visibility is flipped first, then showList runs on every toggle, also when hiding, so
        // the next open already shows the fitting list: text size in MODE_TEXT, width in every
        // other mode.
        if (paintSelectView.getVisibility() == View.VISIBLE) {
            paintSelectView.setVisibility(View.GONE);
        } else {
            paintSelectView.setVisibility(View.VISIBLE);
        }
        paintSelectView.showList((mode == MODE_TEXT) ? PaintSelectView.MODE_TEXT_SIZE : PaintSelectView.MODE_PAINT_WIDTH);
    }

    /**
     * Either argument may be null; every use checks for null before calling.
     */
    public void setListeners(ChatMenuCallback paint, ModeChangeListener listener) {
        paintMenuListener = paint;
        modeListener = listener;
    }

    /**
     * 恢复默认
     */
    public void resetToDefault() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restores mode, color, text size and swatch size, announces MODE_PEN to modeListener and
        // moves the highlight to the pen button before rebuilding the swatch background.
        this.mode = MODE_PEN;
        brushColor = DEFAULT_COLOR;
        textSize = DEFAULT_SIZE_TEXT;
        brushSize = Tools.dipToPixel(8);
        penView.setSelected(true);
        if (null != modeListener) {
            modeListener.onModeChanged(mode);
        }
        updateSelection(penView);

        brushSize = Tools.dipToPixel(8);
        Drawable background = Tools.getGradientDrawable(DEFAULT_COLOR,brushSize);
        widthColorView.setBackground(background);

        // The popup reset reports back through PaintSelectListener only for lists whose selection
        // had moved off the default. A changed width therefore resizes the swatch again through
        // onWidthSelected, while an unchanged list sends nothing.
        paintSelectView.resetToDefault();
    }

    public interface ModeChangeListener {
        void onModeChanged(int mode);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1884, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the four tool buttons are registered with this listener; each branch sets the
        // matching mode, notifies modeListener and closes the popup before updateSelection moves
        // the highlight.
        if (view.getId() == R.id.cc_move) {
            this.mode = MODE_MOVE;
            if (null != modeListener) {
                modeListener.onModeChanged(MODE_MOVE);
            }
            paintSelectView.setVisibility(View.GONE);
        } else if (view.getId() == R.id.cc_pen) {
            this.mode = MODE_PEN;
            if (null != modeListener) {
                modeListener.onModeChanged(MODE_PEN);
            }
            paintSelectView.setVisibility(View.GONE);
        } else if (view.getId() == R.id.cc_clean) {
            this.mode = MODE_CLEAN;
            if (null != modeListener) {
                modeListener.onModeChanged(MODE_CLEAN);
            }
            paintSelectView.setVisibility(View.GONE);
        } else if (view.getId() == R.id.cc_album) {
            this.mode = MODE_ALBUM;
            if (null != modeListener) {
                modeListener.onModeChanged(MODE_ALBUM);
            }
            paintSelectView.setVisibility(View.GONE);
        }
        updateSelection(view);
    }
}
