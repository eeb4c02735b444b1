package com.bokecc.room.drag.view.menu;

/**
 * The paint tools' choices, handed to the board that draws with them.
 */
public interface ChatMenuCallback {
    /** The tool (pen, text, eraser, ...) or text size chosen. */
    void onColorChanged(int value);

    void onSizeChanged(int value);

    /** The colour chosen, as "#RRGGBB". */
    void onTextChanged(String color);

    void setStrokeWidth(float width);

    void settingOnTrigger(boolean allowTrigger);

    void onSettingsOpened();

    void onSettingsClosed();
}
