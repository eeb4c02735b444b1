package com.zendavo.bedakid.http.rx;

/**
 * 纯粹打标记用的异常。表示网络请求返回的是内容实体为空的情况。
 */

public class HttpEmptyDataException extends Exception {
}
