package ble.callback;

/**
 * The result of PenStreamManager.resetPenState(), which has no error to report.
 */
public class PenStreamError {
}
