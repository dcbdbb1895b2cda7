package com.quadalix.bubbleunblock.levels;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.billing.BillingState;
import com.quadalix.bubbleunblock.state.StateProperties;

/**
 * A miscellaneous class regarding level lists.
 */
public class LevelListMisc
    {
    /**
     * Informs if the specified level list is the last unlocked one, that is
     * it is unlocked while the next level list is locked and level packs
     * are not purchased.
     * 
     * @param levelList   The level list.
     * @param assetMgr    The asset manager.
     * @param appState    The application state.
     * @return
     *     {@code true} if the specified level list is the last unlocked one,
     *     {@code false} otherwise.
     */
    public static boolean isLastUnlocked(LevelList levelList,
        AssetManager assetMgr,StateProperties appState)
        {
        // is level list locked
        if (levelList.getProps().getLocked())
            {
            // A locked list can never be the last unlocked one.
            return false;
            }
        
        // are all level lists purchased
        BillingState billingState=new BillingState(appState);
        if (billingState.getLevelPacksPurchsed())
            {
            return false;
            }
        
        // special case: unlocked
        LevelList unlockLevelLists[]=LevelList.list(assetMgr,appState);
        // Only adjacent pairs in listing order are compared, so the final list never qualifies.
        // Lists are matched by name and are reloaded from assets on every call.
        for (int pos=0;pos<unlockLevelLists.length-1;++pos)
            {
            if (unlockLevelLists[pos].getName().equals(levelList.getName()) &&
                unlockLevelLists[pos+1].getProps().getLocked())
                {
                return true;
                }
            }
        
        return false;
        }
    }
