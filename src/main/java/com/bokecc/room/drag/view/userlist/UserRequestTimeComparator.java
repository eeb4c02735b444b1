package com.bokecc.room.drag.view.userlist;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCUser;

import java.util.Comparator;

/**
 * describe : 对举手学生按时间从小到大排序
 */

public class UserRequestTimeComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Positive when p1 asked later. Fractions are dropped before subtracting: "1500.7" and
     * "1200.2" give 1500 - 1200 = 300. A user whose time is null or not numeric sorts after one
     * with a numeric time; two such users compare equal.
     */
    public int compareByRequestTime(CCUser p1, CCUser p2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{p1, p2}, this, changeQuickRedirect, false, 3373, new Class[]{CCUser.class, CCUser.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            return (int) ((long) Double.parseDouble(p1.getRequestTime()) - (long) Double.parseDouble(p2.getRequestTime()));
        } catch (Exception e) {
            return isValidTime(p1) ? -1 : (isValidTime(p2) ? 1 : 0);
        }
    }

    private static boolean isValidTime(CCUser user) {
        try {
            Double.parseDouble(user.getRequestTime());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        CCUser p1 = (CCUser) o1;
        CCUser p2 = (CCUser) o2;
        return compareByRequestTime(p1, p2);
    }
}
