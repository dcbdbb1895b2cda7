package com.quadalix.engine.render;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.math.Vector;

import java.util.LinkedList;

public class Renderer {
	/**
	 * Ambient and all lights are static and shared by every caller; removeAllLights resets them.
	 */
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
	public static Color render(Vector p,Vector n,Color minPointColor) {
		// Reused for every point light rather than allocated inside the loop.
		Vector l = new Vector();
		float nBlv;
		
		// Ambient term is the base color scaled by ambient, e.g. r 0.5 with ambient 0.2 gives 0.1.
		Color color = new Color(
			minPointColor.r * ambient, 
			minPointColor.g * ambient,
			minPointColor.b * ambient);
		
		for (int i = 0,sz = pointLights.size();i < sz;i++) {
			PointLight pointLight = pointLights.get(i);
			
			// Light location minus vertex gives the direction from the vertex toward the light.
			Vector.sub(pointLight.getLocation(),p,l);
			l.normalize();
			
			nBlv = Vector.dot(n,l);
			
			// Lights behind the surface add nothing rather than darkening it.
			if (nBlv < 0.0f) {
				continue;
			}
			
			color.r += 
				minPointColor.r * pointLight.getColor().r * nBlv;
			color.g += 
				minPointColor.g * pointLight.getColor().g * nBlv;
			color.b += 
				minPointColor.b * pointLight.getColor().b * nBlv;
		}
		
		for (int i = 0,sz = parallelLights.size();i < sz;i++) {
			ParallelLight parallelLight = parallelLights.get(i);
			
			// The direction is used as given, so a face is lit only when its normal points the
			// same way as the direction.
			nBlv = Vector.dot(n,parallelLight.getDirection());
			
			if (nBlv < 0.0f) {
				continue;
			}
			
			color.r += 
				minPointColor.r * parallelLight.getColor().r * nBlv;
			color.g += 
				minPointColor.g * parallelLight.getColor().g * nBlv;
			color.b += 
				minPointColor.b * parallelLight.getColor().b * nBlv;
		}
		
		// Runs once, after all lights have been summed.
		color.normalize();
		return color;
	}
}
