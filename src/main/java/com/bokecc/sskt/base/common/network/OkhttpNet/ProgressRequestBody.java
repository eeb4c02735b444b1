/*
 * Wraps another request body and reports upload progress to a ProgressListener while OkHttp writes
 * it. Content type and length come from the wrapped body. writeTo routes the bytes through a
 * counting sink that calls the listener on the writing thread.
 */
package com.bokecc.sskt.base.common.network.OkhttpNet;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;

    private BufferedSink bufferedSink;

    private final ProgressListener progressListener;

    public ProgressRequestBody(RequestBody requestBody,
            ProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    /**
     * The counters live in each new sink, so a body written a second time, as on a retry, reports
     * start again from zero.
     */
    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            long totalBytesWrite = 0;
            boolean isStart = true;

            @Override
            public void write(Buffer source, long byteCount)
                    throws IOException {
                super.write(source, byteCount);
                totalBytesWrite += byteCount;
                // Example: a length of 10000 written as 8192 then 1808 gives
                // onProgressStart(10000), then onProgressFinish, and the first write never reports
                // onProgressChanged. With an unknown length of -1, finish is never called and each
                // change carries -1.
                if(isStart){
                    progressListener.onProgressStart(contentLength() >=0 ? contentLength() : -1);
                    isStart = false;
                    if(contentLength() > 0 && totalBytesWrite == contentLength()){
                        progressListener.onProgressFinish();
                    }
                }else{
                    if(contentLength() > 0 && totalBytesWrite == contentLength()){
                        progressListener.onProgressFinish();
                    }else{
                        if(contentLength() < 0){
                            progressListener.onProgressChanged(totalBytesWrite,
                                    -1);
                        }else{
                            progressListener.onProgressChanged(totalBytesWrite,
                                    contentLength());
                        }
                    }
                }
            }
        };
    }

    @Override
    public long contentLength() {
        try {
            return requestBody.contentLength();
        } catch (IOException e) {
            // A length that cannot be read is reported as -1, which the sink treats as unknown.
            return -1;
        }
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        bufferedSink = Okio.buffer(sink(sink));
        requestBody.writeTo(bufferedSink);
        // Flushing pushes the buffered tail through the counting sink; without it the last bytes,
        // and the finish callback, would not be written here.
        bufferedSink.flush();
    }

}
