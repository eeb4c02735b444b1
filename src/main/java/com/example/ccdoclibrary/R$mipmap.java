/*
 * Holds integer IDs for image resources as compile-time constants, so javac copies each value into
 * any class that reads it. The private constructor leaves the class as a holder of static fields
 * only.
 */
package com.example.ccdoclibrary;

public final class R$mipmap {
    public static final int cs_icon_guanbi_shen = 2131624098;
    public static final int cs_icon_guanbi_white = 2131624099;
    public static final int cs_progress_dialog_gray_1 = 2131624100;
    /**
     * IDs follow string order of the names, not the numeric suffix: gray_1 is 2131624100 and the
     * next value, 2131624101, is gray_10, so frame n is not gray_1 plus n-1.
     */
    public static final int cs_progress_dialog_gray_10 = 2131624101;
    public static final int cs_progress_dialog_gray_11 = 2131624102;
    public static final int cs_progress_dialog_gray_12 = 2131624103;
    public static final int cs_progress_dialog_gray_2 = 2131624104;
    public static final int cs_progress_dialog_gray_3 = 2131624105;
    public static final int cs_progress_dialog_gray_4 = 2131624106;
    public static final int cs_progress_dialog_gray_5 = 2131624107;
    public static final int cs_progress_dialog_gray_6 = 2131624108;
    public static final int cs_progress_dialog_gray_7 = 2131624109;
    public static final int cs_progress_dialog_gray_8 = 2131624110;
    public static final int cs_progress_dialog_gray_9 = 2131624111;
    public static final int icon_clock = 2131624222;
    private R$mipmap() {}
}
