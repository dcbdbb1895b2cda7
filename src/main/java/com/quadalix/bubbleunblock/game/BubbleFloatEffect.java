/*
 * Animates a damped wobble of bubble sizes through the BoardBubble size factors. Each bubble gets
 * one entry, which starts idle; start rewinds an entry to time 0 and runs it, and update advances
 * all entries by the elapsed milliseconds. A finished entry either loops or stops with factors
 * back at 1. start, stop and update synchronise on this object.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.ui.Component;

public class BubbleFloatEffect extends Component {
    /**
     * Length of one wobble in milliseconds.
     */
    private static final long PERIOD = 1000;
    /**
     * Peak relative change in width or height, here 10 percent.
     */
    private static final float SIZE = 0.1f;

    private class Entry {
        private BoardBubble boardBubble;
        private boolean running;
        private boolean loop;
        /**
         * Starting at PERIOD marks the entry as already finished.
         */
        private long time = PERIOD;
        
        private Entry(BoardBubble boardBubble) {
            this.boardBubble = boardBubble;
        }
    }
    
    private Entry[] entries;
    
    BubbleFloatEffect(BoardBubble[] boardBubbles) {
        createEntries(boardBubbles);
    }
    
    private void createEntries(BoardBubble[] boardBubbles) {
        entries = new Entry[boardBubbles.length];
        for (int i = 0;i < entries.length;++i) {
            entries[i] = new Entry(boardBubbles[i]);
        }
    }
    
    private void update(long millis,Entry entry) {
        if (!entry.running) {
            return;
        }
        
        entry.time += millis;
        float t = (float)entry.time / PERIOD;
        // At exactly t = 1 the formula below already yields factors of 1, because sin(2π) and 1 -
        // t are both 0 there.
        if (t > 1) {
            if (!entry.loop) {
                entry.boardBubble.setRectSizeFactor(1,1);
                entry.running = false;                
            }
            else {
                // Looping subtracts one period and keeps the overshoot; the factors are left
                // unchanged until the next update.
                entry.time -= PERIOD;
            }
            
            return;
        }
        
        // damped wobble of the bubble size over one period
        float f = (float)Math.PI * t * 2;
        // Example: t = 0.25 gives f = π/2, so width is scaled by 1 + 0.1 * 0.75 = 1.075 and height
        // by 1.
        entry.boardBubble.setRectSizeFactor(
            1f + (float)Math.sin(f) * SIZE * (1 - t),
            1f + (float)Math.cos(f) * SIZE * (1 - t)
        );
    }
    
    private Entry findEntry(BoardBubble boardBubble) {
        for (Entry entry:entries) {
            if (entry.boardBubble == boardBubble) {
                return entry;
            }
        }
        
        return null;
    }

    synchronized void start(BoardBubble boardBubble,boolean loop) {        
        // Entries are matched by identity; an unknown bubble is ignored.
        Entry entry = findEntry(boardBubble);
        if (entry == null) {
            return;
        }
        
        entry.time = 0;
        entry.running = true;
        entry.loop = loop;
    }

    void start(BoardBubble bubble) {
        start(bubble,false);
    }
    
    synchronized void stop(BoardBubble boardBubble) {
        Entry entry = findEntry(boardBubble);
        if (entry == null) {
            return;
        }
        
        // Only clears loop, so a running wobble finishes its current period before it stops.
        entry.loop = false;
    }
    
    @Override
    public synchronized void update(long millis) {
        for (Entry entry:entries) {
            update(millis,entry);
        }
    }
}
