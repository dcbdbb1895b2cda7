/*
 * Shows a full-screen dialog holding one title label, with an image left of the label whose width
 * and height pulse around a fixed centre. Construction lets the dialog builder lay out the label,
 * adds the image and then moves the whole dialog vertically. Each update call advances the pulse
 * clock while the dialog is visible and recomputes the image's bounds relative to the label.
 * Showing or hiding the dialog also shows or hides the overlay passed in.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.loader.TextureLoader;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.DefaultDialogBuilder;
import com.quadalix.bubbleunblock.ui.Dialog;
import com.quadalix.bubbleunblock.ui.Image;
import com.quadalix.bubbleunblock.ui.Label;
import com.quadalix.bubbleunblock.ui.NoActionOverlay;
import com.quadalix.bubbleunblock.ui.TexRect;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.bubbleunblock.ui.VAlign;
import com.quadalix.engine.gl10.font.Font;
import com.quadalix.engine.texture.Texture;
import com.quadalix.engine.texture.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public class ScoreloopDialog extends Dialog {
	/**
	 * Length of one pulse cycle, in the same time units as the elapsedTime passed to update.
	 */
	private static final long BUBBLE_PERIOD = 2000;
	
	private Label title;
	private Image bubble;
	/**
	 * Scratch bounds for the image, relative to the dialog, reused and rewritten by every
	 * updateBubbleBounds call.
	 */
	private Bounds bubbleRelBounds = new Bounds();
	/**
	 * Time accumulated while visible; only its remainder modulo BUBBLE_PERIOD affects the shape.
	 */
	private long bubbleTime;
	private NoActionOverlay overlay;
	
	public ScoreloopDialog(GL10 gl,AssetManager am,Fonts fonts,
	                       NoActionOverlay overlay) {
		super(gl);
		this.overlay = overlay;
		create(gl,am,fonts);
	}
	
	private void create(GL10 gl,AssetManager am,Fonts fonts) {
		bounds.setFullScreen();
		
		Font scoreloopFont = fonts.getSmallFont(gl,am);
		
		title = new Label(scoreloopFont,UIMisc.getText(StrRes.get("scoreloop_dialog_title")));
		title.pack();
		
		Texture bubbleTex = TextureLoader.loadFromAsset("textures/menu.png",
		                                                "textures/menu_ld.png");
		TextureManager.defineTexture(gl,bubbleTex);

		DefaultDialogBuilder builder = new DefaultDialogBuilder();
		builder.setContents(new Component[] {title});
		builder.build(this);
		
		bubble = new Image(gl,bubbleTex,TexRect.fromUV(0,0,1,1));
		bubble.setBlend(true);
		// Registered with placeholder bounds after build, so the title already has relative bounds
		// for updateBubbleBounds to measure from when it sets the real ones.
		addComponent(bubble,new Bounds());
		updateBubbleBounds();
		
		// the size of the title label was determined by the size of the text
		// horizontal alignment doesn't make sense here, it can be center
		// we want to align vertically
		float x = getX();
		float w = getWidth();
		float h = getHeight();
		// Only the vertical position is recomputed; x, width and height stay as the builder left
		// them.
		float y = VAlign.CENTER.align(2,h) - 1;
		
		setBounds(x,y,w,h);
	}
	
	@Override
	public void setVisible(boolean visible) {
		// The overlay's visibility follows the dialog's and is set before the dialog's own.
		overlay.setVisible(visible);
		super.setVisible(visible);
	}
	
	private void updateBubbleBounds() {
		// For example, bubbleTime 2500 gives periodTime 500, t 0.25 and ratio pi/2, so the width is
		// scaled by 1.1 and the height by 1.0.
		long periodTime = bubbleTime % BUBBLE_PERIOD;
		float t = periodTime / (float)BUBBLE_PERIOD;
		
		float ratio = 2 * (float)Math.PI * t;
		float sizeModWidth = 1 + 0.1f * (float)Math.sin(ratio);
		float sizeModHeight = 1 + 0.1f * (float)Math.cos(ratio);
		
		// The base size follows the title's height, before the pulse factors are applied.
		bubbleRelBounds.height = title.getHeight();
		bubbleRelBounds.width = UIMisc.getWidth(bubbleRelBounds.height,1);
		
		Bounds labelBounds = getRelBounds(title);
		// The centre comes from the unscaled size, half a base width left of the label and half a
		// base height off its y, so it stays fixed while the size changes.
		float centerX = labelBounds.x - bubbleRelBounds.width / 2;
		float centerY = labelBounds.y + bubbleRelBounds.height / 2;
		
		bubbleRelBounds.width *= sizeModWidth;
		bubbleRelBounds.height *= sizeModHeight;
		
		// Deriving the corner from the fixed centre after scaling makes the image grow and shrink
		// about that centre rather than about its corner.
		bubbleRelBounds.x = centerX - bubbleRelBounds.width / 2;
		bubbleRelBounds.y = centerY - bubbleRelBounds.height / 2;

		updateRelBounds(bubble,bubbleRelBounds);
	}
	
	@Override
	public void update(long elapsedTime) {
		// IMPORTANT: we need to check for visibility
		if (isVisible()) {
			// While hidden, time does not advance and the image keeps its last size.
			bubbleTime += elapsedTime;
			updateBubbleBounds();
		}
	}	
}
