/*
 * Keeps one global lighting setup in static fields (an ambient factor plus lists of point and
 * parallel lights) and shades a vertex with an ambient term plus a Lambert diffuse sum. Lights
 * added through the static methods stay in place across render calls until removeAllLights clears
 * them and sets ambient back to 0.
 */
package com.quadalix.engine.render;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.math.Vector;

import java.util.LinkedList;

public class Renderer {
	private static float ambient;
	private static LinkedList<PointLight> pointLights =
		new LinkedList<PointLight>();
	private static LinkedList<ParallelLight> parallelLights =
		new LinkedList<ParallelLight>();
	
	public static void removeAllLights() {
		ambient = 0;
		pointLights.clear();
		parallelLights.clear();
	}
	
	public static void setAmbient(float ambient) {
		Renderer.ambient = ambient;
	}
	
	public static void addPointLight(Vector location,Color color) {
		pointLights.add(new PointLight(location,color));
	}
	
	public static void addParallelLight(Vector direction,Color color) {
		parallelLights.add(new ParallelLight(direction,color));
	}
	
	/**
	 * Computes the lit color of a vertex from the ambient light and
	 * the diffuse contribution of all point and parallel lights.
	 */
	public static Color render(Vector p,Vector n,Color baseColor) {
		// Reused as scratch for each point light's direction, so no vector is allocated per light.
		Vector l = new Vector();
		float nDotL;
		
		Color color = new Color(
			baseColor.r * ambient, 
			baseColor.g * ambient,
			baseColor.b * ambient);
		
		for (int i = 0,sz = pointLights.size();i < sz;i++) {
			PointLight pointLight = pointLights.get(i);
			
			Vector.sub(pointLight.getLocation(),p,l);
			l.normalize();
			
			nDotL = Vector.dot(n,l);
			
			// A surface facing away from a light gets nothing from it; e.g. base r 0.8, ambient
			// 0.25, light r 1.0 and nDotL 0.5 give 0.2 + 0.4 = 0.6.
			if (nDotL < 0.0f) {
				continue;
			}
			
			color.r += 
				baseColor.r * pointLight.getColor().r * nDotL;
			color.g += 
				baseColor.g * pointLight.getColor().g * nDotL;
			color.b += 
				baseColor.b * pointLight.getColor().b * nDotL;
		}
		
		for (int i = 0,sz = parallelLights.size();i < sz;i++) {
			ParallelLight parallelLight = parallelLights.get(i);
			
			// The stored direction is used as it is, so it must point from the surface toward the
			// light for nDotL to come out positive.
			nDotL = Vector.dot(n,parallelLight.getDirection());
			
			if (nDotL < 0.0f) {
				continue;
			}
			
			color.r += 
				baseColor.r * parallelLight.getColor().r * nDotL;
			color.g += 
				baseColor.g * parallelLight.getColor().g * nDotL;
			color.b += 
				baseColor.b * parallelLight.getColor().b * nDotL;
		}
		
		color.normalize();
		return color;
	}
}
