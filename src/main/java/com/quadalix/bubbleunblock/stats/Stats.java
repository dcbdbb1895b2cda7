/*
 * Keeps per-device best results for levels in a properties file on external storage, one file per
 * level list. Each record call reads the file into StateProperties, lowers the stored minimum
 * through LevelListProps when the new value is smaller, and writes the whole file back. initialize
 * must run before any record call, because deviceId is part of the file name. doGather returns
 * true exactly when Release.isRelease() is false.
 */
package com.quadalix.bubbleunblock.stats;

import android.os.Environment;
import android.util.Log;

import com.quadalix.bubbleunblock.gen.Release;
import com.quadalix.bubbleunblock.io.StatePropertiesReader;
import com.quadalix.bubbleunblock.io.StatePropertiesWriter;
import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.levels.LevelListProps;
import com.quadalix.bubbleunblock.state.StateProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Stats {
    // ----------------------------------------------------------------------------
    // Constants
    // ----------------------------------------------------------------------------
    private static final String TAG = "BubbleUnblock";
    
    // ----------------------------------------------------------------------------
    // Fields
    // ----------------------------------------------------------------------------
    private static String deviceId;
    
    // ----------------------------------------------------------------------------
    // Ctors and initialization methods
    // ----------------------------------------------------------------------------
    public static void initialize(String deviceId) {
        Log.d(TAG, "Setting stats deviceId " + deviceId);
        Stats.deviceId = deviceId;
    }
    
    public static boolean doGather() {
        return !Release.isRelease();
    }
    
    // ----------------------------------------------------------------------------
    // Methods
    // ----------------------------------------------------------------------------
    private static File getFile(final String name) {
        // The path is the external storage root, then a bubbleunblock folder, then name, which may
        // itself hold separators.
        String absolute = Environment.
                getExternalStorageDirectory().getAbsolutePath();        
        return new File(
                absolute + 
                File.separator + 
                "bubbleunblock" + 
                File.separator + 
                name);
    }
    
    private static File getLevelListPropsFile(final LevelList levelList) {
        File file = getFile(
                levelList.getDir() + 
                File.separator + 
                deviceId + 
                ".props");
        // Parent folders are created on every lookup, so both reads and writes find the directory
        // in place.
        file.getParentFile().mkdirs();
        return file;
    }
    
    private static StateProperties readProps(final LevelList levelList) {
        // Three outcomes: empty properties when no file exists, the parsed properties when reading
        // succeeds, and null when an IOException is thrown, since props is only assigned after a
        // successful read.
        StateProperties props = null;
        
        File file = getLevelListPropsFile(levelList);
        if (file.exists()) {
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                StatePropertiesReader reader = new StatePropertiesReader(is);
                reader.readProperties();
                props = reader.getProperties();
            }
            catch(IOException exc) {
                Log.d(TAG, "Error reading properties", exc);
            }
            finally {
                // is is null when the FileInputStream constructor itself failed, so there is
                // nothing to close.
                if (is != null) {
                    try {
                        is.close();
                    }
                    catch(IOException exc) {
                        Log.d(TAG, "Error closing properties file", exc);
                    }
                }
            }
        }
        else {
            props = new StateProperties();
        }
        
        return props;
    }
    
    private static void writeProps(final LevelList levelList,
            final StateProperties props) {
        File file = getLevelListPropsFile(levelList);
        
        FileOutputStream os = null;
        try {
            // Opening the stream replaces any existing file contents; failures are only logged, so
            // callers cannot tell whether the write happened.
            os = new FileOutputStream(file);
            StatePropertiesWriter writer = new StatePropertiesWriter(props, os);
            writer.writeProperties();
        }
        catch(IOException exc) {
            Log.d(TAG, "Error writing properties", exc);
        }
        finally {
            if (os != null) {
                try {
                    os.close();
                }
                catch(IOException exc) {
                    Log.d(TAG, "Error closing properties file", exc);
                }
            }
        }
    }
    
    // ----------------------------------------------------------------------------
    // Toplevel methods
    // ----------------------------------------------------------------------------
    public static void setLevelMinMoves(
            final LevelList levelList,
            int levelNo,
            int moves) {
        Log.d(TAG, 
                "Saving level minimal moves for " +
                "levelList=" + levelList.getName() + ", " +
                "levelNo=" + levelNo + ", " +
                "moveCount=" + moves);
        StateProperties props = readProps(levelList);
        // An unreadable file is left as it is, and this result is not saved.
        if (props == null) {
            return;
        }
        LevelListProps levelListProps = new LevelListProps(props);
        
        // Integer.MAX_VALUE as the default means the first result for a level is always stored.
        // Example: stored 12, moves 10 stores 10; moves 15 keeps 12.
        int currentMin = levelListProps.getLevelMinMoves(
                levelNo, Integer.MAX_VALUE);
        if (moves < currentMin) {
            levelListProps.setLevelMinMoves(levelNo, moves);
        }
        
        // The file is written back even when the minimum did not change.
        writeProps(levelList, props);
    }
    
    public static void setLevelTime(
            final LevelList levelList,
            int levelNo,
            int time) {
        Log.d(TAG, 
                "Saving level minimal solve time for " +
                "levelList=" + levelList.getName() + ", " +
                "levelNo=" + levelNo + ", " +
                "solveTime=" + time);
        StateProperties props = readProps(levelList);
        if (props == null) {
            return;
        }
        LevelListProps levelListProps = new LevelListProps(props);
        
        // Same rule as for moves: a missing time counts as Integer.MAX_VALUE, and only a strictly
        // smaller time replaces the stored one, so an equal time leaves it as is.
        int currentMin = levelListProps.getLevelMinSolveTime(
                levelNo, Integer.MAX_VALUE);
        if (time < currentMin) {
            levelListProps.setLevelMinSolveTime(levelNo, time);
        }
        
        writeProps(levelList, props);
    }
}
