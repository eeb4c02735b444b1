/*
 * Handles chat emoji codes such as "[em01_05]": it turns them into image spans, deletes or inserts
 * a whole code at an EditText cursor, and truncates emoji text to fit a TextView. EMOJI_TEXTS and
 * EMOJI_DRAWABLE_IDS are parallel arrays, and a code's index in EMOJI_TEXT_LIST picks its
 * drawable. The pattern also matches "[em2_NN]" codes. These have no entry in the list, so they
 * are deleted as a unit but stay plain text when spans are built. Every public path that shows
 * text ends in replaceEmojiSpans.
 */
package com.bokecc.room.drag.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Must keep the same length and order as EMOJI_DRAWABLE_IDS, because both arrays are read with
     * the same index.
     */
    public static String[] EMOJI_TEXTS = {
            "[em01_01]",
            "[em01_02]",
            "[em01_03]",
            "[em01_04]",
            "[em01_05]",
            "[em01_06]",
            "[em01_07]",
            "[em01_08]",
            "[em01_09]",
            "[em01_10]",
            "[em01_11]",
            "[em01_12]",
            "[em01_13]",
            "[em01_14]",
            "[em01_15]",
            "[em01_16]",
            "[em01_17]",
            "[em01_18]",
            "[em01_19]",
            "[em01_20]",
            "[em01_21]",
            "[em01_22]",
            "[em01_23]",
            "[em01_24]",
            "[em01_25]",
            "[em01_26]",
            "[em01_27]",
            "[em01_28]",
            "[em01_29]",
            "[em01_30]",
            "[em01_31]",
            "[em01_32]",
            "[em01_33]",
            "[em01_34]",
            "[em01_35]",
            "[em01_36]",
            "[em01_37]",
            "[em01_38]",
            "[em01_39]",
            "[em01_40]"
    };

    public static final Integer[] EMOJI_DRAWABLE_IDS = {
            R.drawable.em01_01,
            R.drawable.em01_02,
            R.drawable.em01_03,
            R.drawable.em01_04,
            R.drawable.em01_05,
            R.drawable.em01_06,
            R.drawable.em01_07,
            R.drawable.em01_08,
            R.drawable.em01_09,
            R.drawable.em01_10,
            R.drawable.em01_11,
            R.drawable.em01_12,
            R.drawable.em01_13,
            R.drawable.em01_14,
            R.drawable.em01_15,
            R.drawable.em01_16,
            R.drawable.em01_17,
            R.drawable.em01_18,
            R.drawable.em01_19,
            R.drawable.em01_20,
            R.drawable.em01_21,
            R.drawable.em01_22,
            R.drawable.em01_23,
            R.drawable.em01_24,
            R.drawable.em01_25,
            R.drawable.em01_26,
            R.drawable.em01_27,
            R.drawable.em01_28,
            R.drawable.em01_29,
            R.drawable.em01_30,
            R.drawable.em01_31,
            R.drawable.em01_32,
            R.drawable.em01_33,
            R.drawable.em01_34,
            R.drawable.em01_35,
            R.drawable.em01_36,
            R.drawable.em01_37,
            R.drawable.em01_38,
            R.drawable.em01_39,
            R.drawable.em01_40
    };

    /**
     * Arrays.asList gives a fixed-size view backed by EMOJI_TEXTS, so indexOf on it returns the
     * array index used for EMOJI_DRAWABLE_IDS.
     */
    private static List<String> EMOJI_TEXT_LIST = Arrays.asList(EMOJI_TEXTS);
    /**
     * Matches "[", then "em2_" or "em01_", two digits and "]". An em2 code is therefore 8
     * characters and an em01 code 9, which are the lengths deleteEmojiBeforeCursor checks for.
     */
    private static Pattern EMOJI_PATTERN = Pattern.compile("\\[(em2_|em01_)[0-9][0-9]\\]");


    /**
     * Removes one character before the cursor, or a whole emoji code that ends exactly at the
     * cursor, and returns the Editable after the deletion.
     */
    public static Editable deleteEmojiBeforeCursor(EditText editText) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 114, new Class[]{EditText.class}, Editable.class);
        if (proxy.isSupported) {
            return (Editable) proxy.result;
        }
        Editable editable = editText.getText();
        if (editable.length() <= 0) {
            return editable;
        }
        int cursorPosition = editText.getSelectionStart();
        // -1 means there is no selection, and 0 means nothing lies before the cursor; either way
        // nothing is deleted.
        if (cursorPosition == 0 || cursorPosition == -1) {
            return editable;
        }

        int deleteTextLength = 1;
        String textBeforeCursor = editable.toString().substring(0, cursorPosition);
        // Eight characters is the shortest code, so a shorter prefix can only lose a single
        // character.
        if (textBeforeCursor.length() >= 8) {
            int index2 = textBeforeCursor.lastIndexOf("[em2_");
            int index1 = textBeforeCursor.lastIndexOf("[em01_");
            // No -1 check is needed here: a missing match gives -1 + 8 = 7, which cannot equal a
            // cursor of at least 8. For "hi[em2_07]" with the cursor at 10, index2 is 2, and 2 + 8
            // = 10, so 8 characters are removed.
            if (index2 + 8 == cursorPosition) {
                Matcher matcher1 = EMOJI_PATTERN.matcher(editable.toString().substring(index2, index2 + 8));
                if (matcher1.find()) {
                    deleteTextLength = 8;
                }
            } else if (index1 != -1 && index1 + 9 == cursorPosition) {
                Matcher matcher2 = EMOJI_PATTERN.matcher(editable.toString().substring(index1, index1 + 9));
                if (matcher2.find()) {
                    deleteTextLength = 9;
                }
            }
        }
        return editable.delete(cursorPosition - deleteTextLength, cursorPosition);
    }

    /**
     * Sets an ImageSpan over each known code at or after start and returns the same
     * SpannableString it was given.
     */
    public static SpannableString replaceEmojiSpans(Context context, SpannableString spannableString, int start) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, spannableString, new Integer(start)}, null, changeQuickRedirect, true, 112, new Class[]{Context.class, SpannableString.class, Integer.TYPE}, SpannableString.class);
        if (proxy.isSupported) {
            return (SpannableString) proxy.result;
        }
        // Matching runs on the substring, so match offsets are relative to start and are shifted
        // back when the span is set.
        Matcher m = EMOJI_PATTERN.matcher(spannableString.toString().substring(start));
        while (m.find()) {
            String emojiText = m.group();
            int emojiIndex = EMOJI_TEXT_LIST.indexOf(emojiText);
            // em2 codes and any code not in EMOJI_TEXTS get no span and are left as text.
            if (emojiIndex != -1) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), EMOJI_DRAWABLE_IDS[emojiIndex]);
                // The thumbnail target is the bitmap's own width and height, so the image keeps
                // its size.
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, bitmap.getWidth(), bitmap.getHeight());
                ImageSpan imageSpan = new ImageSpan(context, bitmap);
                // For example, with start 5 and a match at 2 to 11 in the substring, the span
                // covers 7 to 16. With EXCLUSIVE_EXCLUSIVE, text typed at either edge stays
                // outside the image.
                spannableString.setSpan(imageSpan, m.start() + start, m.end() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Returns the text with emoji spans and, if it is too wide, truncates it with "...".
     * Truncation weighs each known code at its image width, not its text width.
     */
    public static SpannableString ellipsizeWithEmoji(Context context, TextView textView, String text) {
        // The unprocessed tail of text. It is always text minus what sb holds, because sb is built
        // only from exact prefixes of text.
        String remainingText = text;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, textView, text}, null, changeQuickRedirect, true, 113, new Class[]{Context.class, TextView.class, String.class}, SpannableString.class);
        if (proxy.isSupported) {
            return (SpannableString) proxy.result;
        }
        Matcher m = EMOJI_PATTERN.matcher(text);
        int maxWidth = textView.getMaxWidth();
        int textLength = (int) textView.getPaint().measureText(text);
        // This first check measures codes as raw text, so it can be stricter than the on-screen
        // width.
        if (textLength <= maxWidth) {
            return replaceEmojiSpans(context, new SpannableString(text), 0);
        } else {
            List<String> emojiList = new ArrayList<>();
            List<Integer> emojiWidthList = new ArrayList<>();

            int totalWidth = 0;
            int totalEmojiWidth = 0;
            // For each known code, totalWidth adds the code's text width and totalEmojiWidth adds
            // its image width; the two lists keep the codes and image widths in text order.
            while (m.find()) {
                String emojiText = m.group();
                int emojiIndex = EMOJI_TEXT_LIST.indexOf(emojiText);
                if (emojiIndex != -1) {
                    totalWidth += textView.getPaint().measureText(emojiText);
                    emojiList.add(emojiText);
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), EMOJI_DRAWABLE_IDS[emojiIndex]);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(textView.getResources(), bitmap);
                    int emojiWidth = bitmapDrawable.getIntrinsicWidth();
                    emojiWidthList.add(emojiWidth);
                    totalEmojiWidth += emojiWidth;
                }
            }

            // With no known codes, the text comes back unspanned and uncut, even though it
            // measured wider than maxWidth.
            if (emojiList.size() == 0) {
                return new SpannableString(text);
            } else {
                // This estimates the rendered width with each code's text width swapped for its
                // image width. For example, text 300 wide with codes measuring 120 as text and 60
                // as images gives 240.
                int otherTextWidth = (int) (textView.getPaint().measureText(text) - (totalWidth - totalEmojiWidth));
                int availableWidth = maxWidth - textView.getPaddingLeft() - textView.getPaddingRight();

                // If the estimate fits inside the padding, the code falls through to return the
                // full text with spans.
                if (otherTextWidth > availableWidth) {
                    // The space reserved is three times the width of "...". With 200 available and
                    // "..." measuring 12, the budget is 164.
                    int expectedTextWidth = (int) (availableWidth - textView.getPaint().measureText("...") * 3);
                    int measuredWidth = 0;
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < emojiList.size(); i++) {
                        String emojiText = emojiList.get(i);
                        // The next known code in remainingText is emojiList.get(i), so its first
                        // occurrence marks where the text between emojis ends.
                        String subStr = remainingText.substring(0, remainingText.indexOf(emojiText));
                        int subWidth = (int) textView.getPaint().measureText(subStr);
                        int totalWidthTmp = measuredWidth + subWidth;
                        // The text before this emoji already overflows, so it is cut one character
                        // at a time.
                        if (totalWidthTmp > expectedTextWidth) {
                            int remainExpectWidth = expectedTextWidth - measuredWidth;
                            int preCharWidth = 0;
                            for (int j = 0; j < subStr.length(); j++) {
                                char c = subStr.charAt(j);
                                int charWidth = (int) textView.getPaint().measureText(String.valueOf(c));
                                // With 30 left and characters 10 wide, the running widths reach
                                // 10, 20 and 30 and stay within budget; the fourth would reach 40,
                                // so three characters are kept before "...".
                                if (preCharWidth + charWidth > remainExpectWidth) {
                                    sb.append(subStr.substring(0, j)).append("...");
                                    return replaceEmojiSpans(context, new SpannableString(sb.toString()), 0);
                                } else {
                                    preCharWidth += charWidth;
                                }
                            }
                        } else {
                            sb.append(subStr);
                            // The text fits but the following image would not, so the code stops
                            // just before the emoji.
                            if (totalWidthTmp + emojiWidthList.get(i) > expectedTextWidth) {
                                sb.append("...");
                                return replaceEmojiSpans(context, new SpannableString(sb.toString()), 0);
                            } else {
                                sb.append(emojiText);
                                measuredWidth = totalWidthTmp + emojiWidthList.get(i);
                                // Because sb is an exact prefix of text, taking the substring from
                                // sb's length gives the part after the emoji just appended.
                                remainingText = text.substring(sb.toString().length());
                            }
                        }
                    }
                    // Every emoji fitted, so only the trailing text is trimmed, by the same
                    // per-character rule.
                    int remainExpectWidth = expectedTextWidth - measuredWidth;
                    int preCharWidth = 0;
                    for (int j = 0; j < remainingText.length(); j++) {
                        int charWidth = (int) textView.getPaint().measureText(String.valueOf(remainingText.charAt(j)));
                        if (preCharWidth + charWidth > remainExpectWidth) {
                            sb.append(remainingText.substring(0, j)).append("...");
                            return replaceEmojiSpans(context, new SpannableString(sb.toString()), 0);
                        }
                        preCharWidth += charWidth;
                    }
                }
                // Reached when the image-width estimate fits, or when all of the trailing text
                // fitted the budget.
                return replaceEmojiSpans(context, new SpannableString(text), 0);
            }
        }
    }

    /**
     * Rebuilds the whole text with the code inserted at the cursor and spans re-created from
     * scratch. emojiIndex must be 0 to 39, and the cursor must be at least 0, or the array access
     * or substring throws.
     */
    public static void insertEmoji(Context context, EditText editText, int emojiIndex) {
        if (PatchProxy.proxy(new Object[]{context, editText, new Integer(emojiIndex)}, null, changeQuickRedirect, true, 115, new Class[]{Context.class, EditText.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String emojiText = EMOJI_TEXTS[emojiIndex];
        int start = editText.getSelectionStart();
        String text = editText.getText().toString();
        String textBeforeCursor = text.substring(0, start);
        String textAfterCursor = text.substring(start, text.length());

        editText.setText(replaceEmojiSpans(context, new SpannableString(textBeforeCursor + emojiText + textAfterCursor), 0));
        // The cursor moves to just after the code: with start 3 and a 9-character code it lands at
        // 12.
        editText.setSelection(start + emojiText.length());
    }

    public static void insertEmojiWithLimit(Context context, EditText editText, int emojiIndex, int limit) {
        if (PatchProxy.proxy(new Object[]{context, editText, new Integer(emojiIndex), new Integer(limit)}, null, changeQuickRedirect, true, 116, new Class[]{Context.class, EditText.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String emojiText = EMOJI_TEXTS[emojiIndex];
        int start = editText.getSelectionStart();
        String text = editText.getText().toString();
        String textBeforeCursor = text.substring(0, start);
        String textAfterCursor = text.substring(start, text.length());

        // 插入表情后
        SpannableString newText = replaceEmojiSpans(context, new SpannableString(textBeforeCursor + emojiText + textAfterCursor), 0);
        // The check uses the cursor's new position, not the new total length, so text after the
        // cursor is not counted. With limit 20, a 9-character code fits at start 10 (19) but is
        // dropped at start 11 (20 > 19).
        if (start + emojiText.length() > limit - 1) {
            return;
        }
        editText.setText(newText);
        editText.setSelection(start + emojiText.length());
    }
}
