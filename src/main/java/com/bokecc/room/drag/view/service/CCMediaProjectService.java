/*
 * Runs as a started and bound service that, on a start command with EXTRA_FLAG 0, moves itself to
 * the foreground with a low-importance notification and, above API 28, turns the code and data
 * extras into a MediaProjection via MediaProjectionManager.getMediaProjection. The projection goes
 * to the callback registered through setProjectionCallback. So a client must first bind, call
 * LocalBinder.getService and register the callback before sending that start command. A start with
 * any nonzero flag drops foreground state. Every method guarded by PatchProxy returns the proxy's
 * result instead when it reports isSupported.
 */
package com.bokecc.room.drag.view.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.view.activity.SaasStudentRoomActivity;

public class CCMediaProjectService extends Service {


    public static final String EXTRA_FLAG = "flag";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_DATA = "data";
    /**
     * Gets the projection, or null when onStartCommand fails; while unset, a ready projection is
     * simply not delivered.
     */
    private MediaProjectionCallback projectionCallback;

    private void startForegroundNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        Intent intent = new Intent(this, SaasStudentRoomActivity.class);
        // Tapping the notification opens SaasStudentRoomActivity; request code and flags are both
        // 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, 0);
        builder.setContentIntent(pendingIntent)
                .setContentText("").setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "CCMediaProjectService_notification_id";
            builder.setChannelId(id);
        }
        // On API 26 and above the channel named by setChannelId is registered before
        // startForeground posts to it; registering the same id again on a later start does not add
        // a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel("CCMediaProjectService_notification_id",
                            "CCMediaProjectService", NotificationManager.IMPORTANCE_LOW));
        }

        Notification notification = builder.build();
        // Uses notification id 110; stopForeground(true) in onStartCommand removes this same
        // notification.
        startForeground(110,notification);
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        // Created once per service instance; after onUnbind sets it to null, nothing recreates it
        // until a new onCreate.
        binder = new LocalBinder();
    }

    public void setProjectionCallback(MediaProjectionCallback projectionCallback) {
        this.projectionCallback = projectionCallback;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 3370, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // START_STICKY is returned on the stop and error paths; the start path returns whatever
        // Service.onStartCommand gives.
        int result = START_STICKY;
        try {
            // A missing flag extra reads as 0, so a plain start intent takes the start path; a
            // null intent throws here and lands in the catch block.
            int flag = intent.getIntExtra(EXTRA_FLAG,0);
            if(flag == 0){
                startForegroundNotification();
                // A missing code reads as -1 and a missing data extra as null; both are passed on
                // as they are.
                int code = intent.getIntExtra(EXTRA_CODE, -1);
                Intent data = intent.getParcelableExtra(EXTRA_DATA);
                // At API 28 and below the service only goes foreground and the callback is never
                // called.
                if(Build.VERSION.SDK_INT > 28){
                    MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                    if (manager != null) {
                        MediaProjection projection = manager.getMediaProjection(code, data);
                        if (projection != null && projectionCallback != null) {
                            projectionCallback.onProjectionReady(projection);
                        }
                    }
                }

                return super.onStartCommand(intent, flags, startId);
            } else {
                // Any nonzero flag removes the notification and leaves the foreground, but the
                // service itself keeps running.
                stopForeground(true);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The callback hears null on any exception, including one thrown from the callback
            // call above.
            if (projectionCallback != null) {
                projectionCallback.onProjectionReady(null);
            }
            return result;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private LocalBinder binder;

    @Override
    public boolean onUnbind(Intent intent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 3368, new Class[]{Intent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Later onBind calls return null; returning the super value means onRebind is not
        // requested.
        binder = null;
        return super.onUnbind(intent);
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }
    public interface MediaProjectionCallback {
        void onProjectionReady(MediaProjection mediaProjection);
    }


    /**
     * Returned from onBind so a client in the same process can cast the IBinder and reach this
     * instance through getService.
     */
    public class LocalBinder extends Binder {
        public ChangeQuickRedirect changeQuickRedirect;

        public CCMediaProjectService getService(){
            return CCMediaProjectService.this;
        }
    }
}
