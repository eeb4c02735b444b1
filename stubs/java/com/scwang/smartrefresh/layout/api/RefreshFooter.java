// Small replacement for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh): a load-more footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** @return whether this footer shows the no-more-data state */
    boolean setNoMoreData(boolean noMoreData);
}
