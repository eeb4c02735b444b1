/*
 * Unwraps an HttpResult in an RxJava map step: a nonzero code becomes HttpErrorCodeException with
 * the code and message, zero code with null data becomes HttpEmptyDataException, otherwise the
 * data is emitted.
 */
package com.jess.arms.http.rx;

import android.support.annotation.NonNull;

import com.zendavo.bedakid.http.entity.HttpResult;
import com.zendavo.bedakid.http.rx.HttpEmptyDataException;
import com.zendavo.bedakid.http.rx.HttpErrorCodeException;

import io.reactivex.functions.Function;

/**
 * 将HttpResult解析为指定数据
 * 不具备通用性(HttpResult<T>,getData(),getCode(),getMsg(),类名写死了)
 *
 * @param <T> 内部数据类型
 */
public class HttpConvertFunction<T> implements Function<HttpResult<T>, T> {
    @Override
    public T apply(@NonNull HttpResult<T> result) throws Exception {
        int code = result.getCode();
        if (code != 0){
            throw new HttpErrorCodeException(code,result.getMsg());
        }
        // Checked after the code, so a failing response with null data reports its error code
        // rather than empty data.
        if (result.getData() == null){
            throw new HttpEmptyDataException();
        }

        return result.getData();
    }
}
