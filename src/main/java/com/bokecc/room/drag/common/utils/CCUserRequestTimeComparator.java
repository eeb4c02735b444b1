/*
 * Orders CCUser objects by their request time, read as a decimal number, in ascending order; users
 * whose time cannot be parsed sort after those whose time can.
 */
package com.bokecc.room.drag.common.utils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCUser;

import java.util.Comparator;

public class CCUserRequestTimeComparator implements Comparator<CCUser> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public int compareRequestTime(CCUser u1, CCUser u2) {
    // PatchProxy START
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{u1, u2}, this, changeQuickRedirect, false, 187, new Class[]{CCUser.class, CCUser.class}, int.class);
    if (proxyResult.isSupported) {
      return (int) proxyResult.result;
    }
    // PatchProxy END
    try {
      // Each time is parsed, truncated to whole units and subtracted. For example, "1500.9"
      // against "1200" gives 300, so u1 sorts later.
      return (int) ((long) Double.parseDouble(u1.getRequestTime()) - (long) Double.parseDouble(u2.getRequestTime()));
    } catch (Exception e) {
      // Reached when either time fails to parse, including a null time. A valid u1 means u2
      // failed, so u1 goes first; otherwise u2 goes first if it is valid, and two invalid times
      // compare as equal.
      return isValidTime(u1) ? -1 : (isValidTime(u2) ? 1 : 0);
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
  public int compare(CCUser u1, CCUser u2) {
    return compareRequestTime(u1, u2);
  }
}
