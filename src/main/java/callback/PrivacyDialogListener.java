package callback;

/**
 * 两个按钮弹窗的回调: 取消 / 确认。 Cancel defaults to doing nothing, so a lambda gives the confirm
 * action.
 */
public interface PrivacyDialogListener {

    default void onCancel() {
    }

    void onConfirm();
}
