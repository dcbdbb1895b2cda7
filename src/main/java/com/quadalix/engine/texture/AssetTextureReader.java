/*
 * Loads a texture bitmap from an asset file through the context's AssetManager and tags it with an
 * "asset:" identifier, which TextureManager uses as its cache key.
 */
package com.quadalix.engine.texture;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetTextureReader extends TextureReader {
	private Context context;
	private String asset;
	
	AssetTextureReader(Context context,String asset) {
		super("asset:" + asset);
		
		this.context = context;
		this.asset = asset;
	}
	
	@Override
	Bitmap read() throws IOException {
		AssetManager am = context.getAssets();
		InputStream in = am.open(asset);
		// The finally block closes the stream even when decoding throws.
		try {
			return BitmapFactory.decodeStream(in);
		}
		finally {
			in.close();
		}
	}
}
