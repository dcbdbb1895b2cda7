package com.quadalix.engine.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Reads of the frame buffer so far. */
	private int reads;

	/**
	 * A GL10 whose frame buffer is one colour with channels that differ, another red on each read.
	 * As GL does, a read writes from the buffer's position on, leaves the position where it is
	 * and fails when the buffer has no room left; every other call does nothing.
	 */
	private final GL10 gl = (GL10)Proxy.newProxyInstance(
		GL10.class.getClassLoader(),new Class<?>[] {GL10.class},
		(proxy,method,args) -> {
			if (method.getName().equals("glReadPixels")) {
				ByteBuffer buffer = (ByteBuffer)args[6];
				int size = (Integer)args[2]*(Integer)args[3]*4;
				if (buffer.remaining() < size) {
					throw new IllegalArgumentException("remaining() < needed");
				}
				byte[] rgba = rgba(++reads);
				for (int i = 0; i < size; i++) {
					buffer.put(buffer.position() + i,rgba[i % 4]);
				}
			}
			return null;
		});

	/** The bytes of a pixel of the given read: R, G, B, A. */
	private static byte[] rgba(int read) {
		return new byte[] {(byte)(0x10*read),0x40,(byte)0x80,(byte)0xff};
	}

	/** The colour that the host's bitmap gives a pixel of the given read. */
	private static int color(int read) {
		Bitmap bitmap = Bitmap.createBitmap(1,1,Bitmap.Config.ARGB_8888);
		bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rgba(read)));
		return bitmap.getPixel(0,0);
	}

	private String[] files(File dir) {
		String names[] = dir.list();
		Arrays.sort(names);
		return names;
	}

	@Test
	public void writesFramesAsPngAtTheFrameRate() throws IOException {
		Engine.rendererOnSurfaceChanged(gl,4,3);
		File dir = tmp.getRoot();
		Recorder.initialize(dir.getPath() + File.separator);
		Recorder.setFramesPerSecond(10);
		long firstFrame = Recorder.getCurrentFrameNo();

		Recorder.tryTakeScreenshot(gl,50);
		assertFalse(Recorder.isRunning());
		Recorder.start();
		Recorder.tryTakeScreenshot(gl,50);
		Recorder.tryTakeScreenshot(gl,50);
		Recorder.tryTakeScreenshot(gl,60);
		Recorder.stop();
		Recorder.tryTakeScreenshot(gl,500);

		String first = String.format("%08d.png",firstFrame);
		String second = String.format("%08d.png",firstFrame + 1);
		assertArrayEquals(new String[] {first,second},files(dir));
		assertEquals(firstFrame + 2,Recorder.getCurrentFrameNo());
		BufferedImage frame = ImageIO.read(new File(dir,second));
		assertEquals(4,frame.getWidth());
		assertEquals(3,frame.getHeight());
		assertEquals(color(2),frame.getRGB(3,2));
		assertEquals(color(1),ImageIO.read(new File(dir,first)).getRGB(0,0));
	}

	@Test
	public void withoutPeriodEveryFrameIsNamedByTime() throws IOException {
		Engine.rendererOnSurfaceChanged(gl,2,2);
		File dir = tmp.getRoot();
		Recorder.initialize(dir.getPath() + File.separator);
		Recorder.setFramesPerSecond(2000);
		assertEquals(0,Recorder.getScreenshotPeriod());
		Recorder.start();
		Recorder.tryTakeScreenshot(gl,1500);
		Recorder.tryTakeScreenshot(gl,16);
		Recorder.stop();
		assertArrayEquals(new String[] {"000000001500.png","000000001516.png"},files(dir));

		assertTrue(new File(dir,"keep").mkdir());
		Recorder.clear();
		assertArrayEquals(new String[] {"keep"},files(dir));
	}
}
