/*
 * Loads recorded moves from a UTF-8 text stream, one move per line as four integers separated by
 * spaces. read parses every line until the end of the stream, and readMoves wraps it for the
 * shared move file, logging and returning null when the file can't be opened or any line is
 * malformed.
 */
package com.quadalix.bubbleunblock.game.rec;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class RecMovesReader {
    private static final String TAG = "BubbleUnblock";
    
    private BufferedReader reader;
    
    public RecMovesReader(InputStream inputStream) {
        // create reader
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
        }
        catch (UnsupportedEncodingException ex) {
        }
    }
    
    /**
     * A line must split into exactly four integers, or this raises IOException, which aborts the
     * whole read. The writer's trailing separator does no harm: "1 2 3 4 " splits into four
     * elements because split drops trailing empty strings.
     */
    private RecMove parse(String recMoveLine) throws IOException {
        String elements[] = recMoveLine.split(" ");
        if (elements.length != 4) {
            throw new IOException();
        }
        
        try {
            int srcX = Integer.parseInt(elements[0]);
            int srcY = Integer.parseInt(elements[1]);
            int dstX = Integer.parseInt(elements[2]);
            int dstY = Integer.parseInt(elements[3]);
            
            return new RecMove(srcX,srcY,dstX,dstY);
        }
        catch (NumberFormatException ex) {
            throw new IOException();
        }        
    }
    
    public List<RecMove> read() throws IOException {
        List<RecMove> recMoves = new ArrayList<RecMove>();

        while(true) {
            String nextLine = reader.readLine();
            if (nextLine == null) {
                break;
            }
            recMoves.add(parse(nextLine));
        }
        
        return recMoves;
    }
    
    /**
     * Returns null, not an empty list, on any IOException; the stream is closed whether reading
     * succeeds or fails.
     */
    public static List<RecMove> readMoves() {
        List<RecMove> recMoves = null;        
        File file = RecMoveIO.getFile();
        
        Log.d(TAG,"Reading recorded moves from file " + file.getAbsolutePath());
        
        try {
            InputStream file_is = new FileInputStream(file);
            
            RecMovesReader recMovesReader = new RecMovesReader(file_is);
            try {
                recMoves = recMovesReader.read();
            }
            finally {
                file_is.close();
            }
        }
        catch (IOException ex) {
            Log.d(TAG,"Error reading moves",ex);
        }
        
        return recMoves;        
    }
}
