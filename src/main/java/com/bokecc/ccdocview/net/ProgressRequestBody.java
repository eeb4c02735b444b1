/*
 * RequestBody decorator that reports upload progress: writeTo wraps the outgoing sink so every
 * chunk the delegate writes is counted on its way to the network. The counting sink calls onStart
 * on the first chunk, onComplete when the count reaches a known length, and onProgress otherwise.
 * Content type and length come from the delegate, and -1 stands for an unknown length.
 */
package com.bokecc.ccdocview.net;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.IOException;

public class ProgressRequestBody extends RequestBody {
	public static ChangeQuickRedirect changeQuickRedirect;

	private final RequestBody delegate;
	private final DownloadProgressListener listener;
	/**
	 * Replaced on each writeTo, so a retried send starts with a fresh counting sink.
	 */
	private BufferedSink bufferedSink;

	/**
	 * The listener is called for every chunk without a null check, so it must be non-null.
	 */
	public ProgressRequestBody(RequestBody delegate, DownloadProgressListener listener) {
		this.delegate = delegate;
		this.listener = listener;
	}

	private Sink wrapSink(Sink sink) {
	    PatchProxyResult result = PatchProxy.proxy(new Object[]{sink}, this, changeQuickRedirect, false,
                464, new Class[]{Sink.class}, Sink.class);
	    if (result.isSupported) {
            return (Sink) result.result;
        }
		return new ForwardingSink(sink) {
		    public static ChangeQuickRedirect changeQuickRedirect;

			// Per-sink counters, so each writeTo call counts from zero.
			long bytesWritten = 0L;
			boolean firstWrite = true;

			@Override
			public void write(Buffer source, long byteCount) throws IOException {
			    if (PatchProxy.proxy(new Object[]{source, byteCount}, this,
                        changeQuickRedirect, false, 465, new Class[]{Buffer.class, long.class},
                        void.class).isSupported) {
                    return;
                }
				// The chunk is forwarded before counting, so callbacks report bytes already passed
				// down, and a write that throws fires no callback.
				super.write(source, byteCount); 
				bytesWritten += byteCount;
				// The first chunk fires only onStart, plus onComplete if that chunk is the whole
				// body, and never onProgress. E.g. a length of 100 written as 60 then 40 gives
				// onStart(100) and then onComplete, with no onProgress at all.
				if(firstWrite){	  
		            listener.onStart(contentLength()>=0?contentLength():-1);
		            firstWrite=false;
		            if(contentLength()>0&&bytesWritten==contentLength()){
		                listener.onComplete();
		            }
		        } else if(contentLength()>0&&bytesWritten==contentLength()){
		            listener.onComplete();
		        }else{
		            // With an unknown length, -1 is passed as the total and onComplete never
		            // fires; a length of 0 also never completes.
		            if (contentLength()<0) {
		            	listener.onProgress(bytesWritten, -1);
		            } else {
		            	listener.onProgress(bytesWritten, contentLength());
		            }
		        }
			}
		};
	}

	@Override
	public MediaType contentType() {
	    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 461,
                new Class[]{}, MediaType.class);
	    if (result.isSupported) {
            return (MediaType) result.result;
        }
		return delegate.contentType();
	}

	@Override
	public long contentLength() {
	    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 462,
                new Class[]{}, long.class);
	    if (result.isSupported) {
            return (Long) result.result;
        }
		// An IOException from the delegate is treated as an unknown length, the same -1 used by
		// the progress callbacks.
		try {
			return delegate.contentLength();
		} catch (IOException e) {
		}
		return -1;
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
	    if (PatchProxy.proxy(new Object[]{sink}, this, changeQuickRedirect, false, 463,
                new Class[]{BufferedSink.class}, void.class).isSupported) {
            return;
        }
		bufferedSink = Okio.buffer(wrapSink(sink));
		delegate.writeTo(bufferedSink);
		// The flush pushes bytes still held in the buffer through the counting sink, so the last
		// progress or completion callback fires before writeTo returns.
		bufferedSink.flush();
	}
}
