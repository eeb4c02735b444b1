/*
 * A Canvas that paints nothing through drawPath and instead hands a copy of each path and paint to
 * a listener. This lets callers capture what a drawing routine draws, while save and restore keep
 * a list of matrix copies alongside the canvas state.
 */
package com.zendavo.bedakid.mvp.ui.widget;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

class PathRecordingCanvas extends Canvas {

    public interface PathListener {
        void onPathDrawn(Path path, Paint paint);
    }

    private PathListener pathListener;
    private List<Matrix> matrixStack = new ArrayList<>();

    public PathRecordingCanvas(PathListener pathListener) {
        super();
        this.pathListener = pathListener;
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        // Copies are passed so the listener keeps the values drawn at this call, even if the
        // caller reuses its objects afterwards.
        Path newPath = new Path(path);
        Paint newPaint = new Paint(paint);
        pathListener.onPathDrawn(newPath, newPaint);

    }

    @Override
    public void restore() {
        super.restore();
        if (!matrixStack.isEmpty()) {
            matrixStack.remove(matrixStack.size() - 1);
        }
    }

    @Override
    public int save() {
        matrixStack.add(new Matrix(getMatrix()));
        return super.save();
    }

    @Override
    public void setMatrix(Matrix matrix) {
        // A null matrix leaves the current matrix unchanged.
        if (matrix != null){
            super.setMatrix(matrix);
        }
    }
}
