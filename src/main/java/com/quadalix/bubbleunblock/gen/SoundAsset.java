/*
 * Sound effects, each with its asset path and a fixed length value. toString returns the path, so
 * an asset prints or concatenates as its file name.
 */
package com.quadalix.bubbleunblock.gen;

public enum SoundAsset {
    UI_ACTION
    ("sounds/ui_action.ogg",80)
    ,
    
    ILLEGAL_MOVE
    ("sounds/illegal_move.ogg",1550)
    ,
    
    SUCCESS
    ("sounds/success.ogg",4100)
    ;
    
    private String assetName;
    private long length;
    
    private SoundAsset(String assetName,long length) {
        this.assetName = assetName;
        this.length = length;
    }    

    public String getAssetName() {
        return assetName;
    }
    
    public long getLength() {
        return length;
    }
    
    @Override
    public String toString() {
        return assetName;
    }
}
