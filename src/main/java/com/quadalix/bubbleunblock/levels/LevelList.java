package com.quadalix.bubbleunblock.levels;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.engine.Level;
import com.quadalix.bubbleunblock.io.LevelHashInputStream;
import com.quadalix.bubbleunblock.io.LevelIOCommon;
import com.quadalix.bubbleunblock.io.LevelReader;
import com.quadalix.bubbleunblock.io.StatePropertiesReader;
import com.quadalix.bubbleunblock.loader.LoadException;
import com.quadalix.bubbleunblock.state.StateProperties;

import java.io.IOException;
import java.io.InputStream;

/**
 * A set of levels.
 */
public class LevelList
    {
    public static final String APPLE = "apple";
    /**
     * The directory (of assets) where levels reside.
     */
    private static final String DIRECTORY = "levels";
    /**
     * The separator in the level list directory name before the list name.
     */
    private static final char SEPARATOR = '.';
    
    /**
     * The Android asset manager.
     */
    private AssetManager assetManager;
    /**
     * The level list directory.
     */
    private String dir;
    /**
     * The name of level list.
     */
    private String name;
    /**
     * The number of levels in the list.
     */
    private int levelCount;
    /**
     * The level list state.
     */
    private LevelListState levelListState;
    /**
     * The properties of the level list.
     */
    private LevelListProps props;

    /**
     * Creates a new level list.
     * 
     * @param dir          The directory where the level is stored.
     * @param assetManager The android's asset manager. 
     * @param state        The state or {@code null} if the state should not
     *                     be loaded.
     */
    public LevelList(String dir,AssetManager assetManager,StateProperties
        state)
        {
        this.dir=dir;
        this.assetManager=assetManager;
        
        // Listing the level files and reading levels.props both happen during construction, so a
        // props asset that can't be opened or read makes the constructor throw LoadException.
        create(state);
        }
    
    /**
     * Creates this level list.
     * 
     * @param state The state or {@code null} if the state should not be
     *              loaded.
     * @throws LoadException
     *     Thrown if there was an error creating this level list.
     */
    private void create(StateProperties state)
        {
        // level list state
        if (state!=null)
            {
            // Without a state, levelListState stays null, and getNextNo, setNextNo and canPlay
            // then throw IllegalStateException.
            levelListState=new LevelListState(state);
            }
        
        // name
        int indexSep=dir.indexOf(SEPARATOR);    
        // The name is the part after the first '.', e.g. dir "2.hard" gives "hard". With no '.',
        // indexOf returns -1 and the whole dir becomes the name.
        name=dir.substring(indexSep+1,dir.length());
        
        // number of levels
        try
            {
            String fileNames[]=assetManager.list(DIRECTORY+"/"+dir);
            for (int pos=0;pos<fileNames.length;++pos)
                {
                // Only .level files are counted, so levels.props and any other asset in the
                // directory are ignored. loadLevel and getLevelAsset assume these files are
                // numbered from 1 to levelCount with no gaps.
                if (fileNames[pos].endsWith(LevelIOCommon.LEVEL_FILE_SUFFIX))
                    {
                    ++levelCount;
                    }
                }
            }
        catch (IOException e)
            {
            // LoadException is unchecked, which is why neither this method nor the constructor
            // declares it.
            throw new LoadException(e.getMessage(),e);
            }
            
        // read properties
        loadProps();
        }

    /**
     * Gets the level list directory.
     * 
     * @return
     *     The level list directory.
     */
    public String getDir()
        {
        return dir;
        }
    
    /**
     * Gets the name of this level list.
     * 
     * @return The name of this level list.
     */
    public String getName()
        {
        return name;
        }
    
    /**
     * Gets the resource key having the name of this level list in a user
     * friendly way.
     * 
     * @return The resource key.
     */
    public String getNameResKey()
        {
        // For example, name "hard" gives the key "difficulty_hard".
        return "difficulty_"+name;
        }
    
    /**
     * Gets the number of levels in this level list.
     *  
     * @return The number of levels in this level list.
     */
    public int getLevelCount()
        {
        return levelCount;
        }
    
    /**
     * Gets the last level number in this level list, ie. the
     * {@link #levelCount}.
     * 
     * @return
     *     The last level number.  
     */
    public int getLastNo()
        {
        // Levels are numbered from 1, so the last number equals the count.
        return levelCount;
        }
    
    /**
     * Gets the next level number from this level list which can be played.
     * 
     * @return The next level number from this level list which can be played.
     */
    public int getNextNo()
        {
        if (levelListState==null)
            {
            throw new IllegalStateException();
            }
        return levelListState.getNextLevelNo(dir);
        }
    
    /**
     * Sets the next level number to be played from this level list.
     * 
     * @param nextNo The next level number to be played from this level list.
     */
    public void setNextNo(int nextNo)
        {
        if (levelListState==null)
            {
            throw new IllegalStateException();
            }
        levelListState.setNextLevelNo(dir,nextNo);
        }
    
    /**
     * Informs if this level can be played.
     * 
     * @param levelNo The level number to check.
     * @return {@code true} if the specified level can be played,
     *         {@code false} else.
     */
    public boolean canPlay(int levelNo)
        {
        // Every level up to and including the next one to play is playable. For example, a next
        // number of 4 allows levels 1 to 4. This throws IllegalStateException when the list was
        // created without a state.
        return (levelNo<=getNextNo());
        }
    
    /**
     * Informs if the specified level number is the last one from this level
     * list.
     * 
     * @param levelNo The level number to check.
     * @return
     *     {@code true} if the specified level number is the last one from this
     *     level list, {@code false} else.
     */
    public boolean isLast(int levelNo)
        {
        // For an empty list the count is 0, so only isLast(0) is true.
        return (levelNo==levelCount);
        }
    
    @Override
    public String toString()
        {
        return name;
        }
    
    /**
     * Gets the path and name of the level asset.
     * 
     * @param levelNo The level number.
     * @return The path and name of the level asset.
     */
    private String getLevelAsset(int levelNo)
        {
        String numStr="";
        numStr+=levelNo;
        // Pads the number to at least four digits, e.g. 7 gives "0007.level". Numbers of five or
        // more digits stay unpadded.
        while (numStr.length()<LevelIOCommon.LEVEL_FILE_CORE_LENGTH)
            {
            numStr="0"+numStr;
            }
        
        return "levels/"+dir+"/"+numStr+LevelIOCommon.LEVEL_FILE_SUFFIX;
        }
    
    /**
     * Loads the specified level.
     * 
     * @param levelNo The number of the level.
     * @return The loaded level.
     * @throws IllegalArgumentException
     *     Thrown if there is no such a level.
     * @throws LoadException
     *     Thrown if there was an error loading the level.
     */
    public Level loadLevel(int levelNo) 
        {
        // Levels are 1-based. Zero, negative numbers and numbers above the count are rejected
        // before any asset is opened.
        if (levelNo<=0 || levelNo>getLevelCount())
            {
            throw new IllegalArgumentException();
            }
        
        InputStream is=null;
        LevelReader levelReader=null;
        try
            {
            is=assetManager.open(getLevelAsset(levelNo));
            levelReader=new LevelReader(new LevelHashInputStream(is));
            levelReader.readLevel();
            }
        catch (IOException e)
            {
            throw new LoadException("Error loading level: "+e.getMessage(),
                e);
            }        
        finally
            {
            // The stream is closed even when reading fails. A failure to close also becomes
            // LoadException and, if reading had already failed, replaces that exception.
            if (is!=null)
                {
                try
                    {
                    is.close();
                    }
                catch (IOException e)
                    {
                    throw new LoadException("Error loading level: "+
                        e.getMessage(),e);
                    }
                }
            }
        
        // Reached only after readLevel succeeded, since every failure above throws.
        return levelReader.getLevel();
        }
    
    /**
     * Gets the path and name of the asset containing properties of this level
     * list.
     * 
     * @return
     *     The path and name of the asset containing properties of this level
     *     list.
     */
    private String getLevelListPropsAsset()
        {
        return "levels/"+dir+"/"+LevelIOCommon.LEVEL_LIST_PROPS_FILE;
        }
    
    /**
     * Loads level list properties.
     */
    private void loadProps()
        {
        StateProperties stateProps=null;
        InputStream is=null;
        try
            {
            // The props asset is required. If it can't be opened or read, the whole list fails to
            // load.
            is=assetManager.open(getLevelListPropsAsset());
            StatePropertiesReader propsReader=new StatePropertiesReader(
                new LevelHashInputStream(is));
            propsReader.readProperties();
            stateProps=propsReader.getProperties();
            }
        catch (IOException e)
            {
            throw new LoadException("Error loading level properties: "+
                e.getMessage(),e);
            }
        finally
            {
            if (is!=null)
                {
                try
                    {
                    is.close();
                    }
                catch (IOException e)
                    {
                    throw new LoadException("Error loading level properties: "+
                        e.getMessage(),e);
                    }
                }
            }
        
        props=new LevelListProps(stateProps);
        }
    
    /**
     * Gets level list properties.
     * 
     * @return The level list properties.
     */
    public LevelListProps getProps()
        {
        return props;
        }
    
    /**
     * Lists all level lists.
     * 
     * @param assetManager The android's asset manager.
     * @param state        The state or {@code null} if the state should not
     *                     be loaded.
     * 
     * @return
     *     The list of all level lists.
     * @throws LoadException
     *     Thrown if an error occurred during determining list of level lists.
     */
    public static LevelList[] list(AssetManager assetManager,
        StateProperties state)
        {
        String[] dirs=null;
        try
            {
            // Every entry under "levels" is taken as a level list directory, in the order the
            // asset manager returns. LevelListMisc relies on this order to find the next list.
            dirs=assetManager.list(DIRECTORY);
            }
        catch (IOException e)
            {
            throw new LoadException(e.getMessage(),e);
            }
        
        LevelList[] levelLists=new LevelList[dirs.length];
        for (int pos=0;pos<levelLists.length;++pos)
            {
            // All lists share the same state object. Each construction reads assets, so this does
            // I/O once per directory.
            levelLists[pos]=new LevelList(dirs[pos],assetManager,state);
            }
        
        return levelLists;
        }
    }
