/*
 * Looks up a level's tutor name from its level list's loaded properties.
 */
package com.quadalix.bubbleunblock.levels;

/**
 * Provides level tutor info.
 */
public class LevelTutor
    {
    public static String getTutorName(LevelList levelList,int levelNo)
        {
        // The property key is "tutor." plus the number, so level 3 reads "tutor.3".
        return levelList.getProps().getLevelTutor(levelNo);
        }
    }
