/*
 * EditText that takes over the paste action, inserting clipboard text with emoji codes turned into
 * emoji spans, and leaves every other context-menu action to the default handling.
 */
package com.bokecc.room.drag.view.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.EditText;

import com.bokecc.room.drag.common.utils.EmojiHelper;

public class ChatEditText extends EditText {
    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The ends are sorted with min and max because a backward selection has start after
            // end; with no selection both equal the caret, so the paste becomes an insert.
            int start = Math.min(getSelectionStart(), getSelectionEnd());
            int end = Math.max(getSelectionStart(), getSelectionEnd());
            CharSequence clipText = cmb.getText();
            // An empty clipboard is pasted as an empty string.
            String coming = clipText == null ? "" : clipText.toString();
            Editable editableText = this.getEditableText();
            CharSequence emojiText = null;
            try {
                emojiText = EmojiHelper.replaceEmojiSpans(getContext(), new SpannableString(coming), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the emoji conversion fails, the selection is replaced with nothing, and returning
            // true keeps the default paste from also running.
            editableText.replace(start, end, emojiText == null ? "" : emojiText);
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
