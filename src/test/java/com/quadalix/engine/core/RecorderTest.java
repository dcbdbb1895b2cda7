package com.quadalix.engine.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

	/** A GL10 whose frame buffer is all opaque white; every other call does nothing. */
	private final GL10 gl = (GL10)Proxy.newProxyInstance(
		GL10.class.getClassLoader(),new Class<?>[] {GL10.class},
		(proxy,method,args) -> {
			if (method.getName().equals("glReadPixels")) {
				ByteBuffer buffer = (ByteBuffer)args[6];
				while (buffer.hasRemaining()) {
					buffer.put((byte)255);
				}
				buffer.rewind();
			}
			return null;
		});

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
		assertEquals(0xffffffff,frame.getRGB(3,2));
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
