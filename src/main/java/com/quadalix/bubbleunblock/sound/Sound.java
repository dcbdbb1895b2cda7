package com.quadalix.bubbleunblock.sound;

/**
 * A loaded sound. time counts down the remaining play length, and a sound with time above zero
 * counts as playing. streamId stays NO_STREAM_ID unless a stream is known.
 */
public class Sound {
    static final int NO_STREAM_ID = -1;
    
    private int id;
    private long length;
    private long time;
    /**
     * Starts with no stream until the first play.
     */
    private int streamId = NO_STREAM_ID;
    
    Sound(int id,long length) {
        this.id = id;
        this.length = length;
    }
    
    int getId() {
        return id;
    }
    
    long getLength() {
        return length;
    }
    
    long getTime() {
        return time;
    }
    
    void setTime(long time) {
        this.time = time;
    }
    
    void setStreamId(int streamId) {
        this.streamId = streamId;
    }
    
    int getStreamId() {
        return streamId;
    }
}
