/*
 * Decodes a texture bitmap from a compiled resource id and identifies it as "resource:" plus the
 * id for TextureManager's cache.
 */
package com.quadalix.engine.texture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

class ResourceTextureReader extends TextureReader {
	private Context context;
	private int resource;
	
	ResourceTextureReader(Context context,int resource) {
		super("resource:" + resource);
		
		this.context = context;
		this.resource = resource;
	}
	
	@Override
	Bitmap read() throws IOException {
		Resources res = context.getResources();
		// Unlike the asset reader, nothing here throws IOException; BitmapFactory reports a failed
		// decode by returning null.
		return BitmapFactory.decodeResource(res,resource);
	}
}
