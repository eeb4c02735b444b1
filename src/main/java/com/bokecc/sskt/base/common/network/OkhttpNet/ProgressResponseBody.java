/*
 * Wraps an OkHttp response body so that reading it reports progress to a ProgressListener. Content
 * type and length come from the wrapped body. source() lazily builds one buffered source over a
 * counting ForwardingSource. onProgressStart fires on the first read, onProgressChanged fires
 * after each chunk with the running total, and onProgressFinish fires whenever a read reports the
 * end of the stream.
 */
package com.bokecc.sskt.base.common.network.OkhttpNet;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;

    private BufferedSource bufferedSource;

    private final ProgressListener progressListener;

    public ProgressResponseBody(ResponseBody responseBody,
            ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0;
            boolean isStart = true;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // Start is reported once the first underlying read has returned, using
                // contentLength, which OkHttp gives as -1 when the wrapped body does not know its
                // size.
                if (isStart) {
                    progressListener.onProgressStart(contentLength());
                    isStart = false;
                }
                // A -1 read marks the end of the stream. For example, a 1000-byte body read as 512
                // and then 488 bytes gives start(1000), changed(512,1000), changed(1000,1000) and
                // then finish.
                if (bytesRead == -1) {
                    progressListener.onProgressFinish();
                } else {
                    totalBytesRead += bytesRead;
                    progressListener.onProgressChanged(totalBytesRead, contentLength());
                }
                return bytesRead;
            }
        };
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built once and reused, so every read shares one counter and one start
        // flag; a fresh wrapper per call would restart the count and report the start again.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }
}
