/*
 * Drives the static Lighting settings against a GL10 proxy that records every call as text, then
 * compares the recorded calls, in order, with what applyToGL and applyLightsToGL should issue.
 * Each test calls Lighting.initialize first, since Lighting keeps its settings in static state
 * between tests.
 */
package com.quadalix.engine.lighting;

import static org.junit.Assert.assertEquals;

import com.quadalix.engine.color.Color;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;

public class LightingTest {
	/** The GL calls made, e.g. "glEnable 2896" or "glLightfv 16384 4611 [1.0, 2.0, 3.0, 1.0]". */
	private final List<String> calls = new ArrayList<String>();

	private final GL10 gl = (GL10)Proxy.newProxyInstance(
		GL10.class.getClassLoader(),new Class<?>[] {GL10.class},
		(proxy,method,args) -> {
			StringBuilder call = new StringBuilder(method.getName());
			for (Object arg : args) {
				call.append(' ').append(arg instanceof float[] ?
					Arrays.toString((float[])arg) : String.valueOf(arg));
			}
			// Only a lone trailing " 0" is cut, which drops glLightfv's offset argument from the
			// text; a cap such as 2900 keeps its zeros because the pattern needs a space before
			// the 0.
			calls.add(call.toString().replaceAll(" 0$",""));
			return null;
		});

	@Test
	public void appliesEnabledLightsToGL() {
		Lighting.initialize();
		Lighting.setEnabled(true);
		Lighting.setColorMaterialEnabled(true);
		Lighting.setEnabled(1,true);
		Lighting.setPosition(1,1,2,3);
		Lighting.setAmbient(1,0.1f,0.2f,0.3f,0.5f);
		// A three-component Color is uploaded with alpha 1.0, as the expected diffuse array shows.
		Lighting.setDiffuse(1,new Color(1,1,1));
		Lighting.setSpecular(1,0,0,0,0);
		Lighting.applyToGL(gl);

		assertEquals("glEnable " + GL10.GL_LIGHTING,calls.get(0));
		assertEquals("glEnable " + GL10.GL_COLOR_MATERIAL,calls.get(1));
		assertEquals("glDisable " + GL10.GL_LIGHT0,calls.get(2));
		assertEquals(Arrays.asList(
			"glEnable " + GL10.GL_LIGHT1,
			"glLightfv " + GL10.GL_LIGHT1 + " " + GL10.GL_POSITION + " [1.0, 2.0, 3.0, 1.0]",
			"glLightfv " + GL10.GL_LIGHT1 + " " + GL10.GL_AMBIENT + " [0.1, 0.2, 0.3, 0.5]",
			"glLightfv " + GL10.GL_LIGHT1 + " " + GL10.GL_DIFFUSE + " [1.0, 1.0, 1.0, 1.0]",
			"glLightfv " + GL10.GL_LIGHT1 + " " + GL10.GL_SPECULAR + " [0.0, 0.0, 0.0, 0.0]"),
			calls.subList(3,8));
		assertEquals("glDisable " + GL10.GL_LIGHT7,calls.get(calls.size() - 1));
		// 14 calls: the two switches, one glDisable for light 0, five calls for light 1, and one
		// glDisable each for lights 2 to 7.
		assertEquals(14,calls.size());

		// every enabled light is positional, whatever was uploaded before it
		Lighting.setEnabled(2,true);
		calls.clear();
		Lighting.applyLightsToGL(gl);
		// applyLightsToGL sends no switches: index 0 is light 0's glDisable, 1 to 5 are light 1, 6
		// is glEnable of light 2, and 7 is its position.
		assertEquals("glLightfv " + GL10.GL_LIGHT2 + " " + GL10.GL_POSITION + " [0.0, 0.0, 0.0, 1.0]",
			calls.get(7));
	}

	@Test
	public void lightingOffDisablesOnlyTheSwitches() {
		Lighting.initialize();
		Lighting.setEnabled(0,true);
		Lighting.applyToGL(gl);
		// With lighting off, only the two switches are sent, even though light 0 is enabled.
		assertEquals(Arrays.asList(
			"glDisable " + GL10.GL_LIGHTING,"glDisable " + GL10.GL_COLOR_MATERIAL),calls);
	}
}
