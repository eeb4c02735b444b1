package com.bokecc.room.drag.view.meeting.flexboxlayout;

import android.view.View;

import java.util.List;

/**
 * An interface that represents a flex container, whose children are laid out in flex lines.
 */
public interface FlexContainer {

    /**
     * A constant for a value that is not set
     */
    int NOT_SET = -1;

    /**
     * This returns the child's size along the main axis, including item decorations. The index is
     * the position among all items, and indexInFlexLine is the position within the current line.
     */
    int getDecoratedMeasurementInMainAxis(View view, int index, int indexInFlexLine);

    void updateViewCache(int position, View view);

    void onNewFlexItemAdded(View view, int index, int indexInFlexLine, FlexLine flexLine);

    /**
     * Adds a flex line to this flex container
     * @param flexLine the flex line to be added.
     */
    void addFlexLine(FlexLine flexLine);

    View getFlexItemAt(int index);

    /**
     * This creates or obtains the view for the given item index.
     */
    View createViewAt(int index);

    void setFlexDirection(int flexDirection);

    void addView(View view);

    void addView(View view, int index);

    void setFlexWrap(int flexWrap);

    void setAlignItems(int alignItems);

    void setAlignContent(int alignContent);

    void setJustifyContent(int justifyContent);

    void setMaxLine(int maxLine);

    /**
     * This builds the child's measure spec from the parent spec, the padding already used and the
     * child's requested dimension. The height variant below does the same.
     */
    int getChildWidthMeasureSpec(int widthSpec, int padding, int childDimension);

    int getChildHeightMeasureSpec(int heightSpec, int padding, int childDimension);

    /**
     * Returns the number of the children views that the container has
     * @return the number of the children views that the container has
     */
    int getFlexItemCount();

    int getDecoratedMeasurementInCrossAxis(View view);

    int getFlexDirection();

    int getFlexWrap();

    int getAlignItems();

    int getAlignContent();

    int getJustifyContent();

    int getPaddingBottom();

    int getPaddingEnd();

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingStart();

    int getPaddingTop();

    List<FlexLine> getFlexLines();

    /**
     * True for ROW and ROW_REVERSE, where the main axis is horizontal.
     */
    boolean isMainAxisDirectionHorizontal();

    int getLargestMainSize();

    int getLargestMeasurementInCrossAxis();

    int getMaxLine();

    List<FlexLine> getFlexLinesInternal();

    /**
     * Sets the calculated flex lines to the container.
     * @param flexLines the calculated flex lines
     */
    void setFlexLines(List<FlexLine> flexLines);

    void removeAllViews();

    void removeViewAt(int index);
}
