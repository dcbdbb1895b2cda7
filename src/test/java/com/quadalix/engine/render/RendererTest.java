/*
 * Checks Renderer.render's colour for a vertex: ambient times the base colour, plus each light's
 * colour times the base times the cosine between the normal and the light, clamped at 1. The
 * lights are kept across calls, so removeLights clears them after each test.
 */
package com.quadalix.engine.render;

import static org.junit.Assert.assertEquals;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.math.Vector;

import org.junit.After;
import org.junit.Test;

public class RendererTest {
	@After
	public void removeLights() {
		Renderer.removeAllLights();
	}

	@Test
	public void vertexColourSumsAmbientAndLightsFacingTheNormal() {
		Color base = new Color(0.5f,1,0.8f);
		Vector p = new Vector(0,0,0);
		Vector up = new Vector(0,0,1);

		Renderer.setAmbient(0.2f);
		Color color = Renderer.render(p,up,base);
		// 0.2*0.5 = 0.1 and 0.2*1 = 0.2.
		assertEquals(0.1f,color.r,1e-6f);
		assertEquals(0.2f,color.g,1e-6f);

		// a point light at 60 degrees from the normal, and one behind the surface
		Renderer.addPointLight(new Vector(0,(float)Math.sqrt(3),1),new Color(1,0,1));
		Renderer.addPointLight(new Vector(0,0,-1),new Color(1,1,1));
		color = Renderer.render(p,up,base);
		// The light at (0,sqrt 3,1) is 2 away at 60 degrees, so its cosine is 0.5. Red gains
		// 1*0.5*0.5 = 0.25 and blue gains 1*0.8*0.5 = 0.4. The light below the surface adds
		// nothing.
		assertEquals(0.1f + 0.25f,color.r,1e-5f);
		assertEquals(0.2f,color.g,1e-5f);
		assertEquals(0.16f + 0.4f,color.b,1e-5f);

		// a parallel light along the normal saturates the colour
		Renderer.addParallelLight(new Vector(0,0,5),new Color(2,2,2));
		color = Renderer.render(p,up,base);
		// Every channel, alpha included, is clamped at 1.
		assertEquals(1,color.r,0);
		assertEquals(1,color.g,0);
		assertEquals(1,color.b,0);
		assertEquals(1,color.a,0);

		Renderer.removeAllLights();
		// After removeAllLights green is 0, so the ambient term goes too.
		assertEquals(0,Renderer.render(p,up,base).g,0);
	}
}
