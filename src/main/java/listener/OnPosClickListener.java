/*
 * Callback receiving the position of a clicked list item or tab.
 */
package listener;

/**
 * 列表/标签位置点击回调
 */
public interface OnPosClickListener {

    void onPosClick(int position);
}
