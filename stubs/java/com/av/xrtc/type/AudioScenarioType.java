// Plain stand-in for the web classroom's RTC engine (not available): the audio profile.
package com.av.xrtc.type;

public enum AudioScenarioType {
    AUDIO_SCENARIO_DEFAULT, AUDIO_SCENARIO_CHATROOM, AUDIO_SCENARIO_MUSIC
}
