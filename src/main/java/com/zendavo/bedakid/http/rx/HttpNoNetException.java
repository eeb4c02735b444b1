package com.zendavo.bedakid.http.rx;

import java.net.SocketException;

/**
 * 无网络可用异常。
 */

public class HttpNoNetException extends SocketException {

}
