package com.jess.arms.http.rx;

/**
 * 网络异常
 */

public class HttpNoNetException extends RuntimeException {
}
