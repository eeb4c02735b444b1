/*
 * Works out the document area size used by the room layout. A lazily created singleton keeps an
 * optional override from setDocAreaSize, and getDocAreaSize prefers that override over the docArea
 * value in CCAtlasClient's interact bean. The chosen level, 0 to 3, is then turned into a weight
 * through RoomConstants.WEIGHTS.
 */
package com.bokecc.room.drag.manager;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.common.config.RoomConstants;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;

/**
 * 文档区域尺寸管理：外部设置优先，否则使用后台设置
 */
public class DocAreaSizeManager {

    private final String TAG = "DocAreaSizeManager";

    /**
     * The holder class is initialised on the first getInstance call, so the single instance is
     * created lazily and the JVM's class initialisation makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final DocAreaSizeManager instance = new DocAreaSizeManager();
    }

    private DocAreaSizeManager() {
    }

    public static DocAreaSizeManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Zero means "no override", so the backend value is used; an override can only force levels 1
     * to 3.
     */
    private int docAreaSize = 0;

    public void setDocAreaSize(int docAreaSize) {
        Tools.log(TAG, "外部设置的文档尺寸：" + docAreaSize);
        // Values outside 0 to 3 are stored as 0, so setDocAreaSize(5) clears the override instead
        // of failing.
        this.docAreaSize = (docAreaSize >= 0 && docAreaSize <= 3) ? docAreaSize : 0;
    }

    public float getDocAreaSize() {
        int areaSize = 0;
        if (this.docAreaSize != 0) {
            areaSize = this.docAreaSize;
            Tools.log(TAG, "使用外部设置的文档尺寸：" + areaSize);
        } else {
            CCInteractBean interactBean = CCAtlasClient.getInstance().getInteractBean();
            if (interactBean != null) {
                areaSize = interactBean.getDocArea();
                Tools.log(TAG, "使用后台设置的文档尺寸：" + areaSize);
            }
        }
        // The backend value is clamped the same way, which keeps the array index in range: a
        // docArea of 7 becomes 0 and returns WEIGHTS[0].
        areaSize = (areaSize >= 0 && areaSize <= 3) ? areaSize : 0;
        return RoomConstants.WEIGHTS[areaSize];
    }
}
