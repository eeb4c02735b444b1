/*
 * Declares callbacks through which a board component hands a listener its document list, document
 * and page URLs, title, enabled and edit states, and chat show, hide, clear and refresh requests.
 */
package com.bokecc.room.drag.view.board;

import com.bokecc.room.drag.model.DocListBean;

public interface BoardEventListener {
    void setDocList(DocListBean D);

    void setDocument(String url, boolean animate);

    void hideChat();

    void showChat();

    void clearChat();

    void refreshChat();

    void setEnabledState(boolean enabledState);

    void setPageUrl(String url);

    void setTitle(String title);

    void setEditable(boolean editable);

}
