package com.quadalix.bubbleunblock.tutor;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.loader.TextureLoader;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.Image;
import com.quadalix.bubbleunblock.ui.TexRect;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.engine.texture.Texture;
import com.quadalix.engine.texture.TextureManager;

import javax.microedition.khronos.opengles.GL10;

/**
 * An implementation of {@link TutorComponent} which represents tutorial image.
 */
public class TutorImageComponent extends TutorComponent {
// private --------------------------------------------------------------------
    private String asset;
    private String assetLd;
    private float texAspect;
    private float height;
// public ---------------------------------------------------------------------

    /**
     * Creates a new component.
     * 
     * @param asset     The asset.
     * @param assetLd   The low density asset.
     * @param texAspect The texture aspect.
     * @param height    The height of the image.
     */
    public TutorImageComponent(String asset, String assetLd, float texAspect,
        float height) {

        this.asset = asset;
        this.assetLd = assetLd;
        this.texAspect = texAspect;
        this.height = height;
    }
// ----------------------------------------------------------------------------

    @Override
    Component createComponent(GL10 gl, AssetManager assetManager) {
        // load the texture
        Texture texture = TextureLoader.loadFromAsset(asset, assetLd);
        // The texture is defined in GL before the Image that draws it is created.
        TextureManager.defineTexture(gl, texture);

        // try to see what reasonable size we have
        float width = UIMisc.getWidth(height, texAspect);
        // The width is capped at the screen width of 2. The height is then recomputed from the
        // aspect so the image keeps its proportions.
        if (width > Bounds.SCREEN_WIDTH) {
            width = Bounds.SCREEN_WIDTH;
            // The capped height replaces the field, so later calls start from it.
            height = UIMisc.getHeight(width, texAspect);
        }

        // create the image
        Image image = new Image(gl, texture, new TexRect());
        image.fit(Bounds.SCREEN_WIDTH, height, texAspect);
        image.setBlend(true);
        return image;
    }
}
