package com.tencent.liteav.demo.superplayer;

/** Stand-in for the SuperPlayer demo's global player settings (a singleton of plain fields). */
public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public int maxCacheItem = 5;
    /** 1: fit the video inside the view. */
    public int renderMode = 1;
    public boolean enableHWAcceleration = true;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }
}
