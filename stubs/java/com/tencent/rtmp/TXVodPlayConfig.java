package com.tencent.rtmp;

/** Stand-in for the LiteAV VOD player's settings; the stand-in player caches nothing, so both are ignored. */
public class TXVodPlayConfig {

    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }
}
