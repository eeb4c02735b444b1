/*
 * Gathers per-interval audio and video statistics into string-keyed maps, one for the local user
 * and one per remote uid. A singleton created by getInstance() holds both maps, and the static
 * merge methods read and write that instance directly, so getInstance() must run before either
 * merge. Each merge folds in one report, adds to running byte totals, and hands back the map only
 * once both an audio and a video report have arrived since the last hand-back, otherwise null.
 * initLocalStats() seeds the local counters that mergeLocalStats() adds to, and
 * createDefaultStats() seeds them for a newly seen remote uid.
 */
package report;

import com.av.xrtc.params.LocalAudioStats;
import com.av.xrtc.params.LocalVideoStats;
import com.av.xrtc.params.RemoteAudioStats;
import com.av.xrtc.params.RemoteVideoStats;

import java.util.HashMap;

public class StatsCache {
    /**
     * volatile lets the double-checked read in getInstance() see a fully constructed object
     * written by another thread.
     */
    private static volatile StatsCache instance = null;
    /**
     * Maps each remote uid, as a decimal string, to that uid's map from createDefaultStats().
     */
    public HashMap<String, Object> remoteStats = new HashMap<>();
    /**
     * Replaced wholesale by resetLocalStats(), so a reference taken earlier keeps pointing at the
     * old map.
     */
    public HashMap<String, Object> localStats = new HashMap<>();
    private boolean audioSentFlag = false; // 自己音频流统计
    private boolean videoSentFlag = false; // 自己视频流统计
    private boolean channelFlag = false;

    private StatsCache() {
    }

    /**
     * 双重检锁单例
     */

    public static StatsCache getInstance() {

        // The unlocked check skips the lock once the instance exists; the second check inside
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (StatsCache.class) {
                if (instance == null) {
                    instance = new StatsCache();
                }
            }
        }
        return instance;
    }

    /**
     * 创建默认远程流属性
     */
    public static HashMap<String, Object> createDefaultStats(int remoteUid) {
        // Each call builds a new map with every counter at Integer 0 and both flags false;
        // mergeRemoteStats() reads the byte totals as Number and unboxes isAudio and isVideo, so
        // these keys must stay present.
        HashMap<String, Object> stateMap = new HashMap<String, Object>();

        stateMap.put("uid", remoteUid);
        stateMap.put("isAudio", false);
        stateMap.put("isVideo", false);
        stateMap.put("isChannel", false);
        stateMap.put("accessDelay", 0);
        stateMap.put("endToEndDelay", 0);
        stateMap.put("videoReceiveDelay", 0);
        stateMap.put("audioReceiveDelay", 0);
        stateMap.put("audioReceiveBytes", 0);
        stateMap.put("audioReceivePackets", 0);
        stateMap.put("audioReceivePacketsLost", 0);
        stateMap.put("videoReceiveBytes", 0);
        stateMap.put("videoReceivePacketsLost", 0);
        stateMap.put("videoReceivePackets", 0);
        stateMap.put("videoReceiveFrameRate", 0);
        stateMap.put("videoReceiveDecodeFrameRate", 0);
        stateMap.put("videoReceiveResolutionWidth", 0);
        stateMap.put("videoReceiveResolutionHeight", 0);
        stateMap.put("audioReceiveBytesNow", 0);
        stateMap.put("videoReceiveBytesNow", 0);
        stateMap.put("audioReceivePacketsLostNow", 0);
        stateMap.put("videoReceivePacketsLostNow", 0);
        stateMap.put("audioLevel", 0);
        return stateMap;

    }


    /**
     * 合并本地流属性
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> mergeLocalStats(int localUid, Object obj, String freq) {
        // Reads the static instance, so it throws NullPointerException if getInstance() has never
        // run; the uid is overwritten on every call.
        instance.localStats.put("uid", localUid);
        if (freq != null && freq.equals("audioStats")) { // 音频统计
            LocalAudioStats stats = (LocalAudioStats) obj;
            instance.audioSentFlag = true;
            instance.localStats.put("audiosentSampleRate", stats.getSentSampleRate());
            // Bitrate times 2, divided by 8, times 1024: a report of 64 gives 64*2=128, 128/8=16,
            // 16*1024=16384.
            instance.localStats.put("audioSendBytesNow", stats.getSentBitrate() * 2 / 8 * 1024);

            // The total is read as a Number because it starts as Integer 0 from initLocalStats()
            // and holds a different boxed type after the first add; if initLocalStats() has not
            // run since the map was created or reset, get() returns null and this line throws.
            instance.localStats.put("audioSendBytes",
                    ((Number) instance.localStats.get("audioSendBytes")).longValue() +
                            stats.getSentBitrate() * 2 / 8 * 1024);


        } else if (freq != null && freq.equals("videoStats")) { // 视频统计
            LocalVideoStats stats = (LocalVideoStats) obj;
            instance.videoSentFlag = true;
            instance.localStats.put("videoSendResolutionWidth", stats.getEncodedFrameWidth());
            instance.localStats.put("videoSendResolutionHeight", stats.getEncodedFrameHeight());
            instance.localStats.put("videoSendFrameRate", stats.getSentFrameRate());
            instance.localStats.put("videoSendBytesNow", stats.getSentBitrate() * 2 / 8 * 1024); // 单位 kbit -> byte
            instance.localStats.put("videoSendBytes",
                    ((Number) instance.localStats.get("videoSendBytes")).longValue() + stats.getSentBitrate() * 2 / 8 * 1024); // 单位 kbit -> byte

        } else if (freq != null && freq.equals("channelStats")) {

        }

        if (instance.audioSentFlag && instance.videoSentFlag) { // 等待音频视频都统计完成

            // Clearing both flags starts a new round, so a second audio report on its own returns
            // null again; the map returned is the live localStats, not a copy.
            instance.audioSentFlag = false;
            instance.videoSentFlag = false;
            instance.channelFlag = false;

            return instance.localStats;
        } else {
            return null;
        }
    }

    /**
     * 合并远程流属性
     */

    @SuppressWarnings("all")
    public static HashMap<String, Object> mergeRemoteStats(Object obj, String freq) {
        // Stays 0 when freq is null or unrecognised, so the lookup below then reads the entry
        // stored under "0".
        int remoteUid = 0;
        if (freq != null && freq.equals("audioStats")) { // 音频统计
            RemoteAudioStats stats = (RemoteAudioStats) obj;
            // A first report for a uid starts from a fresh default map.
            HashMap<String, Object> stateMap = (HashMap<String, Object>) instance.remoteStats.get(String.valueOf(stats.getUid()));
            if (stateMap == null) {
                stateMap = createDefaultStats(stats.getUid());
            }
            remoteUid = stats.getUid();
            stateMap.put("isAudio", true);
            stateMap.put("endToEndDelay", stats.getNetworkTransportDelay());
            stateMap.put("audioTotalActiveTime", stats.getTotalActiveTime());
            stateMap.put("audioReceivePacketsLost", stats.getAudioLossRate());
            stateMap.put("audioReceivePacketsLostNow", stats.getAudioLossRate());
            stateMap.put("audioReceiveBytesNow", stats.getReceivedBitrate() * 2 / 8 * 1024); // kbit -> byte
            stateMap.put("audioReceiveDelay", stats.getNetworkTransportDelay());
            // Adds this interval's bytes to the uid's running total, read as a Number for the same
            // reason as in mergeLocalStats().
            stateMap.put("audioReceiveBytes", ((Number) stateMap.get("audioReceiveBytes")).longValue()
                    + (stats.getReceivedBitrate() * 2 / 8 * 1024)); // kbit -> byte
            // Storing back is what makes a newly created default map part of remoteStats.
            instance.remoteStats.put(String.valueOf(stats.getUid()), stateMap);
        } else if (freq != null && freq.equals("videoStats")) { // 视频统计
            RemoteVideoStats stats = (RemoteVideoStats) obj;
            HashMap<String, Object> stateMap = (HashMap<String, Object>) instance.remoteStats.get(String.valueOf(stats.getUid()));
            if (stateMap == null) {
                stateMap = createDefaultStats(stats.getUid());
            }
            remoteUid = stats.getUid();
            stateMap.put("isVideo", true);
            stateMap.put("videoReceiveResolutionWidth", stats.getWidth());
            stateMap.put("videoReceiveResolutionHeight", stats.getHeight());
            stateMap.put("videoReceiveDecodeFrameRate", stats.getDecoderOutputFrameRate());
            stateMap.put("videoReceiveFrameRate", stats.getDecoderOutputFrameRate());
            stateMap.put("videoReceivePacketsLost", stats.getPacketLossRate());
            stateMap.put("videoReceivePacketsLostNow", stats.getPacketLossRate());
            stateMap.put("videoTotalActiveTime", stats.getTotalActiveTime());
            stateMap.put("videoReceiveBytesNow", stats.getReceivedBitrate() * 2 / 8 * 1024); // kbit -> byte
            stateMap.put("videoReceiveBytes", ((Number) stateMap.get("videoReceiveBytes")).longValue()
                    + (stats.getReceivedBitrate() * 2 / 8 * 1024)); // kbit -> byte
            instance.remoteStats.put(String.valueOf(stats.getUid()), stateMap);
        }

        // Re-reads the entry for the uid just updated; it can be null only when neither branch
        // ran.
        HashMap<String, Object> stateMap = (HashMap<String, Object>) instance.remoteStats.get(String.valueOf(remoteUid));

        // For example, an audio report for uid 7 returns null, then a video report for uid 7
        // returns that map with both flags reset to false.
        if (stateMap != null && (boolean) stateMap.get("isAudio") && (boolean) stateMap.get("isVideo")) {

            stateMap.put("isAudio", false);
            stateMap.put("isVideo", false);

            instance.remoteStats.put(String.valueOf(remoteUid), stateMap);

            return stateMap;
        } else {
            return null;
        }
    }



    /**
     * Replaces rather than clears the map, so every key including the byte totals vanishes;
     * initLocalStats() must run again before the next mergeLocalStats().
     */
    public void resetLocalStats() {
        instance.localStats = new HashMap<>();
    }

    /**
     * 初始化本地流属性
     */
    public void initLocalStats() {
        // Overwrites only these keys, so calling it again zeroes the byte totals while keys such
        // as audiosentSampleRate keep their last values.
        this.localStats.put("uid", 0);
        this.localStats.put("accessDelay", 0);
        this.localStats.put("audioSendBytes", 0);
        this.localStats.put("audioSendPackets", 0);
        this.localStats.put("audioSendPacketsLost", 0);
        this.localStats.put("videoSendBytes", 0);
        this.localStats.put("videoSendPackets", 0);
        this.localStats.put("videoSendPacketsLost", 0);
        this.localStats.put("videoSendFrameRate", 0);
        this.localStats.put("videoSendResolutionWidth", 0);
        this.localStats.put("videoSendResolutionHeight", 0);
        this.localStats.put("audioSendBytesNow", 0);
        this.localStats.put("videoSendBytesNow", 0);
    }

    /**
     * Clears in place, unlike resetLocalStats(), so anyone holding remoteStats sees the now-empty
     * map.
     */
    public void clearRemoteStats() {
        instance.remoteStats.clear();
    }
}
