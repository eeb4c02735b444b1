package callback;

/**
 * 两个按钮弹窗的回调: 确认, and 取消 which does nothing unless overridden (a lambda gives the
 * confirm answer).
 */
public interface PrivacyDialogListener {

    default void onCancel() {
    }

    void onConfirm();
}
