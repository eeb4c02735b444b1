package com.jess.arms.http.rx;

/**
 * code == 0  data == null
 * data是空
 */

public class HttpEmptyDataException extends Exception {
}
