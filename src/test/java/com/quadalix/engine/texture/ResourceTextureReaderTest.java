package com.quadalix.engine.texture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.quadalix.bubbleunblock.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;

import javax.imageio.ImageIO;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceTextureReaderTest {
	@Test
	public void readsADrawableIntoATexture() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		ResourceTextureReader reader = new ResourceTextureReader(context,R.drawable.icon);
		assertEquals("resource:" + R.drawable.icon,reader.getTextureIdentifier());

		Bitmap bitmap = reader.read();
		BufferedImage png = ImageIO.read(new File("src/main/res/drawable/icon.png"));
		Texture texture = new Texture(reader,bitmap);
		assertEquals(png.getWidth(),texture.width);
		assertEquals(png.getHeight(),texture.height);

		GL10 gl = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class},(proxy,method,args) -> null);
		TextureManager.initialize(context);
		assertEquals(0,TextureManager.defineTexture(gl,texture));
		assertNull(texture.bitmap);
		assertTrue(bitmap.isRecycled());
	}
}
