/*
 * Callbacks reporting drawing size, a load error, scroll permission, history and background JSON,
 * page-change completion and visibility.
 */
package com.bokecc.ccdocview.listener;

import org.json.JSONObject;

/**
 * 文档视图的回调。
 */
public interface DocWebViewListener {

    void changeSize(int drawWidth, int drawHeight);

    void loadDataError();

    void setCanScroll(boolean canScroll);

    void setDocHistory(JSONObject docData);

    void setPPTBackground(JSONObject value, boolean pptBackground);

    void setPageChangeComplete(boolean pageChangeComplete);

    void setVisibility(int visibility);
}
