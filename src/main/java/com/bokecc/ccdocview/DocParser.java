/*
 * Turns server JSON replies about a classroom's uploaded documents into DocInfo and RoomDocs
 * objects, and builds the address of the document display page. Parsing runs in a fixed order:
 * validateJson rejects empty input, then parseResult (or parseRoomDoc's own switch) checks the
 * "result" field, then parseDoc or parseDocWithStatus reads each entry. The URL builders choose
 * between a bundled asset page, a page under the app's files directory and an online address,
 * using DpConfig's loadCount, loadEnabled and onlineDpUrl. The two full URL builders also share
 * the static allowPageSwitch flag. Every method first asks PatchProxy.proxy and returns its result
 * instead when isSupported is set.
 */
package com.bokecc.ccdocview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bokecc.ccdocview.model.DocInfo;
import com.bokecc.ccdocview.model.RoomDocs;
import com.bokecc.ccdocview.utils.FileUtils;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.exception.ApiException;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时课堂-云传PPT-解析器
 */
public class DocParser {

    private static final String TAG = "c";

    private static final String ROLE_PRESENTER = "presenter";
    private static final String ROLE_TALKER = "talker";

    /**
     * The three reply values that the "result" field is compared against. CONVERT is handled only
     * in parseRoomDoc; parseResult treats it as an unknown error.
     */
    private static final String RESULT_OK = "OK";
    private static final String RESULT_FAIL = "FAIL";
    private static final String RESULT_CONVERT = "CONVERT";

    private static final String MODE_THREE = "3";
    private static final String MODE_TWO = "2";

    /**
     * Holds its last value between calls and starts at 1. It is overwritten only when
     * CCAtlasClient has an interact bean, and is sent as the openDpaClick query parameter.
     */
    private static int allowPageSwitch = 1;//是否允许翻页 1：允许 0：不允许

    /**
     * Query parameter name that carries allowPageSwitch in the built display URLs.
     */
    public static final String OPEN_DPA_CLICK = "openDpaClick";

    /**
     * Passed to every PatchProxy.proxy call in this class. The integer beside it in each call
     * differs per method, so those integers must stay distinct.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Throwing here means the class can only be used through its static members, even by
     * reflection.
     */
    private DocParser() {
        throw new UnsupportedOperationException();
    }

    public static void log(String tag, String msg) {
        // When the proxy handles the call, Tools.log is skipped.
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 175, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(tag, msg);
    }

    /**
     * Checks emptiness only, so null or "" fails here with the tag in the message. Malformed JSON
     * passes and fails later when a JSONObject is built from it. With print set, the raw payload
     * is logged under TAG.
     */
    private static void validateJson(String tag, String data, boolean print) throws JSONException {
        // The boolean travels in the argument array as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{tag, data, new Byte(print ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 163, new Class[]{String.class, String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            throw new JSONException("[ " + tag + " ] json data is empty");
        }
        if (print) Tools.log(TAG, data);
    }

    /**
     * 文档列表(公共数据解析)
     *
     * @param domain 域名
     * @param json json数据
     * @return DocInfo
     * @throws JSONException json解析异常
     */
    private static DocInfo parseDoc(String domain, JSONObject json) throws JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{domain, json}, null, changeQuickRedirect, true, 171, new Class[]{String.class, JSONObject.class}, DocInfo.class);
        if(proxyResult.isSupported){
            return (DocInfo) proxyResult.result;
        }
        // getString, getInt and getLong throw JSONException when a key is missing. One incomplete
        // entry therefore aborts the whole list that is being parsed.
        String docId = json.getString("id");
        String docName = json.getString("name");
        String md5 = json.getString("md5");
        int pageSize = json.getInt("pageSize");
        String roomId = json.getString("roomId");
        int docMode;
        // "mode" is optional: if it is missing or not an integer, the exception is logged and the
        // mode falls back to 0.
        try {
            docMode = json.getInt("mode");
        } catch (JSONException jsonException) {
            Log.i(TAG, "parseLogin: " + jsonException);
            docMode = 0;
        }
        // Any non-zero useSDK counts as true. A missing key throws, unlike mode.
        boolean useSDK = json.getInt("useSDK") == 0 ? false : true;
        long size = json.getLong("size");
        String thumbnailUrl;
        ArrayList<String> allImgUrls = new ArrayList<String>();

        DocInfo docInfo = new DocInfo();
        docInfo.setDocId(docId);
        docInfo.setName(docName);
        docInfo.setMD5(md5);
        docInfo.setPageTotalNum(pageSize);
        docInfo.setRoomId(roomId);
        docInfo.setUseSDK(useSDK);
        docInfo.setSize(size);
        docInfo.setDocMode(docMode);

        // The thumbnail is always the page 0 image. For example, domain D, roomId r1 and docId d9
        // give D/image/r1/d9/0.jpg.
        thumbnailUrl = domain + "/image/" + roomId + "/" + docId + "/" + 0 + ".jpg";
        docInfo.setThumbnailsUrl(thumbnailUrl);
        // Adds one URL per page index from 0 to pageSize-1, so pageSize 3 yields 0.jpg, 1.jpg and
        // 2.jpg. A pageSize of 0 or less leaves the list empty while the thumbnail still points at
        // page 0.
        for (int i = 0; i < pageSize; i++) {
            allImgUrls.add(domain + "/image/" + roomId + "/" + docId + "/" + i + ".jpg");
        }
        docInfo.setAllImgUrls(allImgUrls);
        return docInfo;
    }

    /**
     * 文档列表(公共结果解析)
     *
     * @param json json数据
     * @return JSONObject
     * @throws JSONException  json解析异常
     * @throws ApiException api异常
     */
    private static JSONObject parseResult(String json) throws JSONException, ApiException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 164, new Class[]{String.class}, JSONObject.class);
        if(proxyResult.isSupported){
            return (JSONObject) proxyResult.result;
        }
        // Unlike validateJson, the message embeds the payload itself rather than a tag.
        if (TextUtils.isEmpty(json)) {
            throw new JSONException("[ " + json + " ] json data is empty");
        }
        JSONObject jsonObject = new JSONObject(json);
        // A reply without "result" throws JSONException rather than ApiException.
        final String result = jsonObject.getString("result");
        switch (result) {
            case RESULT_OK:
                return jsonObject;
            case RESULT_FAIL:
                // The error text is looked up in order: errorMsg, then "string", then "reason",
                // and finally the whole raw reply. optString returns "" for an absent key, which
                // is what moves each step on to the next fallback.
                String errorMsg = jsonObject.optString("errorMsg");
                if (TextUtils.isEmpty(errorMsg)) errorMsg = jsonObject.optString("string");
                if (TextUtils.isEmpty(errorMsg)) errorMsg = jsonObject.optString("reason");
                if (TextUtils.isEmpty(errorMsg)) errorMsg = json;
                throw new ApiException(errorMsg);
            // Any other value, CONVERT included, is reported as a generic ApiException.
            default:
                throw new ApiException("unknown error");
        }
    }

    /**
     * Rotates between three page sources using (count + loadCount) % 3. For example, count 4 with
     * loadCount 1 gives 5 % 3 = 2, so the files-directory page is used if it exists and the online
     * URL otherwise. A negative sum gives a negative remainder in Java, which lands in default
     * with an empty base.
     */
    public static String getDocDpUrl(String documentDisplayMode, int count) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{documentDisplayMode, new Integer(count)}, null, changeQuickRedirect, true, 167, new Class[]{String.class, int.class}, String.class);
        if(proxyResult.isSupported){
            return (String) proxyResult.result;
        }

        Tools.logi(TAG, "[getDocDpUrl]" + "  [documentDisplayMode=" + documentDisplayMode + "]" + "  [count=" + count + "]");
        // 按加载次数在本地静态、在线、本地动态之间轮换
        int loadCount = DpConfig.getInstance().loadCount != null ? DpConfig.getInstance().loadCount.get() : 0;
        String dpUrl;
        switch ((count + loadCount) % 3) {
            case 0:
                dpUrl = "file:///android_asset/class_dp/dp.html?displayMode=";
                break;
            case 1:
                // The online base is used as stored. The display mode is concatenated directly
                // after it further down.
                dpUrl = DpConfig.getInstance().onlineDpUrl;
                break;
            case 2: {
                // Looks for class_dp/dp/dp/dp.html under the app's files directory. If the file is
                // absent, the online URL is used instead of the bundled asset.
                String localDpHtmlPath = CCDocInteractSDK.getInstance().getContext().getFilesDir().getAbsolutePath() +
                        File.separator + "class_dp" + File.separator + "dp/dp/dp.html";
                if (FileUtils.pathExists(localDpHtmlPath)) {
                    dpUrl = "file://" + localDpHtmlPath + "?displayMode=";
                } else {
                    dpUrl = DpConfig.getInstance().onlineDpUrl;
                }
                break;
            }
            default:
                dpUrl = "";
                break;
        }

        // Refreshes the shared page-switch flag from the current interact bean. Without a bean,
        // the value from an earlier call is reused.
        if (CCAtlasClient.getInstance().getInteractBean() != null) {
            allowPageSwitch = CCAtlasClient.getInstance().getInteractBean().isAllow_page_switch() ? 1 : 0;
        }
        // The mode follows the base directly. Because the local bases end in "?displayMode=", mode
        // 3 yields
        // "...dp.html?displayMode=3&t=<millis>&roomType=live&business=3001&terminal=android&openDpaClick=1".
        // The t value changes on every call.
        String dpUrls = dpUrl + documentDisplayMode + "&t=" + System.currentTimeMillis() + "&roomType=live&business=3001&terminal=android" + "&" + OPEN_DPA_CLICK + "=" + allowPageSwitch;

        Tools.logi(TAG, "getDocDpUrl" + ":" + dpUrls);
        return dpUrls;
    }

    /**
     * Picks the base without rotation. A null context gives DocConstants.dpOnlineUrl. With
     * loadEnabled set, loadCount 2 forces the bundled asset; any other count prefers the
     * files-directory page and falls back to the asset. With loadEnabled clear, onlineDpUrl is
     * used unless it is empty.
     */
    public static String getDocDpUrl(String documentDisplayMode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{documentDisplayMode}, null, changeQuickRedirect, true, 166, new Class[]{String.class}, String.class);
        if(proxyResult.isSupported){
            return (String) proxyResult.result;
        }

        Tools.logi(TAG, "[getDocDpUrl]" + "  [documentDisplayMode=" + documentDisplayMode + "]");
        String dpUrl = DocConstants.dpOnlineUrl;

        Context context = CCDocInteractSDK.getInstance().getContext();
        if (context != null) {
            if (DpConfig.getInstance().loadEnabled.get()) {
                //【本地动态】LoadCount==2时使用本地静态
                if (DpConfig.getInstance().loadCount != null && DpConfig.getInstance().loadCount.get() == 2) {
                    dpUrl = "file:///android_asset/class_dp/dp.html?displayMode=";
                } else {
                    //【本地动态】默认加载本地html
                    String localDpHtmlPath = context.getFilesDir().getAbsolutePath() +
                            File.separator + "class_dp" + File.separator + "dp/dp/dp.html";
                    if (FileUtils.pathExists(localDpHtmlPath)) {
                        dpUrl = "file://" + localDpHtmlPath + "?displayMode=";
                    } else {
                        dpUrl = "file:///android_asset/class_dp/dp.html?displayMode=";
                    }
                }
            } else {
                //【在线】URL为空使用默认在线URL
                if (!DpConfig.getInstance().loadEnabled.get() && !TextUtils.isEmpty(DpConfig.getInstance().onlineDpUrl)) {
                    dpUrl = DpConfig.getInstance().onlineDpUrl;
                } else {
                    dpUrl = DocConstants.dpOnlineUrl;
                }
            }
        }

        // Same flag refresh and URL assembly as the two-argument overload, so both produce
        // identically shaped query strings.
        if (CCAtlasClient.getInstance().getInteractBean() != null) {
            allowPageSwitch = CCAtlasClient.getInstance().getInteractBean().isAllow_page_switch() ? 1 : 0;
        }
        String dpUrls = dpUrl + documentDisplayMode + "&t=" + System.currentTimeMillis() + "&roomType=live&business=3001&terminal=android" + "&" + OPEN_DPA_CLICK + "=" + allowPageSwitch;

        Tools.logi(TAG, "getDocDpUrl" + ":" + dpUrls);
        return dpUrls;
    }


    /**
     * 文档列表(解析删除文档的应答)
     */
    public static void parseDeleteResult(String json) throws JSONException, ApiException {
        // Returns normally only when result is OK. The parsed object is discarded, so callers
        // learn the outcome solely from whether an exception is thrown.
        if(PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 168, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        String tag = "parseDelResult";
        validateJson(tag, json, true);
        parseResult(json);
    }

    /**
     * Behaves exactly like parseDeleteResult, down to the same log tag, so both errors and logs
     * read parseDelResult.
     */
    public static void parseRemoveResult(String json) throws JSONException, ApiException {
        if(PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 169, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        String tag = "parseDelResult";
        validateJson(tag, json, true);
        parseResult(json);
    }

    /** 已转换完成的文档列表 */
    private static ArrayList<DocInfo> doneDocs = new ArrayList<>();

    public static RoomDocs parseRoomDocs(String json) throws JSONException, ApiException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 170, new Class[]{String.class}, RoomDocs.class);
        if(proxyResult.isSupported){
            return (RoomDocs) proxyResult.result;
        }
        // Rejects an empty reply and logs the raw payload before any parsing.
        validateJson("parseRoomDocs", json, true);

        // Each call builds its own list, so a RoomDocs returned earlier keeps its contents even
        // when this parse fails.
        ArrayList<DocInfo> doneDocs = new ArrayList<DocInfo>();
        // A non-OK result throws here, before any document has been read.
        JSONObject jsonObject = parseResult(json);
        // "picDomain" is required; it becomes the image host and the prefix of every page URL
        // built by parseDoc.
        String domain = jsonObject.getString("picDomain");
        JSONArray docsJsonArray = jsonObject.getJSONArray("docs");
        // Entries go through parseDoc, which requires md5. Their order in the reply is kept in the
        // list.
        for (int i = 0; i < docsJsonArray.length(); i++) {
            JSONObject doc = docsJsonArray.getJSONObject(i);
            DocInfo docInfo = parseDoc(domain, doc);
            doneDocs.add(docInfo);
        }
        ArrayList<DocInfo> undoneDocs = new ArrayList<DocInfo>();
        // "undoneDocs" is required as well: a reply with docs but without this key still fails as
        // a whole.
        JSONArray undonejsonArray = jsonObject.getJSONArray("undoneDocs");
        for (int i = 0; i < undonejsonArray.length(); i++) {
            DocInfo docInfo = parseDoc(domain, undonejsonArray.getJSONObject(i));
            undoneDocs.add(docInfo);
        }

        RoomDocs roomDocsData = new RoomDocs();
        roomDocsData.setImgHost(domain);
        roomDocsData.setDoneDocs(doneDocs);
        roomDocsData.setUndoneDocs(undoneDocs);
        return roomDocsData;
    }

    /**
     * Reads only "docs" and parses each entry with parseDocWithStatus. No undone list is set on
     * the returned RoomDocs, and md5 is not read.
     */
    public static RoomDocs parseRoomDocsWithStatus(String json) throws JSONException, ApiException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 172, new Class[]{String.class}, RoomDocs.class);
        if(proxyResult.isSupported){
            return (RoomDocs) proxyResult.result;
        }
        // Uses the same tag as parseRoomDocs, so an empty-reply message does not show which parser
        // rejected it.
        validateJson("parseRoomDocs", json, true);

        JSONObject jsonObject = parseResult(json);
        // Here a new list is built only after parseResult succeeds. A FAIL or unknown result
        // leaves lists returned earlier untouched.
        ArrayList<DocInfo> doneDocs = new ArrayList<DocInfo>();
        String domain = jsonObject.getString("picDomain");
        JSONArray docsJsonArray = jsonObject.getJSONArray("docs");
        for (int i = 0; i < docsJsonArray.length(); i++) {
            JSONObject doc = docsJsonArray.getJSONObject(i);
            DocInfo docInfo = parseDocWithStatus(domain, doc);
            doneDocs.add(docInfo);
        }

        RoomDocs roomDocsData = new RoomDocs();
        roomDocsData.setImgHost(domain);
        roomDocsData.setDoneDocs(doneDocs);
        return roomDocsData;
    }

    /**
     * 文档列表(公共数据解析)
     *
     * @param domain 域名
     * @param json json数据
     * @return DocInfo
     * @throws JSONException json解析异常
     */
    private static DocInfo parseDocWithStatus(String domain, JSONObject json) throws JSONException {
        // Unlike parseDoc, this does not read md5 but does require an integer "status", which is
        // stored as the document status.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{domain, json}, null, changeQuickRedirect, true, 173, new Class[]{String.class, JSONObject.class}, DocInfo.class);
        if(proxyResult.isSupported){
            return (DocInfo) proxyResult.result;
        }
        String docId = json.getString("id");
        String docName = json.getString("name");
        int pageSize = json.getInt("pageSize");
        String roomId = json.getString("roomId");
        int useSDKI = json.getInt("useSDK");
        int docStatus = json.getInt("status");
        int docMode;
        try {
            docMode = json.getInt("mode");
        } catch (JSONException jsonException) {
            Log.i(TAG, "parseLogin: " + jsonException);
            docMode = 0;
        }
        // Any non-zero useSDK is true, as in parseDoc.
        boolean useSDK = useSDKI == 0 ? false : true;
        long size = json.getLong("size");
        String thumbnailUrl;
        ArrayList<String> allImgUrls = new ArrayList<String>();

        DocInfo docInfo = new DocInfo();
        docInfo.setDocId(docId);
        docInfo.setName(docName);
        docInfo.setPageTotalNum(pageSize);
        docInfo.setRoomId(roomId);
        docInfo.setUseSDK(useSDK);
        docInfo.setDocMode(docMode);
        docInfo.setSize(size);
        docInfo.setDocStatus(docStatus);
        // Thumbnail and page URLs follow the same domain/image/roomId/docId/index.jpg pattern as
        // parseDoc, so pageSize 0 again gives an empty page list.
        thumbnailUrl = domain + "/image/" + roomId + "/" + docId + "/" + 0 + ".jpg";
        docInfo.setThumbnailsUrl(thumbnailUrl);
        for (int i = 0; i < pageSize; i++) {
            allImgUrls.add(domain + "/image/" + roomId + "/" + docId + "/" + i + ".jpg");
        }
        docInfo.setAllImgUrls(allImgUrls);
        return docInfo;
    }


    /**
     * 文档列表(解析单个文档的应答)
     */
    public static DocInfo parseRoomDoc(String json) throws JSONException, ApiException {
        // Reads "result" itself instead of calling parseResult, because CONVERT must return null
        // here rather than throw. Callers have to handle a null DocInfo.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 174, new Class[]{String.class}, DocInfo.class);
        if(proxyResult.isSupported){
            return (DocInfo) proxyResult.result;
        }
        String tag = "parseRoomDoc";
        validateJson(tag, json, true);

        // A malformed but non-empty reply throws JSONException at this point.
        JSONObject jsonObject = new JSONObject(json);
        final String result = jsonObject.getString("result");

        switch (result) {
            case RESULT_OK: {
                // On OK, the single "doc" object is parsed with parseDoc, so md5 and the other
                // required keys must be present.
                String domain = jsonObject.getString("picDomain");
                JSONObject doc = jsonObject.getJSONObject("doc");
                return parseDoc(domain, doc);
            }
            case RESULT_CONVERT:
                return null;
            case RESULT_FAIL: {
                // The fallback order differs from parseResult: "data" is tried in place of
                // "string" before "reason" and the raw reply.
                String errorMsg = jsonObject.optString("errorMsg");
                if (TextUtils.isEmpty(errorMsg)) errorMsg = jsonObject.optString("data");
                if (TextUtils.isEmpty(errorMsg)) errorMsg = jsonObject.optString("reason");
                if (TextUtils.isEmpty(errorMsg)) errorMsg = json;
                throw new ApiException(errorMsg);
            }
            default:
                // Unlike parseResult, the raw reply is included in the message for unknown result
                // values.
                throw new ApiException("unkown error : " + json);
        }
    }

    /**
     * Uses the same base selection as the one-argument getDocDpUrl but returns only the base. No
     * mode, timestamp or other query parameters are added, and allowPageSwitch is not refreshed.
     * The local bases end in "?displayMode=" so the caller can append the mode.
     */
    public static String getDocDpUrlNoMode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 165, new Class[]{}, String.class);
        if(proxyResult.isSupported){
            return (String) proxyResult.result;
        }

        Tools.logi(TAG, "[getDocDpUrlNoMode]" + "  [documentDisplayMode=" + "]");
        String dpUrl = DocConstants.dpOnlineUrl;

        Context context = CCDocInteractSDK.getInstance().getContext();
        if (context != null) {
            if (DpConfig.getInstance().loadEnabled.get()) {
                //【本地动态】LoadCount==2时使用本地静态
                if (DpConfig.getInstance().loadCount != null && DpConfig.getInstance().loadCount.get() == 2) {
                    dpUrl = "file:///android_asset/class_dp/dp.html?displayMode=";
                } else {
                    //【本地动态】默认加载本地html
                    String localDpHtmlPath = context.getFilesDir().getAbsolutePath() +
                            File.separator + "class_dp" + File.separator + "dp/dp/dp.html";
                    if (FileUtils.pathExists(localDpHtmlPath)) {
                        dpUrl = "file://" + localDpHtmlPath + "?displayMode=";
                    } else {
                        dpUrl = "file:///android_asset/class_dp/dp.html?displayMode=";
                    }
                }
            } else {
                //【在线】URL为空使用默认在线URL
                if (!DpConfig.getInstance().loadEnabled.get() && !TextUtils.isEmpty(DpConfig.getInstance().onlineDpUrl)) {
                    dpUrl = DpConfig.getInstance().onlineDpUrl;
                } else {
                    dpUrl = DocConstants.dpOnlineUrl;
                }
            }
        }
        // With a null context, this returns DocConstants.dpOnlineUrl unchanged.
        return dpUrl;
    }
}
