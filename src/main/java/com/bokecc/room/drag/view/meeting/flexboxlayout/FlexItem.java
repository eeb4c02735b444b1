package com.bokecc.room.drag.view.meeting.flexboxlayout;

import android.os.Parcelable;

/**
 * The interface which provides properties of an item in a flex container.
 */
public interface FlexItem extends Parcelable {

    /**
     * Default value of {@link FlexItem#getOrder()} for the flex item.
     */
    int ORDER_DEFAULT = 1;

    /**
     * Default value of {@link FlexItem#getFlexGrow()} for the flex item.
     */
    float FLEX_GROW_DEFAULT = 0f;

    /**
     * Default value of {@link FlexItem#getFlexShrink()} for the flex item.
     */
    float FLEX_SHRINK_DEFAULT = 1f;

    /**
     * Default flex basis value.
     */
    float FLEX_BASIS_DEFAULT = 0f;

    /**
     * Default value of {@link FlexItem#getFlexBasisPercent()} for the flex item.
     */
    float FLEX_BASIS_PERCENT_DEFAULT = -1f;

    /**
     * Maximum value for the item's sizes.
     */
    int MAX_SIZE = 16777215;

    /**
     * Returns the flex basis percent from the flex item.
     */
    float getFlexBasisPercent();

    /**
     * Returns the flex grow value from the flex item.
     */
    float getFlexGrow();

    /**
     * Returns the flex shrink value from the flex item.
     */
    float getFlexShrink();

    /**
     * The interface extends Parcelable, so implementations must also provide parceling. By default
     * an item has order 1, does not grow (grow 0) and shrinks (shrink 1).
     */
    int getHeight();

    /**
     * Sizes are bounded by MAX_SIZE, which is 16777215 = 0xFFFFFF = 2^24 - 1. That is the same
     * value as View.MEASURED_SIZE_MASK.
     */
    int getWidth();

    /**
     * Returns the align self value which overwrites the container's align items attribute
     */
    int getAlignSelf();

    /**
     * Returns the max height value of the flex item.
     */
    int getMaxHeight();

    /**
     * Returns the max width value of the flex item.
     */
    int getMaxWidth();

    /**
     * Returns the min height value from the flex item
     */
    int getMinHeight();

    /**
     * Returns the min width value from the flex item
     */
    int getMinWidth();

    /**
     * Returns the order value of the flex item
     */
    int getOrder();

    /**
     * Returns <code>true</code> if the flex item should be placed in a new flex line.
     */
    boolean isWrapBefore();

    /**
     * Sets a flex basis percentage value to the flex item.
     * @see FlexItem#getFlexBasisPercent()
     * @param flexBasisPercent the flex basis percent length
     */
    void setFlexBasisPercent(float flexBasisPercent);

    /**
     * Sets the flex grow value to the flex item.
     * @see FlexItem#getFlexGrow()
     * @param flexGrow the flex grow value
     */
    void setFlexGrow(float flexGrow);

    /**
     * Sets the flexShrink value to the flex item.
     * @see FlexItem#getFlexShrink()
     * @param flexShrink the flex shrink value
     */
    void setFlexShrink(float flexShrink);

    /**
     * Sets the align self value to the flex item.
     * @param alignSelf the align self value
     */
    void setAlignSelf(int alignSelf);

    /**
     * Set the height of this item.
     */
    void setHeight(int height);

    /**
     * Set the width of this item.
     */
    void setWidth(int width);

    /**
     * Set the max height of this item.
     */
    void setMaxHeight(int maxHeight);

    /**
     * Set the min height of this item.
     */
    void setMinHeight(int minHeight);

    /**
     * Set the max width of this item.
     */
    void setMaxWidth(int maxWidth);

    /**
     * Set the min width of this item.
     */
    void setMinWidth(int minWidth);

    /**
     * Set the order of this item.
     */
    void setOrder(int order);

    /**
     * Set whether an item takes a wrap before.
     *
     * @param wrapBefore true if an item takes a wrap before.
     */
    void setWrapBefore(boolean wrapBefore);

    /**
     * The margin left attribute of the flex item.
     */
    int getMarginLeft();

    /**
     * The margin right attribute of the flex item.
     */
    int getMarginRight();

    /**
     * The margin top attribute of the flex item.
     */
    int getMarginTop();

    /**
     * The margin bottom attribute of the flex item.
     */
    int getMarginBottom();

    /**
     * Returns the margin start attribute of the flex item.
     */
    int getMarginStart();

    /**
     * Returns the margin end attribute of the flex item.
     */
    int getMarginEnd();
}
