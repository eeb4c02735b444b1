/*
 * Turns an SVG string into a colouring surface. setSvg parses the document, and refreshSvg, once
 * the view has a size, scales and centres it. It then records each path the SVG renders through a
 * PathRecordingCanvas as a PathItem in view coordinates. onDraw outlines each path in black and
 * then paints it in its own colour. A touch-down recolours the topmost filled path under the
 * finger with the colour set by setSelectedColor, and resetColors returns each path to its
 * recorded colour. parseSvg rebuilds the shared pathItems list, which drawing, touch handling and
 * reset all read.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caverock.androidsvg.SVG;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class CaverockColoringView extends View {
    /**
     * Maps SVG document coordinates to view pixels and is applied to each recorded path when it is
     * stored.
     */
    private Matrix matrix = new Matrix();
    private Matrix inverseMatrix = new Matrix();
    private SVG svg;
    private List<PathItem> pathItems = new ArrayList<>();
    private Region region = new Region();
    /**
     * Colour applied by the next tap; white until setSelectedColor is called.
     */
    private int currentColor = Color.WHITE;
    /**
     * Width of the black outline drawn around every path, separate from each path's own stroke
     * width.
     */
    private float strokeWidth = 1;

    public CaverockColoringView(Context context) {
        super(context);
    }

    public CaverockColoringView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CaverockColoringView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CaverockColoringView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setSelectedColor(int color) {
        currentColor = color;
    }

    /**
     * Clears pathItems first, so a missing svg leaves the view with nothing to draw or tap.
     */
    private void parseSvg(int viewWidth, int viewHeight) {
        pathItems.clear();
        if (svg == null) {
            return;
        }
        RectF bounds = svg.getDocumentViewBox();  // svg原始比例宽高
        if (bounds == null) {
            bounds = new RectF(0, 0, svg.getDocumentWidth(), svg.getDocumentHeight());
        }
        float svgWidth = bounds.width();
        float svgHeight = bounds.height();

        // For a 1000x500 view and a 200x200 viewBox, scale = min(5, 2.5) = 2.5, so the drawing
        // becomes 500x500 and fits both sides.
        float scale = Math.min(viewWidth / svgWidth, viewHeight / svgHeight);  // scale 永远选择小的那个，用于变换
        matrix.setScale(scale, scale);

        // 居中显示
        float dx = (viewWidth - (svgWidth * scale)) / 2;
        // Continuing that example, dx = (1000 - 500) / 2 = 250 and dy = (500 - 500) / 2 = 0, which
        // leaves equal side margins.
        float dy = (viewHeight - (svgHeight * scale)) / 2;
        matrix.postTranslate(dx, dy);

        matrix.invert(inverseMatrix);

        PathRecordingCanvas.PathListener pathCallback = (path, paint) -> {
            Path targetPath = new Path();
            path.transform(matrix, targetPath);
            // Colour and original colour both start as the paint's colour, which is what
            // resetColors restores. Only paths with exactly the FILL style count as filled and can
            // be tapped.
            PathItem pathItem = new PathItem(targetPath, paint.getColor(), paint.getColor(), paint.getStyle().equals(Paint.Style.FILL), paint.getStrokeWidth());
            pathItems.add(pathItem);
        };
        PathRecordingCanvas canvas = new PathRecordingCanvas(pathCallback);
        // Renders into the recording canvas rather than the screen, so the listener above receives
        // the paths.
        svg.renderToCanvas(canvas);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // New paints are made each frame, and the loop resets every paint setting it uses for each
        // item.
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < pathItems.size(); i++) {
            PathItem pathItem = pathItems.get(i);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.BLACK);
            strokePaint.setStrokeWidth(strokeWidth);
            // The outline is drawn first so the item's own paint lands on top of it.
            canvas.drawPath(pathItem.getPath(), strokePaint);
            fillPaint.setStyle(pathItem.filled ? Paint.Style.FILL : Paint.Style.STROKE);
            fillPaint.setColor(pathItem.getColor());
            fillPaint.setStrokeWidth(pathItem.getStrokeWidth());
            canvas.drawPath(pathItem.getPath(), fillPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled here. Returning true claims the gesture, and its later
        // events fall through to View's default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handleTouch(event.getX(), event.getY());
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void handleTouch(float x, float y) {
        // Walks from the last path to the first, so where paths overlap, the one drawn on top
        // wins.
        for (int i = pathItems.size() - 1; i >= 0; i--) {
            PathItem pathItem = pathItems.get(i);
            if (pathItem.filled) {
                RectF bounds = new RectF();
                pathItem.getPath().computeBounds(bounds, true);
                // Builds the path's region clipped to its bounding box. Bounds and the touch point
                // are cut to ints because Region works in whole pixels.
                region.setPath(pathItem.getPath(), new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
                if (region.contains((int) x, (int) y)) {
                    pathItem.setColor(currentColor);
                    invalidate();
                    // Stops at the first hit, so one tap recolours at most one path.
                    break;
                }
            }
        }
    }

    public void setSvg(String svgString) {
        try {
            // Uses the platform default charset. A parse failure is only printed and leaves svg
            // unchanged. requestLayout does not rebuild pathItems; refreshSvg must be called for
            // that.
            svg = SVG.getFromInputStream(new ByteArrayInputStream(svgString.getBytes()));
            requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetColors() {
        // Does nothing before refreshSvg has recorded paths, because the list is still empty.
        for (PathItem pathItem : pathItems) {
            pathItem.setColor(pathItem.getOriginalColor());
        }
        invalidate();
    }

    /**
     * Holds one recorded SVG path in view coordinates, with its current colour, recording-time
     * colour, fill flag and stroke width.
     */
    public static class PathItem {
        private int color;
        private int originalColor;
        private Path path;
        private boolean filled;
        private float strokeWidth;

        public PathItem(Path path, int color, int originalColor, boolean filled, float strokeWidth) {
            this.path = path;
            this.color = color;
            this.originalColor = originalColor;
            this.filled = filled;
            this.strokeWidth = strokeWidth;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getOriginalColor() {
            return originalColor;
        }

        public Path getPath() {
            return path;
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void refreshSvg() {
        // Skips the rebuild until the view has a nonzero size and an SVG is loaded, for example
        // when called before the first layout pass.
        if (getWidth() > 0 && getHeight() > 0 && svg != null) {
            parseSvg(getWidth(), getHeight());
            invalidate();
        }
    }

}
