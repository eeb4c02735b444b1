/*
 * Describes one HTTP request: URL, GET or POST, body encoding, parameters and headers. It is
 * assembled through the nested builder, which refuses to build without a URL. The options and the
 * builder keep the maps they are given rather than copying them. So clone and build produce
 * objects that share params and headers with their source.
 */
package com.bokecc.sskt.base.common.network.OkhttpNet;

import android.text.TextUtils;

import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.R;

import java.util.HashMap;
import java.util.Map;

public class OKHttpOptions {
    public static final int GET = 1;
    public static final int POST = 2;

    /**
     * POST_FROM has the value 1, the same as GET; the two pairs of constants are used for
     * different fields, postType and method.
     */
    public static final int POST_JSON = 0;
    public static final int POST_FROM = 1;
    private String url;
    private int method = OKHttpOptions.GET;
    private int postType = OKHttpOptions.POST_JSON;
    private Map<String, Object> params;
    private Map<String, String> headers;

    private OKHttpOptions(String url) {
        this.url = url;
    }

    /**
     * Shallow copy: the params and headers maps are shared with the original, so editing one
     * object's map changes the other's.
     */
    @Override
    public OKHttpOptions clone() {
        OKHttpOptions options = new OKHttpOptions(this.url);
        options.method = this.method;
        options.postType = this.postType;
        options.params = this.params;
        options.headers = this.headers;
        return options;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getMethod() {
        return method;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public int getPostType() {
        return postType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Builder fields start at Java defaults: null URL and maps, and 0 for method and postType.
     */
    public static class OKHttpOptionsBuilder {
        private String url;
        private int method;
        private int postType;
        private Map<String, Object> params;
        private Map<String, String> headers;

        public OKHttpOptions build() {
            // TextUtils.isEmpty rejects both a null and an empty URL.
            if (TextUtils.isEmpty(url)) {
                throw new NullPointerException(Tools.getString(R.string.cc_error_url_no_init));
            }

            OKHttpOptions options = new OKHttpOptions(url);
            options.method = this.method;
            options.postType = this.postType;
            options.params = this.params;
            options.headers = this.headers;
            return options;
        }

        public OKHttpOptionsBuilder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public OKHttpOptionsBuilder method(int method) {
            this.method = method;
            return this;
        }

        /**
         * Creates a HashMap on the first call, then adds the pair; a repeated key replaces its
         * earlier value.
         */
        public OKHttpOptionsBuilder param(String key, String val) {
            if (this.params == null) {
                synchronized (this) {
                    if (this.params == null) {
                        params = new HashMap<>();
                    }
                }
            }

            this.params.put(key, val);
            return this;
        }

        /**
         * The first map passed in becomes the builder's own map, so later param or params calls
         * write into the caller's map; a null first argument leaves params null.
         */
        public OKHttpOptionsBuilder params(Map<String, Object> params) {
            if (this.params == null) {
                this.params = params;
            } else {
                this.params.putAll(params);
            }

            return this;
        }

        public OKHttpOptionsBuilder postType(int postType) {
            this.postType = postType;
            return this;
        }

        public OKHttpOptionsBuilder url(String url) {
            this.url = url;
            return this;
        }

    }
}
