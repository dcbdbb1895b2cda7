package com.quadalix.bubbleunblock.loader;

import com.quadalix.bubbleunblock.display.Display;
import com.quadalix.engine.texture.Texture;
import com.quadalix.engine.texture.TextureManager;

import java.io.IOException;

/**
 * Loads textures.
 */
public class TextureLoader
    {
    /**
     * Loads the texture from the given asset.
     * 
     * @param asset The path and name of the asset containing the texture.
     * @return The created texture.
     * @throws LoadException Thrown if there was an error loading the texture.
     */
    public static Texture loadFromAsset(String asset)
        {
        try
            {
            return TextureManager.loadFromAsset(asset);
            }
        catch (IOException e)
            {
            // IOException becomes the unchecked LoadException, with the asset name kept in the
            // message.
            throw new LoadException("Error loading texture "+asset,e);
            }
        }
    
    /**
     * Loads the texture either from {@code ldAsset} or {@code defAsset}
     * depending if the device is LD or not.
     * 
     * @param defAsset The default asset.
     * @param ldAsset  The asset used for LD devices.
     * @return The created texture.
     * @throws LoadException Thrown if there was an error loading the texture.
     */
    public static Texture loadFromAsset(String defAsset,String ldAsset)
        {
        // Only the asset chosen for this device is loaded; the other one is never opened.
        String asset=Display.isLD()?ldAsset:defAsset;
        return loadFromAsset(asset);
        }
    }
