/*
 * Saves recorded moves as UTF-8 text to the shared move file, one move per line in the form the
 * reader parses. write opens the file, replacing any earlier contents, and writes each move
 * through writeMove.
 */
package com.quadalix.bubbleunblock.game.rec;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.List;

public class RecMovesWriter {
    private static final String TAG = "BubbleUnblock";
    
    private Writer writer;
    
    public RecMovesWriter(OutputStream outputStream) {
        try {
            writer = new OutputStreamWriter(outputStream,"UTF-8");
        }
        catch (UnsupportedEncodingException ex) {
        }
    }
    
    /**
     * Example: a move from (1,2) to (3,4) becomes "1 2 3 4 " followed by a newline. Flushing after
     * every move pushes the text through the encoder to the stream before the file is closed.
     */
    public void writeMove(RecMove recMove) throws IOException {
        StringBuilder s = new StringBuilder();
        s.
        append(Integer.toString(recMove.getSrcX())).
        append(RecMoveIO.SEPARATOR).
        append(Integer.toString(recMove.getSrcY())).
        append(RecMoveIO.SEPARATOR).
        append(Integer.toString(recMove.getDstX())).
        append(RecMoveIO.SEPARATOR).
        append(Integer.toString(recMove.getDstY())).
        append(RecMoveIO.SEPARATOR).
        append("\n");
        
        writer.write(s.toString());
        writer.flush();
    }
    
    /**
     * Errors are logged and not thrown, so a caller gets no signal that the save failed.
     */
    public static void write(List<RecMove> recMoves) {
        File file = RecMoveIO.getFile();
        
        Log.d(TAG,"Writing recorded moves to file " + file.getAbsolutePath());
        try {
            OutputStream file_os = new FileOutputStream(file);
            
            RecMovesWriter recMovesWriter = new RecMovesWriter(file_os);
            for (RecMove recMove : recMoves) {
                recMovesWriter.writeMove(recMove);
            }
            file_os.close();
        }
        catch (IOException ex) {
            Log.d(TAG,"Error writing moves",ex);
        }
    }
}
