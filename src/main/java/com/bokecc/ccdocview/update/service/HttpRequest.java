/*
 * Static HTTP helpers built on HttpURLConnection. postJson sends a map as a JSON body, httpGet
 * reads a text response, downloadFile streams a response into a local file, and
 * encodeParams/toQueryString build URL query strings. Each request opens its connection through
 * HttpConnector.openConnection and sends the same cached user-agent from getUserAgent. The shared
 * static logLevel adds response logging in httpGet and downloadFile. Failures are caught and
 * reported as an empty string, null or false rather than thrown.
 */
package com.bokecc.ccdocview.update.service;

import android.os.Build;

import com.bokecc.common.utils.Tools;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public final class HttpRequest {
    /**
     * Only DETAIL is checked in this class, where it adds response code and body logging; GENERAL
     * and CLOSE both leave just the error logs.
     */
    public enum HttpLogLevel {
        GENERAL,    // 打印错误日志
        DETAIL,     // 显示详细请求内容
        CLOSE,
    }
    public static class StringPair {
        public String key;
        public String value;

        public StringPair(String k, String v) {
            this.key = k;
            this.value = v;
        }
    }
    /**
     * Read on every httpGet and downloadFile call, so changing it affects all later requests in
     * the process.
     */
    public static HttpLogLevel logLevel = HttpLogLevel.GENERAL;

    private static final String ENCODING_GZIP = "gzip";

    private static final String TAG = "HttpRequest";

    /**
     * Filled on the first getUserAgent call and reused afterwards.
     */
    private static String userAgent;

    public static class HttpConnector {
        /**
         * Looks up the default verifier at each verification, so a default installed later still
         * applies to connections using this verifier.
         */
        static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostname, session);
            }
        };

        /**
         * A null KeyStore makes the factory use the platform's default trust store; the resulting
         * TLS context becomes the default socket factory only for HttpsURLConnections created
         * after this call, and any failure is just printed.
         */
        public static void trustAllCertificates() {
            // Install trust managers that validate certificate chains against the platform's trusted certificates
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                TrustManager[] trustManagers = tmf.getTrustManagers();
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, trustManagers, null);
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static HttpURLConnection openConnection (String surl, URL url) throws IOException {
            HttpURLConnection conn;

            if (surl.startsWith("https")) {
                conn = (HttpsURLConnection) url.openConnection();
                ((HttpsURLConnection) conn).setHostnameVerifier(HttpConnector.hostnameVerifier);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            return conn;
        }
    }

    /**
     * Not synchronized; concurrent first calls may each build the string, but they produce the
     * same value from the same system properties.
     */
    private static String getUserAgent() {
        if(userAgent == null) {
            userAgent = String.format("%s/%s (Linux; Android %s; %s Build/%s)",
                    System.getProperty("java.vm.name"),
                    System.getProperty("java.vm.version"),
                    Build.VERSION.RELEASE,
                    Build.MANUFACTURER,
                    Build.ID);
        }
        return userAgent;
    }

     /**
     * 功能描述: POST 请求
     * @param surl URL
     * @param timeOut 超时时间
     * @param jsons Map
     * @return java.lang.String
     */
    public static String postJson(String surl, int timeOut, Map<String, Object> jsons) {
        // A null map is sent as the JSON body "{}".
        if (jsons == null) {
           jsons = new HashMap<>();
        }

        StringBuilder response = new StringBuilder();   //响应数据的内容
        HttpURLConnection conn = null;
        try {
            URL url = new URL(surl);

            conn = HttpConnector.openConnection(surl, url);
            // timeOut is in milliseconds and covers both connecting and each read; 0 means no
            // timeout.
            conn.setReadTimeout(timeOut);  //读取标识超时设置
            conn.setConnectTimeout(timeOut);   //连接超时连接
            conn.setRequestProperty("user-agent", getUserAgent());
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestMethod("POST");     //请求方式；
            conn.setDoOutput(true);
            conn.connect();     //请求连接的服务端

            // Closing the writer completes the request body before getResponseCode is asked for
            // the server's reply.
            try (PrintWriter printWriter = new PrintWriter(conn.getOutputStream())) {
                JSONObject resultJson =  new JSONObject(jsons);
                printWriter.write(resultJson.toString());
                printWriter.flush();
            }

            // Non-200 replies, like any exception, leave the result empty, so callers cannot tell
            // a failure from an empty body.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {

                    // Lines are joined with no separator, so line breaks in the body are dropped,
                    // unlike httpGet, which keeps them as CRLF.
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        response.append(line);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Tools.loge(TAG, "post exec failed");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return response.toString();
    }

    /**
     * 功能描述: 将请求参数转换为Url字符串
     * @param params Map
     * @return java.lang.String
     */
    public static String encodeParams(Map<String, String> params, boolean retainNoValueParam) {
        // Keys are trimmed but not encoded; values are trimmed and then URL-encoded as UTF-8, so a
        // space becomes "+". Example: {a=" x y ", b=null} gives "a=x+y&b=" when retaining and
        // "a=x+y" otherwise, in the map's iteration order.
        if (params == null) {
            return null;
        }

        try {
            StringBuilder encodeParams = new StringBuilder();

            for (Map.Entry<String, String> item : params.entrySet()) {
                String key = item.getKey().trim();

                if (retainNoValueParam) {
                    String value = item.getValue() == null ? String.format("%s=&", key) : String.format("%s=%s&", key, URLEncoder.encode(item.getValue().trim(), "utf-8"));
                    encodeParams.append(value);
                } else {
                    if (item.getValue() == null) {
                        continue;
                    }
                    String value = String.format("%s=%s&", key, URLEncoder.encode(item.getValue().trim(), "utf-8"));
                    encodeParams.append(value);
                }
            }

            // Cuts the trailing '&'. When nothing was appended (empty map, or only null values
            // without retaining), substring(0, -1) throws and the catch returns null instead of
            // "".
            return encodeParams.substring(0, encodeParams.length() - 1);
        } catch (StringIndexOutOfBoundsException | UnsupportedEncodingException error) {
            return null;
        }
    }

    /**
     * 功能描述: GET 请求
     * @param url URL
     * @param timeOut 超时时间
     * @return java.lang.String
     */
    public static String httpGet(String url, int timeOut) {

        // Returns null on a non-200 code or any exception; otherwise every body line is followed
        // by "\r\n", so the result ends with CRLF even if the body did not.
        HttpURLConnection connection = null;
        InputStream inStream = null;
        BufferedReader bufferedReader = null;
        String response = null;
        try {
            URL targetUrl = new URL(url);
            connection = HttpConnector.openConnection(url, targetUrl);
            connection.setReadTimeout(timeOut);
            connection.setConnectTimeout(timeOut);
            connection.setRequestProperty("user-agent", getUserAgent());
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestMethod("GET");
            connection.connect();

            int code = connection.getResponseCode();
            /*
             * 获取response code
             */
            if (logLevel == HttpLogLevel.DETAIL) {
                Tools.logi(TAG, "Response Code = " + code);
            }
            if (code != HttpURLConnection.HTTP_OK) {
                Tools.loge(TAG, url + ",Request error，Response code: " + code);
                return null;
            }

            String contentEncoding = connection.getContentEncoding();
            // The header check here is case-sensitive, while downloadFile lowercases the header
            // before matching "gzip".
            if (contentEncoding != null && contentEncoding.contains(ENCODING_GZIP)) {
                inStream = new GZIPInputStream(connection.getInputStream());
            } else {
                inStream = connection.getInputStream();
            }
            /*
             * 获取内容
             */
            if (inStream == null) {
                Tools.loge(TAG, "Request " + url + "Failed, NULL Entity Stream");
                return null;
            }

            // No charset is given, so the platform default (UTF-8 on Android) decodes the body.
            bufferedReader = new BufferedReader(new InputStreamReader(inStream));

            StringBuilder sb = new StringBuilder();

            for (String lineOfData = bufferedReader.readLine(); lineOfData != null; lineOfData = bufferedReader.readLine()) {
                sb.append(lineOfData + "\r\n");
            }

            if (logLevel == HttpLogLevel.DETAIL) {
                Tools.logi(TAG, "Response content = " + sb);
            }
            response = sb.toString();
        } catch (Exception e) {
            Tools.loge(TAG, "Request:" + url + " Failed, Reason = " + e.getLocalizedMessage());
        } finally {
            // Disconnects first and then closes the streams; errors while closing are only logged
            // and do not change the returned response.
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Tools.loge(TAG, "Request " + url + "Failed, Reason = " + e.getLocalizedMessage());
            }
        }

        return response;
    }

    /**
     * 将参数列表转换为query query如:
     * <p>
     * k1=v1&k2=v2&k3=v3&...&kn=vn
     * </p>
     */
    public static String toQueryString(Map<String, String> params) {
        // Null-valued entries are dropped; an empty result comes back as null (see encodeParams).
        return encodeParams(params, false);
    }

    /**
     * 功能描述: 下载文件
     * @param url URL
     * @param localFilePath String
     * @return boolean
     */
    public static boolean downloadFile(String url, String localFilePath) {
        // Fixed 10-second timeouts apply here rather than a caller-supplied value.
        InputStream is = null;
        BufferedInputStream bis = null;
        RandomAccessFile fos = null;
        HttpURLConnection connection = null;

        try {
            URL targetUrl = new URL(url);
            connection = HttpConnector.openConnection(url, targetUrl);
            connection.setReadTimeout(10000);  //读取标识超时设置
            connection.setConnectTimeout(10000);   //连接超时连接
            connection.setRequestMethod("GET");
            connection.setRequestProperty("user-agent", getUserAgent());
            connection.setRequestProperty("accept", "*/*");
            connection.connect();

            int    responseCode    = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();

            if (responseCode != HttpURLConnection.HTTP_OK) {
                Tools.loge(TAG, url + " Response Code = " + responseCode + "," + responseMessage);
                return false;
            }

            // -1 when the server sends no Content-Length; the value only appears in the DETAIL
            // log.
            long downloadLength = connection.getContentLength();

            if (logLevel == HttpLogLevel.DETAIL) {
                Tools.logd(TAG, "Response Code = " + responseCode + "," + responseMessage + ",downloadLength = " + downloadLength);
            }

            is = connection.getInputStream();

            String contentEncoding = connection.getContentEncoding();

            // A gzip-encoded body is decompressed on the fly, so the file holds the decoded bytes.
            if (contentEncoding != null && contentEncoding.toLowerCase(Locale.ENGLISH).contains(ENCODING_GZIP)) {
                is = new GZIPInputStream(is);
            }

            bis = new BufferedInputStream(is);
            File file = new File(localFilePath);

            try {
                File directory = file.getParentFile();

                // Creates missing parent directories so that the file can be created and opened.
                if (directory != null && !directory.isDirectory()) {
                    directory.mkdirs();
                }

                if (!file.exists()) {
                    file.createNewFile();
                }

                // setLength(0) truncates any existing file, so a longer earlier download leaves no
                // stale bytes after the new content.
                fos = new RandomAccessFile(file, "rw");
                fos.setLength(0);
                fos.seek(0);
            } catch (IOException e) {
                Tools.loge(TAG, e.toString());
                return false;
            }

            // Reads up to 1 MiB at a time.
            int    readBuff       = 1024 * 1024;
            byte[] buff           = new byte[readBuff];
            int    c              = -1;
            long   length         = 0;

            while ((c = bis.read(buff, 0, readBuff)) != -1) {
                fos.write(buff, 0, c);
                length += c;
                // write already advances the file pointer by c, so this seek moves to the position
                // it already has (the running total).
                fos.seek(length);
            }

            // Reached only at end of stream. An exception part-way through returns false and
            // leaves the partially written file on disk.
            return true;
        } catch (Exception e) {
            Tools.loge(TAG, "Request " + url + "Failed, Reason = " + e.getLocalizedMessage());
            return false;
        } finally {
            // Closes the raw stream, its buffered wrapper and the file in turn; an IOException
            // here is only logged and does not change the returned value.
            if (connection != null) {
                connection.disconnect();
            }

            try {
                if (is != null) {
                    is.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (fos != null) {
                    fos.close();
                }

            } catch (IOException ie) {
                Tools.loge(TAG, "Request " + url + "Failed, Reason = " + ie.getLocalizedMessage());
            }
        }
    }
}
