/*
 * Loads one page of the document library with a GET sent from the constructor and turns the reply
 * into a CommonListJson of DocLibDocBean plus paging data. A reply carrying "docs" is read field
 * by field through parseDocBean, and only entries with status 1 are kept. A reply carrying
 * "videos" is mapped by Gson using the caller's Type. The page count is derived from the total at
 * 50 items per page. A reply with neither key yields null.
 */
package com.bokecc.room.drag.common.network;

import android.app.Activity;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.model.CommonListJson;
import com.bokecc.room.drag.model.DocLibDocBean;
import com.bokecc.sskt.base.common.network.CCBaseRequest;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocLibListRequest extends CCBaseRequest implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only in the videos branch, where it tells Gson which list type to build.
     */
    private Type responseType;
    /**
     * Starts as the page passed in. Only the docs branch overwrites it with the reply's "current"
     * value, so a videos reply reports the page the caller asked for.
     */
    private int current;

    public DocLibListRequest(Activity mContext, int current, String url, HashMap<String, Object> params, Type type, CCRequestCallback<CommonListJson> callback) {
        super(mContext, callback);
        this.responseType = type;
        // Both fields are assigned before onGet, so they are set whenever the reply is parsed.
        this.current = current;
        onGet(url, params, this);
    }

    /**
     * Static, so PatchProxy gets null as the target and true as the static flag. A field is copied
     * only when its key holds a non-null value (isNull is true for both an absent key and JSON
     * null), so unset numbers keep the bean's defaults. getInt throws JSONException for a value it
     * cannot convert; onParserBody catches that for each entry and drops only that entry.
     */
    public static DocLibDocBean parseDocBean(JSONObject bookjson, String picDomain) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bookjson, picDomain}, null, changeQuickRedirect, true, 81, new Class[]{JSONObject.class, String.class}, DocLibDocBean.class);
        if (result.isSupported) {
            return (DocLibDocBean) result.result;
        }
        DocLibDocBean docLibDocBean = null;
        docLibDocBean = new DocLibDocBean();
        if (!bookjson.isNull("useSDK")) {
            docLibDocBean.setUseSDK(bookjson.getInt("useSDK"));
        }
        if (!bookjson.isNull("pageSize")) {
            docLibDocBean.setPageSize(bookjson.getInt("pageSize"));
        }
        if (!bookjson.isNull("status")) {
            docLibDocBean.setStatus(bookjson.getInt("status"));
        }
        if (!bookjson.isNull("size")) {
            docLibDocBean.setSize(bookjson.getInt("size"));
        }
        if (!bookjson.isNull("mode")) {
            docLibDocBean.setMode(bookjson.getInt("mode"));
        }
        if (!bookjson.isNull("retainMedia")) {
            docLibDocBean.setRetainMedia(bookjson.getInt("retainMedia"));
        }
        if (!bookjson.isNull("roomId")) {
            docLibDocBean.setRoomId(bookjson.getString("roomId"));
        }
        if (!bookjson.isNull("create_time")) {
            docLibDocBean.setCreate_time(bookjson.getString("create_time"));
        }
        if (!bookjson.isNull("id")) {
            docLibDocBean.setId(bookjson.getString("id"));
        }
        if (!bookjson.isNull("name")) {
            docLibDocBean.setName(bookjson.getString("name"));
        }
        // picDomain comes from the top level of the reply and is set on every bean, even when it
        // is empty.
        docLibDocBean.setPicDomain(picDomain);
        if (!bookjson.isNull("docFileType")) {
            // docFileType and docUrl use the opt readers, so a value of the wrong type becomes 0
            // or its text instead of throwing.
            docLibDocBean.setDocType(bookjson.optInt("docFileType"));
        }
        if (!bookjson.isNull("docUrl")) {
            docLibDocBean.setDocUrl(bookjson.optString("docUrl"));
        }
        return docLibDocBean;
    }

    @Override
    public Object onParserBody(JSONObject body) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 78, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // -1 remains when neither known list is present.
            int total = -1;
            CommonListJson<DocLibDocBean> listJson = new CommonListJson<>();
            ArrayList<DocLibDocBean> docs = new ArrayList<>();
            JSONArray list = null;
            if (body.has("docs")) {
                // 文档类型
                list = body.optJSONArray("docs");
                String picDomain = body.optString("picDomain");
                // optInt gives 0 when "current" is missing.
                current = body.optInt("current");
                total = body.optInt("total");
                for (int i = 0; i < list.length(); i++) {
                    try {
                        JSONObject jsonobject = list.getJSONObject(i);
                        DocLibDocBean docBean = parseDocBean(jsonobject, picDomain);
                        // 只保留状态为1的文档
                        if (docBean.getStatus() == 1) {
                            // The filter runs after total is read, so a page can hold fewer beans
                            // than the server counted while the page count still follows total.
                            docs.add(docBean);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            } else if (body.has("videos")) {
                // 视频类型
                list = body.optJSONObject("videos").optJSONArray("video");
                total = body.optJSONObject("videos").optInt("total");
                Gson gson = new Gson();
                // The assignment is unchecked: responseType alone decides the list and element
                // classes Gson builds. Later code reads the result as an ArrayList of
                // DocLibDocBean.
                docs = gson.fromJson(list.toString(), this.responseType);
            }
            // Ceiling division by 50. A total of 120 gives 120 % 50 = 20 > 0, so 2 + 1 = 3 pages;
            // 100 gives exactly 2. The default -1 gives 0, because in Java -1 % 50 is -1 and -1 /
            // 50 is 0.
            int pages = total % 50 > 0 ? total / 50 + 1 : total / 50;
            // Checked only after pages is computed; a reply with neither docs nor videos returns
            // null rather than an empty list.
            if (list == null) {
                return null;
            }
            listJson.setPages(pages);
            listJson.setCurrent(current);
            listJson.setDocs(docs);
            return listJson;
        }
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 79, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(o);
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 80, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }

    @Override
    public void onRequestCancel() {

    }
}
