/*
 * Shows a popup where the user picks either a stroke width or a text size, plus a color, from
 * grids, and reports each new choice to a PaintSelectListener. onCreate inflates the layout and
 * builds the width, color and text-size lists, each with its own adapter and tap listener. Each
 * grid keeps an index field that must point at the one item flagged selected. Tapping a different
 * item moves the flag, updates the adapter, notifies the listener and dismisses the dialog, while
 * tapping the current item does nothing. setMode and resetSelection use the views and lists built
 * in onCreate, so onCreate must run before them.
 */
package com.bokecc.room.drag.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.listener.RecyclerViewTouchListener;
import com.bokecc.room.drag.listener.SimpleItemActionListener;
import com.bokecc.room.drag.model.PaintColor;
import com.bokecc.room.drag.model.PaintWidthEntity;
import com.bokecc.room.drag.view.multimedia.doc.PaintColorAdapter;
import com.bokecc.room.drag.view.multimedia.doc.PaintWidthAdapter;
import com.bokecc.room.drag.view.multimedia.doc.PaintWidthAdapter2;

import java.util.ArrayList;

public class PaintSelectDialog extends BaseDialog {
    public static final String DEFAULT_COLOR = "#FF000F";
    /**
     * Stroke widths for the three width cells, reported as they are except in mode 10.
     */
    public static final int WIDTH_SMALL = 6;
    public static final int WIDTH_MEDIUM = 10;
    public static final int WIDTH_LARGE = 14;

    public static final int TYPE_PAINT_WIDTH = 1;
    public static final int TYPE_TEXT_SIZE = 2;
    public static final int TYPE_COLOR = 3;

    private RecyclerView colorsView, paintWidthView, textSizeView;
    private View bubbleColorsLine;
    private ArrayList<PaintColor> colors;
    private ArrayList<PaintWidthEntity> paintWidths;
    private ArrayList<PaintWidthEntity> textSizes;
    private PaintColorAdapter colorAdapter;
    private PaintWidthAdapter2 paintWidthAdapter;
    private PaintWidthAdapter textSizeAdapter;
    private PaintSelectListener listener;

    /**
     * Positions of the selected entries in colors, paintWidths and textSizes. Each select method
     * reads the old index to clear its flag, so the index must stay in step with the selected
     * flags in the list.
     */
    private int colorIndex, widthIndex, textSizeIndex;
    /**
     * Last value passed to setMode. selectPaintWidth reads it to decide whether to report the
     * fixed widths instead of the entity widths.
     */
    private int mode;

    /**
     * Read only by selectPaintWidth in mode 10. The entities keep WIDTH_SMALL to WIDTH_LARGE, so
     * the grid still draws its own sizes.
     */
    private final int widthOne = 1;
    private final int widthThree = 3;
    private final int widthFive = 5;

    public PaintSelectDialog(Context context, PaintSelectListener listener) {
        super(context, R.style.paintDialogStyle);
        this.listener = listener;
    }

    /**
     * Clears the flag at widthIndex, sets it at position, pushes both entities back to the adapter
     * and reports the new width. Returns true when position is already selected so the tap handler
     * keeps the dialog open, and false after a real change. position must be within 0..2.
     */
    private boolean selectPaintWidth(int position) {
        if (widthIndex == position) return true;
        PaintWidthEntity entity = paintWidths.get(widthIndex);
        entity.setSelected(false);
        paintWidthAdapter.setItem(widthIndex, entity);
        PaintWidthEntity entity1 = paintWidths.get(position);
        entity1.setSelected(true);
        paintWidthAdapter.setItem(position, entity1);
        widthIndex = position;
        // Example: in any mode other than 10, position 2 reports WIDTH_LARGE, which is 14. In mode
        // 10 the same tap reports 5.
        int width = entity1.getWidth();
        // in mode 10 the three sizes map to fixed widths 1, 3 and 5
        if(mode == 10){
            if(position == 0){
                width = widthOne;
            }else if(position ==1){
                width = widthThree;
            }else if(position ==2){
                width = widthFive;
            }
        }
        if (this.listener != null) {
            this.listener.onPaintWidthSelected(width);
        }
        return false;
    }

    /**
     * Same contract as selectPaintWidth for the color grid. Reports the chosen color string, for
     * example "#E91E63" for position 1, and returns true only when that color was already
     * selected.
     */
    private boolean selectColor(int position) {
        if (colorIndex == position) return true;
        PaintColor color = colors.get(colorIndex);
        color.setSelected(false);
        colorAdapter.setItem(colorIndex, color);
        PaintColor color1 = colors.get(position);
        color1.setSelected(true);
        colorAdapter.setItem(position, color1);
        colorIndex = position;
        if (this.listener != null) {
            this.listener.onColorSelected(color1.getColor());
        }
        return false;
    }

    /**
     * Builds four text sizes in a four-column grid with 4dp spacing, with the second size (32)
     * selected to begin with. It also looks up the divider that setMode toggles together with the
     * color grid.
     */
    private void initTextSize() {
        textSizeView = findViewById(R.id.id_draw_text_size);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(4, Tools.dipToPixel(4), 0, false);
        textSizeView.addItemDecoration(decoration);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        textSizeView.setLayoutManager(manager);
        textSizeAdapter = new PaintWidthAdapter(getContext());
        textSizes = new ArrayList<>();
        int[] widths = {16, 32, 44, 60};
        for (int i = 0; i < 4; i++) {
            // Only index 1 is flagged, which matches textSizeIndex = 1 below.
            PaintWidthEntity entity = new PaintWidthEntity(i == 1, widths[i]);
            textSizes.add(entity);
        }
        textSizeIndex = 1;
        textSizeAdapter.setItems(textSizes);
        textSizeView.setAdapter(textSizeAdapter);
        textSizeView.addOnItemTouchListener(new RecyclerViewTouchListener(textSizeView, new SimpleItemActionListener() {
            @Override
            public void onItemSingleTap(RecyclerView.ViewHolder holder) {
                // The select method returns true for the item already selected, and in that case
                // the dialog stays open.
                int position = textSizeView.getChildAdapterPosition(holder.itemView);
                boolean b = selectTextSize(position);
                if (b) return;
                dismiss();
            }
        }));
        bubbleColorsLine = findViewById(R.id.id_draw_bubble_colors_line);
    }

    /**
     * Three width cells in a three-column grid with 21dp spacing, with WIDTH_SMALL at index 0
     * selected to begin with.
     */
    private void initPaintWidth() {
        paintWidthView = findViewById(R.id.id_draw_paint_width);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, Tools.dipToPixel(21), 0, false);
        paintWidthView.addItemDecoration(decoration);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        paintWidthView.setLayoutManager(manager);
        paintWidthAdapter = new PaintWidthAdapter2(getContext());
        paintWidths = new ArrayList<>();
        int[] widths = {WIDTH_SMALL, WIDTH_MEDIUM, WIDTH_LARGE};
        for (int i = 0; i < 3; i++) {
            PaintWidthEntity entity = new PaintWidthEntity(i == 0, widths[i]);
            paintWidths.add(entity);
        }
        widthIndex = 0;
        paintWidthAdapter.setItems(paintWidths);
        paintWidthView.setAdapter(paintWidthAdapter);

        paintWidthView.addOnItemTouchListener(new RecyclerViewTouchListener(paintWidthView, new SimpleItemActionListener() {
            @Override
            public void onItemSingleTap(RecyclerView.ViewHolder holder) {
                int position = paintWidthView.getChildAdapterPosition(holder.itemView);
                boolean b = selectPaintWidth(position);
                if (b) return;
                dismiss();
            }
        }));
    }

    /**
     * Sixteen color strings fill four rows of a four-column grid with no spacing decoration, and
     * the first entry starts selected.
     */
    private void initColors() {
        colorsView = findViewById(R.id.id_draw_bubble_colors);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        colorsView.setLayoutManager(manager);
        colorAdapter = new PaintColorAdapter(getContext());
        colors = new ArrayList<>();
        // Index 0 is DEFAULT_COLOR, which is the color that resetSelection returns to by selecting
        // position 0.
        String[] items = {DEFAULT_COLOR, "#E91E63", "#BA39FC", "#3D5AFE", "#09ADEF", "#00BCD4", "#08DC27", "#8BC34A", "#FFEB3B", "#FFC107", "#FF9800", "#FF5722", "#795548", "#000000", "#9E9E9E", "#FFFFFF"};
        for (int i = 0; i < items.length; i++) {
            PaintColor paintColor = new PaintColor();
            paintColor.setColor(items[i]);
            paintColor.setSelected(i == 0);
            colors.add(paintColor);
        }
        colorIndex = 0;
        colorAdapter.setItems(colors);
        colorsView.setAdapter(colorAdapter);


        colorsView.addOnItemTouchListener(new RecyclerViewTouchListener(colorsView, new SimpleItemActionListener() {
            @Override
            public void onItemSingleTap(RecyclerView.ViewHolder holder) {
                int position = colorsView.getChildAdapterPosition(holder.itemView);
                boolean b = selectColor(position);
                if (b) return;
                dismiss();
            }
        }));
    }

    /**
     * Same contract as the other select methods, but public. Reports the entity width as the text
     * size, so position 2 reports 44.
     */
    public boolean selectTextSize(int position) {
        if (textSizeIndex == position) return true;
        PaintWidthEntity entity = textSizes.get(textSizeIndex);
        entity.setSelected(false);
        textSizeAdapter.setItem(textSizeIndex, entity);
        PaintWidthEntity entity1 = textSizes.get(position);
        entity1.setSelected(true);
        textSizeAdapter.setItem(position, entity1);
        textSizeIndex = position;
        if (this.listener != null) {
            this.listener.onTextSizeSelected(entity1.getWidth());
        }
        return false;
    }

    /**
     * TYPE_TEXT_SIZE shows the text-size grid in place of the widths. Mode 10 shows only the width
     * grid, hides the colors and divider, and returns early. Any other value shows the widths.
     * Both branches other than 10 fall through to show the colors and divider again, which undoes
     * an earlier mode 10.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == TYPE_TEXT_SIZE) {
            textSizeView.setVisibility(View.VISIBLE);
            paintWidthView.setVisibility(View.GONE);
        } else if (mode == 10) {
            textSizeView.setVisibility(View.GONE);
            paintWidthView.setVisibility(View.VISIBLE);
            colorsView.setVisibility(View.GONE);
            bubbleColorsLine.setVisibility(View.GONE);
            return;
        } else {
            textSizeView.setVisibility(View.GONE);
            paintWidthView.setVisibility(View.VISIBLE);
        }
        colorsView.setVisibility(View.VISIBLE);
        bubbleColorsLine.setVisibility(View.VISIBLE);
    }

    /**
     * Returns each grid to its starting choice: first color, text size 32 and first width. Each
     * call notifies the listener only when that choice actually changes, and none of them
     * dismisses the dialog.
     */
    public void resetSelection() {
        selectColor(0);
        selectTextSize(1);
        selectPaintWidth(0);
    }

    /**
     * Anchors the window at the top-left so that x and y are pixel offsets from the start and top
     * edges, and lets the window size wrap its content.
     */
    public void updatePosition(int x, int y) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.START | Gravity.TOP);
        layoutParams.y = y;
        layoutParams.x = x;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the init methods run, because each of them looks up its
        // grid in it.
        setContentView(R.layout.cc_dialog_paint_select_layout);
        initPaintWidth();
        initColors();
        initTextSize();
    }

    /**
     * Fired only when a new item is chosen. Widths and sizes are the raw entity values, or 1, 3
     * and 5 in mode 10. Colors are the "#RRGGBB" strings from the color list.
     */
    public interface PaintSelectListener {
        void onPaintWidthSelected(int paintWidth);

        void onTextSizeSelected(int textSize);

        void onColorSelected(String color);
    }
}
