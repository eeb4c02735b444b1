/*
 * Sorts VideoStreamView objects so that views with role 0 come first, then orders views within
 * each group by join time, earliest first. Join times use the pattern "yyyy-MM-dd HH.mm.ss", and a
 * time that fails to parse makes the pair compare as equal. Non-zero roles are not ordered among
 * themselves by role value.
 */
package com.bokecc.room.drag.common.utils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.model.VideoStreamView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class VideoStreamRoleComparator implements Comparator<VideoStreamView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int compareByRoleAndJoinTime(VideoStreamView v1, VideoStreamView v2) {
        // PatchProxy START
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v1, v2}, this, changeQuickRedirect, false, 186, new Class[]{VideoStreamView.class, VideoStreamView.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // PatchProxy END
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
        try {
            // Role decides the order only when exactly one view has role 0. Two role-0 views, or
            // two views with non-zero roles, fall through to the join-time comparison.
            if (v1.getRole() == 0 && v2.getRole() != 0) {
                return -1;
            } else if (v2.getRole() == 0 && v1.getRole() != 0) {
                return 1;
            }
            Date v1JoinTime = format.parse(v1.getJoinTime());
            Date v2JoinTime = format.parse(v2.getJoinTime());
            // Only the sign is returned, which keeps long differences from overflowing int.
            long diff = v1JoinTime.getTime() - v2JoinTime.getTime();
            if (diff < 0) {
                return -1;
            } else if (diff > 0) {
                return 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int compare(VideoStreamView v1, VideoStreamView v2) {
        return compareByRoleAndJoinTime(v1, v2);
    }
}
