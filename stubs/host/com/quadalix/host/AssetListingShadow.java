// A mend of the host (Robolectric) that stands in for a device's listing of asset folders.
package com.quadalix.host;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Mends the host: Robolectric 4.18.1 lists every file below an asset folder (0.easy/0001.level)
 * where a device lists only the folder's own entries (0.easy). Each name is cut at its first slash.
 */
@Implements(value = AssetManager.class,minSdk = 34)
public class AssetListingShadow extends ShadowArscAssetManager14 {
// ----------------------------------------------------------------------------
	@Implementation
	protected static String[] nativeList(long ptr,String path) throws IOException {
		String names[] = ShadowArscAssetManager14.nativeList(ptr,path);
		if (names == null) {
			return null;
		}
		Set<String> entries = new LinkedHashSet<String>();
		for (String name: names) {
			int slash = name.indexOf('/');
			entries.add(slash < 0 ? name : name.substring(0,slash));
		}
		return entries.toArray(new String[0]);
	}
}
