package callback;

/**
 * 两个按钮弹窗的回调: 取消 / 确认。 Both default to doing nothing, so a caller overrides only the
 * answer it acts on.
 */
public interface PrivacyDialogListener {

    default void onCancel() {
    }

    default void onConfirm() {
    }
}
