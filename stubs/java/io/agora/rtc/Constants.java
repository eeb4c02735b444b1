// Plain stand-in for the Agora RTC SDK 3.x (its engine is native code that can't load here): no media flows.
package io.agora.rtc;

/**
 * Stand-in for the Agora RTC SDK 3.x (its engine is native code that cannot load here): the
 * constants the project's code passes to the engine.
 */
public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int VIDEO_MIRROR_MODE_ENABLED = 1;
    public static final int VIDEO_MIRROR_MODE_DISABLED = 2;

    public enum AudioProfile {
        DEFAULT(0), MUSIC_HIGH_QUALITY(4);

        private final int value;

        AudioProfile(int value) {
            this.value = value;
        }

        public static int getValue(AudioProfile profile) {
            return profile.value;
        }
    }

    public enum AudioScenario {
        DEFAULT(0), CHATROOM_ENTERTAINMENT(1), GAME_STREAMING(3);

        private final int value;

        AudioScenario(int value) {
            this.value = value;
        }

        public static int getValue(AudioScenario scenario) {
            return scenario.value;
        }
    }
}
