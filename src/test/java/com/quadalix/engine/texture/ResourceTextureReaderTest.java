/*
 * Runs under Robolectric to load the icon drawable through TextureManager, whose initialize comes
 * first. It compares the texture's size with the PNG read by ImageIO and checks that a second load
 * returns the same Texture.
 */
package com.quadalix.engine.texture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.quadalix.bubbleunblock.R;
import com.quadalix.host.GLThreadStandIn;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceTextureReaderTest {
	@Test
	public void loadsADrawableOnceThroughTheManager() throws IOException {
		TextureManager.initialize(RuntimeEnvironment.getApplication());
		Texture texture = TextureManager.loadFromResource(R.drawable.icon);
		// The relative path resolves against the working directory, so the test runs from the
		// project root.
		BufferedImage png = ImageIO.read(new File("src/main/res/drawable/icon.png"));
		assertEquals(png.getWidth(),texture.width);
		assertEquals(png.getHeight(),texture.height);
		assertSame(texture,TextureManager.loadFromResource(R.drawable.icon));

		assertEquals(1,TextureManager.defineTexture(GLThreadStandIn.GL,texture));
		assertNull(texture.bitmap);
	}
}
