// Plain stand-in for the other classroom's SDK (not available): the room's whiteboard. With no room
// cloud there is no board page and no shared document.
package com.classroomsdk.manage;

import com.classroomsdk.bean.ShareDoc;

import java.util.ArrayList;
import java.util.List;

public class WhiteBoardConfig {
    private static final WhiteBoardConfig instance = new WhiteBoardConfig();
    private final List<ShareDoc> docList = new ArrayList<>();
    private WhiteBoardFragment wbFragment;
    private boolean paintFaceShareFullScreen;

    public static WhiteBoardConfig getsInstance() {
        return instance;
    }

    public List<ShareDoc> getDocList() {
        return docList;
    }

    /** The board page, or null while no board is shown. */
    public WhiteBoardFragment getWbFragment() {
        return wbFragment;
    }

    public void setPaintFaceShareFullScreen(boolean fullScreen) {
        this.paintFaceShareFullScreen = fullScreen;
    }

    /** The board page: whether the user may draw on it. */
    public static class WhiteBoardFragment {
        private boolean enableTouch;

        public void setEnableTouch(boolean enableTouch) {
            this.enableTouch = enableTouch;
        }
    }
}
