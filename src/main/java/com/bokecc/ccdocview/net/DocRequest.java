/*
 * Describes a request by URL, method type, flag bits and a parameter map; instances come only from
 * the nested Builder or from copy, since the constructor is private. Builder takes values in any
 * order, and build checks only that a URL was given before copying the rest as is.
 */
package com.bokecc.ccdocview.net;

import android.text.TextUtils;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.example.ccdoclibrary.R;

import java.util.HashMap;
import java.util.Map;

public class DocRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_ALT = 2;
    public static final int FLAG_ENABLED = 1;

    private String url;
    /**
     * These defaults never reach a built request, because build overwrites both; an unset Builder
     * method is 0, so build() without method(...) yields TYPE_NONE, not TYPE_DEFAULT.
     */
    private int method = TYPE_DEFAULT;
    private int flags = TYPE_NONE;
    private Map<String, Object> params;

    private DocRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public int getFlags() {
        return flags;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String url;
        private int method;
        private int flags;
        private Map<String, Object> params;

        public Builder params(Map<String, Object> params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 434, new Class[]{Map.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // The first map passed is adopted as the builder's own object, not copied, so later
            // params or param calls write into the caller's map; params(a) then param("k","v")
            // puts k into a.
            if (Builder.this.params == null) {
                this.params = params;
            } else {
                Builder.this.params.putAll(params);
            }
            return this;
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder param(String key, String value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 433, new Class[]{String.class, String.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            if (Builder.this.params == null) {
                // Double-checked lazy creation under the builder's lock, so a map is made only
                // when no earlier call supplied one.
                synchronized (Builder.this) {
                    if (Builder.this.params == null)
                        Builder.this.params = new HashMap<>();
                }
            }
            Builder.this.params.put(key, value);
            return this;
        }

        public Builder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }


        public DocRequest build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 435, new Class[0], DocRequest.class);
            if (proxyResult.isSupported) {
                return (DocRequest) proxyResult.result;
            }
            // TextUtils.isEmpty treats null and "" alike, so either fails here with a
            // NullPointerException carrying a localized message.
            if (TextUtils.isEmpty(Builder.this.url)) {
                throw new NullPointerException(Tools.getString(R.string.cc_doc_build_exception));
            }
            DocRequest request = new DocRequest(Builder.this.url);
            request.method = Builder.this.method;
            request.flags = Builder.this.flags;
            // The request shares the builder's map, so changing params through the builder after
            // build also changes this request.
            request.params = Builder.this.params;
            return request;
        }

    }

    public DocRequest copy() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 432, new Class[0], DocRequest.class);
        if (proxyResult.isSupported) {
            return (DocRequest) proxyResult.result;
        }
        DocRequest request = new DocRequest(DocRequest.this.url);
        request.method = DocRequest.this.method;
        request.flags = DocRequest.this.flags;
        // The copy shares the same params map object with the source; only url, method and flags
        // are independent.
        request.params = DocRequest.this.params;
        return request;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy instead of Object.clone, so this body never throws
        // CloneNotSupportedException and the shared-map rule applies.
        return copy();
    }
}
