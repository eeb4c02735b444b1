/*
 * Parses an update-info JSON object once, in the constructor, into final fields, so an instance
 * cannot change afterwards. Nested data and error objects become DataDTO and ErrorDTO, or null
 * when they are absent or are not objects. A missing success reads as false.
 */
package com.bokecc.ccdocview.model;

import org.json.JSONObject;

/**
 * 文档页面(dp)更新信息：{"success":..,"data":{版本信息},"error":{"code":..,"message":..}}
 */
public class DocUpdateInfoBean {
    private final boolean success;
    private final DataDTO data;
    private final ErrorDTO error;

    public DocUpdateInfoBean(JSONObject json) {
        success = json.optBoolean("success");
        JSONObject dataJson = json.optJSONObject("data");
        data = dataJson != null ? new DataDTO(dataJson) : null;
        JSONObject errorJson = json.optJSONObject("error");
        error = errorJson != null ? new ErrorDTO(errorJson) : null;
    }

    public boolean getSuccess() {
        return success;
    }

    public DataDTO getData() {
        return data;
    }

    public ErrorDTO getError() {
        return error;
    }

    /**
     * 最新dp包：版本号、包地址、在线地址、是否用本地包、是否强制更新、包的MD5
     */
    public static class DataDTO {
        private final String version;
        private final String fileUrl;
        private final String onlineUrl;
        private final int useLocal;
        private final int updateForce;
        private final String md5;

        /**
         * Package-private, so only code in this package, such as the outer constructor, builds it.
         * Missing string keys read as empty strings rather than null, and a missing useLocal or
         * updateForce reads as 0.
         */
        DataDTO(JSONObject json) {
            version = json.optString("version");
            fileUrl = json.optString("fileUrl");
            onlineUrl = json.optString("onlineUrl");
            useLocal = json.optInt("useLocal");
            updateForce = json.optInt("updateForce");
            md5 = json.optString("md5");
        }

        public String getVersion() {
            return version;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getOnlineUrl() {
            return onlineUrl;
        }

        public int getUseLocal() {
            return useLocal;
        }

        public int getUpdateForce() {
            return updateForce;
        }

        public String getMd5() {
            return md5;
        }
    }

    public static class ErrorDTO {
        private final int code;
        private final String message;

        ErrorDTO(JSONObject json) {
            code = json.optInt("code");
            // The null default makes a missing message come back as null, unlike DataDTO's
            // strings; a missing code reads as 0.
            message = json.optString("message", null);
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
