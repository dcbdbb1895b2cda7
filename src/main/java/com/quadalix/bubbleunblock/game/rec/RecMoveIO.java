/*
 * Shared by the reader and writer: the separator between a move's numbers and the one move file,
 * rec_moves under a bubbleunblock folder on external storage.
 */
package com.quadalix.bubbleunblock.game.rec;

import android.os.Environment;

import java.io.File;

class RecMoveIO {
    static final char SEPARATOR = ' ';
    
    static File getFile() {
        String storagePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        return new File(storagePath + File.separator + "bubbleunblock" +
                        File.separator + "rec_moves");
    }
}
