/*
 * Draws and measures multi-line text for an Android Canvas. Both methods remove carriage returns,
 * split the text on newlines, and give every line the same height: the font's bottom minus its
 * top. drawMultiLineText draws each line at a fixed x and moves the baseline down by that height
 * for each line. measureMultiLineText returns the widest line and the summed height, so a caller
 * can size a box before drawing into it.
 */
package com.bokecc.ccdocview.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

public class TextDrawUtils {
  /**
   * Checked by PatchProxy.proxy at the start of each method below; when the proxy reports the call
   * as supported, the method returns the proxy's result and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * y is the baseline of the first line, not its top, and x is the same left position for every
   * line.
   */
  public static void drawMultiLineText(Canvas canvas, float x, float y,
                                       String text, Paint paint) {
    // PatchProxy START
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { canvas, new Float(x), new Float(y),
      text, paint }, null, changeQuickRedirect, true, 184, new Class[] { Canvas.class,
      float.class, float.class, String.class, Paint.class }, void.class);
    if (proxyResult.isSupported) {
      return;
    }
    // PatchProxy END

    // 判断多行绘制
    String cor_text = text.replaceAll("\r", "");
    // Blank lines in the middle stay as empty strings and still take up a line. Trailing newlines
    // add no line because split drops trailing empty strings, so "a\n" and "a" both draw one line.
    String[] sourceAry = cor_text.split("\n");
    StringBuilder sb = new StringBuilder();
    for (String temp : sourceAry) {
      sb.append(temp).append("\n");
    }
    if (!text.endsWith("\n")) {
      sb.deleteCharAt(sb.length() - 1);
    }

    // For example, a top of -30 and a bottom of 8 give a 38 px step between baselines.
    float lineHeight = paint.getFontMetrics().bottom
        - paint.getFontMetrics().top;
    String[] ary = sb.toString().split("\n");
    float tempY = y;
    for (String txt : ary) {
      canvas.drawText(txt, x, tempY, paint);
      tempY += lineHeight;
    }
  }

  /**
   * 测量文本长宽
   * @param text
   * @param paint
   * @return float[] = new float[2];width=[0],height=[1]
   */
  public static float[] measureMultiLineText(String text, Paint paint) {
    // PatchProxy START
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { text, paint }, null,
      changeQuickRedirect, true, 183, new Class[] { String.class, Paint.class }, float[].class);
    if (proxyResult.isSupported) {
      return (float[]) proxyResult.result;
    }
    // PatchProxy END

    float[] resultAry = new float[2];

    // 判断多行绘制
    float lineHeight = paint.getFontMetrics().bottom - paint.getFontMetrics().top;
    // Splits the same way as when drawing, so "a\n\nb" counts three lines, and an empty text
    // counts one empty line of width 0.
    String[] sourceAry = text.replaceAll("\r", "").split("\n");
    float width = 0, height = 0;
    StringBuilder sb = new StringBuilder();
    int tmp = 0;
    for (String t : sourceAry) {
      // Each width is truncated to whole pixels before it is compared, so 37.8 counts as 37.
      tmp = (int) paint.measureText(t);
      if (tmp > width)
        width = tmp;
      sb.append(t).append("\n");
      // height counts lines here and becomes pixels only at the end.
      height ++;
    }
    if (!text.endsWith("\n")) {
      sb.deleteCharAt(sb.length() - 1);
    }
    String[] ary = sb.toString().split("\n");
    for (String txt : ary) {
    }
    resultAry[0] = width;
    // For example, 3 lines with a 38 px line height give 114.
    resultAry[1] = lineHeight * height;
    return resultAry;
  }

}
