/*
 * Popup panel with three tappable grids: line widths (three columns), text sizes (three columns)
 * and colors (four columns). Each grid keeps a list of entries carrying a selected flag, plus the
 * index of the selected entry. A tap goes through a select method that moves the flag, gives both
 * changed entries back to the adapter, stores the new index and reports the value through
 * PaintSelectListener. A tap on the entry already chosen keeps the panel open, and any other tap
 * hides it. showList switches which of the width and text-size grids is visible, and
 * resetToDefault returns all three grids to their first picks.
 */
package com.bokecc.room.drag.view.drawboard.LitterBoard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.listener.RecyclerViewTouchListener;
import com.bokecc.room.drag.listener.SimpleItemActionListener;
import com.bokecc.room.drag.model.PaintColor;
import com.bokecc.room.drag.model.PaintWidthEntity;
import com.bokecc.room.drag.view.multimedia.doc.PaintColorAdapter;
import com.bokecc.room.drag.view.multimedia.doc.PaintWidthAdapter;
import com.bokecc.room.drag.view.multimedia.doc.PaintWidthAdapter2;

import java.util.ArrayList;

public class PaintSelectView extends FrameLayout {
    /**
     * Static redirect passed to each PatchProxy.proxy call here; when it reports isSupported, the
     * method returns (with the proxy's result where there is one) without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int MODE_TEXT_SIZE = 1;   // 文本尺寸
    public static final int MODE_PAINT_WIDTH = 2; // 画笔粗细

    /**
     * Width choices offered by the width grid, reported as they are to onWidthSelected; the
     * toolbar passes them through Tools.dipToPixel for its preview.
     */
    public static final int WIDTH_SMALL = 6;
    public static final int WIDTH_MEDIUM = 10;
    public static final int WIDTH_LARGE = 14;

    public interface PaintSelectListener {
        /**画笔粗细*/
        void onWidthSelected(int width);
        /**文本大小*/
        void onTextSizeSelected(int textSize);
        /**画笔颜色或者文本颜色*/
        void onColorSelected(String color);
    }

    // 文本尺寸或画笔粗细 控件
    private RecyclerView widthRecycler;
    private RecyclerView textSizeRecycler;
    private PaintWidthAdapter2 widthAdapter;
    private PaintWidthAdapter textSizeAdapter;
    /**
     * Entries shown by the width and text-size grids; text sizes reuse PaintWidthEntity and keep
     * the size in its width field.
     */
    private ArrayList<PaintWidthEntity> paintWidths;
    private ArrayList<PaintWidthEntity> textSizes;
    /**
     * Each index must point at the one entry whose selected flag is true, because the select
     * methods read it to clear the old flag, so the two must change together. The init methods set
     * the indices to 0, 0 and 9.
     */
    private int selectedWidthIndex;
    private int selectedTextSizeIndex;

    // 颜色选择
    private RecyclerView colorRecycler;
    private PaintColorAdapter colorAdapter;
    private ArrayList<PaintColor> colors;
    private int selectedColorIndex;

    // 监听器
    private PaintSelectListener listener;

    /**
     * Both shorter constructors chain to the three-argument one, so initView runs once whichever
     * constructor is used.
     */
    public PaintSelectView(@NonNull Context context) {
        this(context, null);
    }

    public PaintSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 选择画笔粗细
     */
    private boolean selectWidth(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1943, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Re-picking the current width returns true with no callback, and the tap handler uses
        // that to leave the panel open.
        if (this.selectedWidthIndex == position) {
            return true;
        }
        // Example: with index 0 selected and position 2 tapped, entry 0 is cleared, entry 2 is
        // flagged, the index becomes 2 and the listener gets WIDTH_LARGE, 14. The method then
        // returns false, so the tap handler hides the panel.
        PaintWidthEntity previous = this.paintWidths.get(this.selectedWidthIndex);
        previous.setSelected(false);
        this.widthAdapter.setItem(this.selectedWidthIndex, previous);
        PaintWidthEntity selected = this.paintWidths.get(position);
        selected.setSelected(true);
        this.widthAdapter.setItem(position, selected);
        this.selectedWidthIndex = position;
        PaintSelectListener paintSelectListener = this.listener;
        if (paintSelectListener != null) {
            paintSelectListener.onWidthSelected(selected.getWidth());
        }
        return false;
    }

    /**
     * 选择颜色
     */
    private boolean selectColor(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1945, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Same protocol as selectWidth for the color grid; the listener gets the hex string of the
        // entry, not a parsed color.
        if (this.selectedColorIndex == position) {
            return true;
        }
        PaintColor previous = this.colors.get(this.selectedColorIndex);
        previous.setSelected(false);
        this.colorAdapter.setItem(this.selectedColorIndex, previous);
        PaintColor selected = this.colors.get(position);
        selected.setSelected(true);
        this.colorAdapter.setItem(position, selected);
        this.selectedColorIndex = position;
        PaintSelectListener paintSelectListener = this.listener;
        if (paintSelectListener != null) {
            paintSelectListener.onColorSelected(selected.getColor());
        }
        return false;
    }

    /**
     * 初始化列表
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1939, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflation must come before the three init methods because each looks up its RecyclerView
        // in the inflated layout; after this, every list and its selected index is ready.
        inflate(context, R.layout.cc_dialog_paint_select_layout, this);
        initWidthList();
        initColorList();
        initTextSizeList();
    }

    /** 初始化文本尺寸列表 */
    private void initTextSizeList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        textSizeRecycler = (RecyclerView) findViewById(R.id.id_draw_text_size);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        this.textSizeRecycler.setLayoutManager(gridLayoutManager);
        this.textSizeAdapter = new PaintWidthAdapter(getContext());
        this.textSizes = new ArrayList<>();
        // Six sizes for six loop passes; the first, 16, starts selected, and selectedTextSizeIndex
        // is set to match.
        int[] sizeValues = {16, 20, 24, 28, 40, 80};
        for (int i = 0; i < 6; i++) {
            PaintWidthEntity paintWidthEntity = new PaintWidthEntity(i == 0, sizeValues[i]);
            this.textSizes.add(paintWidthEntity);
        }
        this.selectedTextSizeIndex = 0;
        this.textSizeAdapter.setItems(this.textSizes);
        this.textSizeRecycler.setAdapter(this.textSizeAdapter);
        this.textSizeRecycler.addOnItemTouchListener(new RecyclerViewTouchListener(this.textSizeRecycler, new SimpleItemActionListener() {
            @Override
            public void onItemSingleTap(RecyclerView.ViewHolder vh) {
                if (PatchProxy.proxy(new Object[]{vh}, this, changeQuickRedirect, false, 1948, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The adapter position of the tapped row is used as the list index; selectTextSize
                // returns true only when that entry is already selected.
                int position = textSizeRecycler.getChildAdapterPosition(vh.itemView);
                if (PaintSelectView.this.selectTextSize(position)) {
                    // 如果选中了当前项，则返回不消失
                    return;
                }
                // A new pick hides the whole panel, not just this grid.
                setVisibility(GONE);
            }
        }));
    }

    /** 初始化画笔粗细列表 */
    private void initWidthList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        widthRecycler = (RecyclerView) findViewById(R.id.id_draw_paint_width);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        this.widthRecycler.setLayoutManager(gridLayoutManager);
        this.widthAdapter = new PaintWidthAdapter2(getContext());
        this.paintWidths = new ArrayList<>();
        // Three widths for three loop passes, with WIDTH_SMALL preselected at index 0.
        int[] widthValues = {WIDTH_SMALL, WIDTH_MEDIUM, WIDTH_LARGE};
        for (int i = 0; i < 3; i++) {
            PaintWidthEntity paintWidthEntity = new PaintWidthEntity(i == 0, widthValues[i]);
            this.paintWidths.add(paintWidthEntity);
        }
        this.selectedWidthIndex = 0;
        this.widthAdapter.setItems(this.paintWidths);
        this.widthRecycler.setAdapter(this.widthAdapter);
        this.widthRecycler.addOnItemTouchListener(new RecyclerViewTouchListener(this.widthRecycler, new SimpleItemActionListener() {
            @Override
            public void onItemSingleTap(RecyclerView.ViewHolder vh) {
                if (PatchProxy.proxy(new Object[]{vh}, this, changeQuickRedirect, false, 1949, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                int position = widthRecycler.getChildAdapterPosition(vh.itemView);
                if (selectWidth(position)) {
                    // 如果选中了当前项，则返回不消失
                    return;
                }
                setVisibility(GONE);
            }
        }));
    }

    /** 初始化颜色列表 */
    private void initColorList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        colorRecycler = (RecyclerView) findViewById(R.id.id_draw_bubble_colors);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        this.colorRecycler.setLayoutManager(gridLayoutManager);
        colorAdapter = new PaintColorAdapter(getContext());
        colors = new ArrayList<>();
        // Sixteen entries for sixteen loop passes. Entry 9 starts selected and holds the same
        // string as the toolbar's DEFAULT_COLOR, so the panel and the toolbar preview agree at
        // start.
        String[] colorValues = {"#FF000F", "#E91E63", "#BA39FC", "#3D5AFE", "#09ADEF", "#00BCD4", "#08DC27", "#8BC34A", "#FFEB3B", "#FFC107", "#FF9800", "#FF5722", "#795548", "#000000", "#9E9E9E", "#FFFFFF"};
        for (int i = 0; i < 16; i++) {
            PaintColor paintColor = new PaintColor();
            paintColor.setColor(colorValues[i]);
            paintColor.setSelected(i == 9);
            colors.add(paintColor);
        }
        selectedColorIndex = 9;
        colorAdapter.setItems(colors);
        colorRecycler.setAdapter(colorAdapter);
        colorRecycler.addOnItemTouchListener(new RecyclerViewTouchListener(colorRecycler, new SimpleItemActionListener() {
            @Override
            public void onItemSingleTap(RecyclerView.ViewHolder vh) {
                if (PatchProxy.proxy(new Object[]{vh}, this, changeQuickRedirect, false, 1950, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same tap rule as the other grids: a repeat tap on the current color keeps the
                // panel open.
                int position = colorRecycler.getChildAdapterPosition(vh.itemView);
                if (PaintSelectView.this.selectColor(position)) {
                    // 如果选中了当前项，则返回不消失
                    return;
                }
                setVisibility(GONE);
            }
        }));
    }

    /**
     * 选择文本尺寸
     */
    public boolean selectTextSize(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1941, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Public so callers can pick a size directly. It follows the selectWidth protocol and
        // reports the entry's getWidth(), which here is the text size, so position 4 reports 40.
        if (this.selectedTextSizeIndex == position) {
            return true;
        }
        PaintWidthEntity previous = this.textSizes.get(this.selectedTextSizeIndex);
        previous.setSelected(false);
        this.textSizeAdapter.setItem(this.selectedTextSizeIndex, previous);
        PaintWidthEntity selected = this.textSizes.get(position);
        selected.setSelected(true);
        this.textSizeAdapter.setItem(position, selected);
        this.selectedTextSizeIndex = position;
        PaintSelectListener paintSelectListener = this.listener;
        if (paintSelectListener != null) {
            paintSelectListener.onTextSizeSelected(selected.getWidth());
        }
        return false;
    }

    /**
     * 显示文本尺寸或画笔粗细列表
     */
    public void showList(int mode) {
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 1946, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the width and text-size grids swap; the color grid is not touched, and any other
        // mode value changes nothing.
        if (mode == MODE_TEXT_SIZE) {
            textSizeRecycler.setVisibility(View.VISIBLE);
            widthRecycler.setVisibility(View.GONE);
        } else if (mode == MODE_PAINT_WIDTH) {
            textSizeRecycler.setVisibility(View.GONE);
            widthRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重置到默认配置
     */
    public void resetToDefault() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each select call returns true without a callback when its list is already at the
        // default; otherwise it fires the listener, so a reset can produce up to three callbacks.
        // The panel's own visibility is left as it was.
        selectColor(9);
        selectTextSize(0);
        selectWidth(0);
    }

    /**
     * 设置监听器
     */
    public void setSelectPaintListener(PaintSelectListener listener) {
        // A new listener takes effect on the next pick; with a null listener, picks still update
        // the grids but report nothing.
        this.listener = listener;
    }
}
