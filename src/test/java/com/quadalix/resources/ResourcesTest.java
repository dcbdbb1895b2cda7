/*
 * Checks BundleResources and Bundle, which look up strings in the Args resource bundle and fill
 * {0}-style placeholders, and that a missing bundle or key throws MissingResourceException. It
 * also checks ACLogo's image and that ResourceLoader refuses a file that is not an image.
 */
package com.quadalix.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.quadalix.args.Args;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.MissingResourceException;

import javax.swing.Icon;

import org.junit.Test;

public class ResourcesTest {
	@Test
	public void bundlesFillPlaceholders() {
		Resources res = new BundleResources(Args.class);
		// Built from Args.class, BundleResources reaches the same text as the bundle named
		// com.quadalix.args.resources.Args below.
		assertEquals("Missing value of option -n (N)",res.getString("missing.value","-n","N"));

		Bundle bundle = new Bundle("com.quadalix.args.resources.Args");
		assertEquals("Missing value of option -n (N)",bundle.getString("missing.value","-n","N"));
		// A char argument fills its placeholder as the char itself.
		assertEquals("Unknown option: x",bundle.getString("unknown.option",'x'));
		// Trace: the first {0} becomes "{1}", giving "{1} and {0}". Then {1} becomes "x", giving
		// "x and {0}". So each placeholder is filled once, in turn, and text inserted earlier is
		// filled by later arguments.
		assertEquals("x and {0}",bundle.replace("{0} and {0}","{1}","x"));
		assertEquals("a b c",bundle.replace("{0} {1} {2}","a","b","c"));
	}

	@Test
	public void missingBundlesAndKeysThrow() {
		try {
			new BundleResources("com.quadalix.none.resources.None");
			fail("missing bundle accepted");
		}
		catch (MissingResourceException expected) {
		}
		try {
			new Bundle("com.quadalix.args.resources.Args").getString("none");
			fail("missing key accepted");
		}
		catch (MissingResourceException expected) {
		}
	}

	@Test
	public void logoLoadsFromTheClassPath() throws IOException {
		BufferedImage image = (BufferedImage)ACLogo.getImage();
		Icon icon = ACLogo.getIcon();
		assertEquals(image.getWidth(),icon.getIconWidth());
		try {
			new ResourceLoader(ACLogo.class).loadImage("Resources.class");
			fail("a class file read as an image");
		}
		catch (IOException exception) {
			// The message names the resource that failed to decode.
			assertEquals("Not an image: Resources.class",exception.getMessage());
		}
	}
}
