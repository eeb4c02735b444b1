/*
 * Wraps an OkHttp ResponseBody so that reading its bytes reports download progress to a
 * DownloadProgressListener. Content type and length come straight from the wrapped body, while
 * source() lazily builds one buffered source over a ForwardingSource that counts bytes as the
 * caller reads them. The listener gets onStart once, onProgress with the running total after each
 * read that does not hit the end, and onComplete when the underlying source returns -1. Each
 * method first calls PatchProxy and returns that result instead when isSupported is set.
 */
package com.bokecc.ccdocview.net;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.IOException;

public class ProgressResponseBody extends ResponseBody {
    /**
     * Passed to every PatchProxy.proxy call in this class; the anonymous source below keeps its
     * own separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ResponseBody originalBody;
    private final DownloadProgressListener progressListener;
    /**
     * Built on the first source() call and reused, so all reads share one buffer and one byte
     * counter; wrapping again would restart the count at zero and fire onStart a second time.
     */
    private BufferedSource bufferedSource;

    ProgressResponseBody(ResponseBody originalBody, DownloadProgressListener progressListener) {
        this.originalBody = originalBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 466, new Class[0],
                MediaType.class);
        if (result.isSupported) {
            return (MediaType) result.result;
        }
        return originalBody.contentType();
    }

    @Override
    public long contentLength() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 467, new Class[0],
                Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return originalBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 468, new Class[0],
                BufferedSource.class);
        if (result.isSupported) {
            return (BufferedSource) result.result;
        }
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(originalBody.source()));
        }
        return bufferedSource;
    }

    // 用 ForwardingSource 注入回调，统计读取了多少 byte
    private Source wrapSource(Source source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 469,
                new Class[]{Source.class}, Source.class);
        if (result.isSupported) {
            return (Source) result.result;
        }
        return new ForwardingSource(source) {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Running byte total for this wrapper; flag makes onStart fire only on the first read,
            // even if that read returns 0 or -1.
            long totalRead = 0;
            boolean flag = true;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{sink, new Long(byteCount)}, this,
                        changeQuickRedirect, false, 470, new Class[]{Buffer.class, Long.TYPE}, Long.TYPE);
                if (result.isSupported) {
                    return (Long) result.result;
                }
                long bytesRead = super.read(sink, byteCount);
                if (totalRead == 0 && flag) {
                    // onStart runs after the first chunk has already been read, just before its
                    // onProgress; a negative (unknown) length is passed on as -1.
                    progressListener.onStart(contentLength() < 0 ? -1 : contentLength());
                    flag = false;
                }
                if (bytesRead == -1) { // this source is exhausted
                    progressListener.onComplete();
                } else {
                    // Example with contentLength 1000 and reads of 400, 600, then -1:
                    // onStart(1000), onProgress(400, 1000), onProgress(1000, 1000), onComplete();
                    // with an unknown length the second argument is -1.
                    if (contentLength() < 0) {
                        totalRead += bytesRead;
                        progressListener.onProgress(totalRead, -1);
                        return bytesRead;
                    }
                    totalRead += bytesRead;
                    progressListener.onProgress(totalRead, contentLength());
                }
                return bytesRead;
            }
        };
    }
}
