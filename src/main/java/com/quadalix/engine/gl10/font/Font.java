package com.quadalix.engine.gl10.font;

import android.util.Log;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.core.Engine;
import com.quadalix.engine.font.CharacterData;
import com.quadalix.engine.font.FontData;
import com.quadalix.engine.gl10.EngineBuffers;
import com.quadalix.engine.resources.Resources;
import com.quadalix.engine.texture.Texture;
import com.quadalix.engine.texture.TextureManager;

import java.io.File;
import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

/**
 * A font class.
 */
public class Font {
	// the logging tag.
	final private static String TAG = "AndEngine";
	
	// the unknown character
	private static final char UNKNOWN_CHARACTER = ' ';
	
	// buffer with vertices
	private static float[] vertices;
	// buffer with textures - u and v's to textures
	private static float[] coordinates;
	// the number of faces in the buffers
	private static int buffersFaceCount;
	
	/**
	 * Must run after EngineBuffers.initialize and again after any re-initialize; it caches the
	 * arrays and face count that the draw methods write into.
	 */
	static public void initializeEngineBuffers() {
		vertices = EngineBuffers.getVertices();
		coordinates = EngineBuffers.getCoordinates();
		buffersFaceCount = EngineBuffers.getFaceCount();		
	}
	
	// the ascent
	private float ascent;	
	// the descent
	private float descent;	
	// the height of the font in OpenGL
	private float glHeight;
	// the data for all OpenGL characters
	private GLCharacterData[] glCharacterData;
	// the textures used by this font
	private Texture[] textures;

	/**
	 * Creates a new font.
	 */
	private Font() {
	}

	/**
	 * Gets ascent.
	 */
	public float getAscent() {
		return ascent;
	}
	
	/**
	 * Gets descent.
	 */
	public float getDescent() {
		return descent;
	}
	
	/**
	 * Gets height.
	 */
	public float getHeight() {
		// Equals the load height only when the data's ascent plus descent equals its height.
		return ascent + descent;
	}

	/**
	 * Gets width of a string.
	 * 
	 * @param s
	 *            the string
	 * @param height
	 *            the height of the string to have
	 *            
	 * @return the width
	 */
	public float getWidth(String s,float height) {
		float width = 0f;
		// Scales each glyph from the font's glHeight to the requested height and by the viewport
		// aspect; with aspect 1, twice glHeight doubles every width.
		float k = Engine.getViewportAspect()*height/glHeight;
		int len = s.length();
		
		for (int i=0;i<len;i++) {
			int ch = s.charAt(i);
			GLCharacterData glCharacterData = null;
			
			// Codes past the table or without a glyph fall back to the space entry, so the font
			// data must contain a space.
			if (ch < this.glCharacterData.length) {
				glCharacterData = this.glCharacterData[ch];
			}
			
			if (glCharacterData == null) {
				glCharacterData = 
					this.glCharacterData[UNKNOWN_CHARACTER];
			}

			width += glCharacterData.glWidth*k;
		}
		
		return width;
	}
	
	/**
	 * Gets width of a string.
	 * 
	 * @param s
	 *            the string
	 *            
	 * @return the width
	 */
	public float getWidth(String s) {
		// At the font's own height, k reduces to the viewport aspect.
		return getWidth(s,glHeight);
	}
	
	/**
	 * Gets height of a string.
	 * 
	 * @param s
	 *            the string
	 * @param width
	 *            the width of the string to have
	 *            
	 * @return the height
	 */
	public float getHeight(String s,float width) {
		float aspectSum = 0f;
		int len = s.length();
		for (int i=0;i<len;i++) {
			int ch = s.charAt(i);
			GLCharacterData glCharacterData = null;
			
			if (ch < this.glCharacterData.length) {
				glCharacterData = this.glCharacterData[ch];
			}
			
			if (glCharacterData == null) {
				glCharacterData = this.glCharacterData[UNKNOWN_CHARACTER];
			}

			// chAspect is glyph width over font height, so the sum is the string width per unit of
			// height before the viewport aspect.
			aspectSum += glCharacterData.chAspect;
		}
		
		float width1 = aspectSum*Engine.getViewportAspect();
		// E.g. two glyphs of 0.5 with aspect 1 and width 2 give height 2. This inverts getWidth
		// only for fonts loaded with widthFactor 1, since chAspect excludes that factor; an empty
		// string divides by zero and gives an infinite or NaN result.
		return width/width1;
	}
	
	/**
	 * Marks textures used by this font as static.
	 */
	public void setStaticTextures() {
		for (Texture texture: textures) {
			texture.setStatic();
		}
	}
	
	/**
	 * Deletes textures used by this font.
	 * 
	 * @param gl
	 *            the rendering context.
	 */
	public void deleteTextures(GL10 gl) {
		for (int i=0;i<textures.length;i++) {
			TextureManager.deleteTexture(gl,textures[i]);
		}
	}
	
	/**
	 * Draws a string on the screen.
	 * <p>
	 * Use this method for rendering strings with changing characters, ex:
	 * counters.
	 * 
	 * @param gl
	 *            the OpenGL context
	 * @param x
	 *            the x coordinate in GL coordinates
	 * @param y
	 *            the y coordinate in GL coordinates
	 * @param s
	 *            the string
	 * @param height
	 *            the height of the string in GL coordinates
	 * @param color
	 *            the color
	 */
	public void draw(GL10 gl,float x,float y,String s,
		float height,Color color) {
		int len = s.length();
		// The color array is off so glColor4f tints every glyph; texturing and the texture
		// coordinate array stay enabled after return.
		EngineBuffers.disableClientState(gl,GL10.GL_COLOR_ARRAY);
		gl.glShadeModel(GL10.GL_FLAT);
		gl.glColor4f(color.r,color.g,color.b,color.a);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		EngineBuffers.enableClientState(gl,GL10.GL_TEXTURE_COORD_ARRAY);
		float k = Engine.getViewportAspect()*height/glHeight;

		// Each character is bound and drawn on its own, two triangles per call, so the engine
		// buffers need at least 6 vertices.
		for (int i=0;i<len;i++) {
			int ch = s.charAt(i);
			GLCharacterData glCharacterData = null;
			
			if (ch < this.glCharacterData.length) {
				glCharacterData = this.glCharacterData[ch];
			}
			
			if (glCharacterData == null) {
				Log.w(TAG,Resources.getString(
					"font.missing.character",
					Integer.toString(ch)));
				glCharacterData = this.glCharacterData[UNKNOWN_CHARACTER];
			}
			
			// The space fallback may itself be absent; such characters are skipped without
			// advancing x.
			if (glCharacterData != null) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D,
					glCharacterData.texture.glTextureName);
				// Quad order: bottom-left, bottom-right, top-right, then bottom-left, top-left,
				// top-right; v runs from ty - theight at the bottom to ty at the top.
				float width = glCharacterData.glWidth*k;
				
				// triangle 1
				vertices[0] = x;
				vertices[1] = y;
				vertices[2] = 0;
				coordinates[0] = glCharacterData.tx;
				coordinates[1] = glCharacterData.ty -
					glCharacterData.theight;
				
				vertices[3] = x + width;
				vertices[4] = y;
				vertices[5] = 0;
				coordinates[2] = glCharacterData.tx +
					glCharacterData.twidth;
				coordinates[3] = glCharacterData.ty -
					glCharacterData.theight;
				
				vertices[6] = x + width;
				vertices[7] = y + height;
				vertices[8] = 0;
				coordinates[4] = glCharacterData.tx +
					glCharacterData.twidth;
				coordinates[5] = glCharacterData.ty;
				
				// triangle 2
				vertices[9] = x;
				vertices[10] = y;
				vertices[11] = 0;
				coordinates[6] = glCharacterData.tx;
				coordinates[7] = glCharacterData.ty -
					glCharacterData.theight;
				
				vertices[12] = x;
				vertices[13] = y + height;
				vertices[14] = 0;
				coordinates[8] = glCharacterData.tx;
				coordinates[9] = glCharacterData.ty;
				
				vertices[15] = x + width;
				vertices[16] = y + height;
				vertices[17] = 0;
				coordinates[10] = glCharacterData.tx +
					glCharacterData.twidth;
				coordinates[11] = glCharacterData.ty;
				
				EngineBuffers.drawFaces(gl,2);
				x += width;
			}
		}
	}
	
	/**
	 * Draws a string on the screen.
	 * <p>
	 * Use this method for rendering strings with changing characters, ex:
	 * counters.
	 * 
	 * @param gl
	 *            the OpenGL context
	 * @param x
	 *            the x coordinate in GL coordinates
	 * @param y
	 *            the y coordinate in GL coordinates
	 * @param s
	 *            the string
	 * @param color
	 *            the color
	 */
	public void draw(GL10 gl,float x,float y,String s,Color color) {
		draw(gl,x,y,s,glHeight,color);
	}

	/**
	 * Sorts characters.
	 * <p>
	 * This is used to speed up rendering.
	 * 
	 * @param characters
	 *            the characters to be sorted
	 */
	private void sort(RenderedCharacter[] characters) {
		// Sorts in place by texture name, ascending; equal names keep their order, so glyphs
		// sharing a texture form one run. An empty array skips the loop.
		int last = characters.length-1;
		for (int i=0;i<last;) {
			if (characters[i] != null &&
				characters[i].texture.glTextureName <=
				characters[i+1].texture.glTextureName) {
				i++;
				continue;
			}

			RenderedCharacter temporary = characters[i];
			characters[i] = characters[i+1];
			characters[i+1] = temporary;
			
			// Stepping back after a swap keeps the prefix ordered, as in gnome sort; the worst
			// case is quadratic in the length.
			if (i > 0) {
				i--;
			}
		}
	}

	/**
	 * Renders a string.
	 * <p>
	 * Use this method for rendering strings with not changing characters,
	 * ex: labels.
	 * 
	 * @param s
	 *            the string to render
	 * 
	 * @return the rendered string 
	 */
	public RenderedString render(String s) {
		int len = s.length();
		RenderedString renderedString = new RenderedString();
		renderedString.characters = new RenderedCharacter[len];
		renderedString.width = getWidth(s);

		float halfWidth = Engine.getViewportWidth()*.5f;
		float halfHeight = Engine.getViewportHeight()*.5f;
		// Positions scale glWidth by viewport height over width, e.g. 480 by 800 gives about 1.67;
		// the rendered height is always glHeight.
		float k = halfHeight/halfWidth;
		float x = 0f;
		GLCharacterData unknownGlCharacterData =
			glCharacterData[UNKNOWN_CHARACTER];
		
		for (int i=0;i<len;i++) {
			int ch = s.charAt(i);
			GLCharacterData glCharacterData = null;
			
			if (ch < this.glCharacterData.length) {
				glCharacterData = this.glCharacterData[ch];
			}
			
			if (glCharacterData == null) {
				Log.w(TAG,Resources.getString(
					"font.missing.character",
					Integer.toString(ch)));
				glCharacterData = unknownGlCharacterData;
			}
			
			if (glCharacterData != null) {
				RenderedCharacter renderedCharacter =
					new RenderedCharacter();

				float width = glCharacterData.glWidth*k;
				
				renderedCharacter.xmin = x;
				renderedCharacter.xmax = x + width;
				
				renderedCharacter.umin = glCharacterData.tx;
				renderedCharacter.vmin = glCharacterData.ty -
					glCharacterData.theight;
				renderedCharacter.umax = glCharacterData.tx +
					glCharacterData.twidth;
				renderedCharacter.vmax = glCharacterData.ty;
				renderedCharacter.texture = glCharacterData.texture;
				x += width;			
				// Slots stay at string index i; only a character with no glyph and no space
				// fallback leaves a null.
				renderedString.characters[i] = renderedCharacter;
			}
		}

		// After sorting the array is in texture order, not string order; layout survives because
		// each character carries its own x range.
		sort(renderedString.characters);
		return renderedString;
	}

	/**
	 * Draws a rendered string.
	 * <p>
	 * Use this function to render strings on the screen.
	 * 
	 * @param gl
	 *            the OpenGL context
	 * @param x
	 *            x coordinate
	 * @param y
	 *            y coordinate
	 * @param renderedString
	 *            the rendered string
	 * @param color
	 *            the color
	 */
	public void draw(GL10 gl,float x,float y,
		RenderedString renderedString,Color color) {
		RenderedCharacter[] renderedCharacters =
			renderedString.characters;
		EngineBuffers.disableClientState(gl,GL10.GL_COLOR_ARRAY);
		gl.glShadeModel(GL10.GL_FLAT);
		gl.glColor4f(color.r,color.g,color.b,color.a);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		EngineBuffers.enableClientState(gl,GL10.GL_TEXTURE_COORD_ARRAY);
		// Characters with the same texture are written one after another into the shared arrays
		// and drawn in a single call.
		int vi = 0;
		int ci = 0;
		int faceCount = 0;
		// -1 matches no texture name, so the first character always binds.
		int textureName = Texture.NO_GL_TEXTURE_NAME;
		RenderedCharacter nextRenderedCharacter = null;
		int len = renderedCharacters.length;
		
		for (int i=0;i<len;i++) {
			RenderedCharacter rc = renderedCharacters[i];
			
			if (i < len - 1) {				
				nextRenderedCharacter = renderedCharacters[i+1];
			}

			// if current texture is different from previous
			if (rc.texture.glTextureName != textureName) {
				textureName = rc.texture.glTextureName;
				gl.glBindTexture(GL10.GL_TEXTURE_2D,textureName);
			}

			vertices[vi++] = rc.xmin + x;
			vertices[vi++] = y;
			vertices[vi++] = 0;
			coordinates[ci++] = rc.umin;
			coordinates[ci++] = rc.vmin;
			
			vertices[vi++] = rc.xmax + x;
			vertices[vi++] = y;
			vertices[vi++] = 0;
			coordinates[ci++] = rc.umax;
			coordinates[ci++] = rc.vmin;
			
			vertices[vi++] = rc.xmax + x;
			// The quad height is always the font's glHeight.
			vertices[vi++] = glHeight + y;
			vertices[vi++] = 0;
			coordinates[ci++] = rc.umax;
			coordinates[ci++] = rc.vmax;

			vertices[vi++] = rc.xmin + x;
			vertices[vi++] = y;
			vertices[vi++] = 0;
			coordinates[ci++] = rc.umin;
			coordinates[ci++] = rc.vmin;

			vertices[vi++] = rc.xmin + x;
			vertices[vi++] = glHeight + y;
			vertices[vi++] = 0;
			coordinates[ci++] = rc.umin;
			coordinates[ci++] = rc.vmax;
			
			vertices[vi++] = rc.xmax + x;
			vertices[vi++] = glHeight + y;
			vertices[vi++] = 0;
			coordinates[ci++] = rc.umax;
			coordinates[ci++] = rc.vmax;

			faceCount += 2;
			
			// A batch is drawn when the buffers' face capacity is reached, at the last character,
			// or before a texture change; short-circuiting means the next character is only read
			// when one exists.
			if (faceCount == buffersFaceCount || i == len - 1 ||
				nextRenderedCharacter.texture.glTextureName !=
				textureName) {
				EngineBuffers.drawFaces(gl,faceCount);				
				vi = 0;
				ci = 0;
				faceCount = 0;
			}
		}
	}

	/**
	 * Loads font.
	 * 
	 * @param gl
	 *            the OpenGL context
	 * @param data
	 *            the data loaded from font data file
	 * @param height
	 *            the glHeight of this font in OpenGL
	 * @param widthFactor
	 *            the factor by which width will be scaled 
	 * 
	 * @throws IOException
	 */
	private void loadData(GL10 gl,FontData data,
		float height,float widthFactor) throws IOException {
		// Converts data units to GL units, e.g. ascent 24 of height 32 at height 0.1 gives 0.075.
		ascent = data.getAscent() * height / data.getHeight();
		descent = data.getDescent() * height / data.getHeight();
		glHeight = height;
		
		String[] images = data.getImages();
		textures = new Texture[images.length];
		CharacterData[] characterData = data.getCharacterData();
		int maxChar = 0;

		// The table is indexed by character code and sized to the largest code plus one, e.g. a
		// largest code of 122 gives 123 entries; no characters give one entry.
		for (int i=0;i<characterData.length;i++) {
			int ch = characterData[i].getCharacter();
			if (ch > maxChar) {
				maxChar = ch;
			}
		}
		++maxChar;
		glCharacterData = new GLCharacterData[maxChar];

		for (int imageIndex=0;imageIndex<textures.length;imageIndex++) {
			String image = images[imageIndex];

			if (data.getImageDirectory() != null) {
				image = data.getImageDirectory() + File.separator + image;
			}

			// Each image is loaded and then defined with the given context, in the order of the
			// images array.
			textures[imageIndex] = TextureManager.loadFromAsset(image);
			TextureManager.defineTexture(gl,textures[imageIndex]);
			float bitmapWidth = textures[imageIndex].width;
			float bitmapHeight = textures[imageIndex].height;
			
			// A character takes the texture of its image index; one whose index names no image
			// gets no entry.
			for (int charIndex=0;charIndex<characterData.length;charIndex++) {
				if (characterData[charIndex].getImage() != imageIndex) {
					continue;
				}

				float tx = characterData[charIndex].getX()/bitmapWidth;
				// v is flipped as 1 - y/bitmapHeight and the glyph spans ty - theight to ty, so y
				// marks its top edge; e.g. y 64 on a 256 high bitmap gives 0.75.
				float ty = 1f -
					characterData[charIndex].getY()/bitmapHeight;
				float twidth = characterData[charIndex].getWidth() /
					bitmapWidth;
				// Every glyph spans the full font height on the texture.
				float theight = data.getHeight()/bitmapHeight;
				float chAspect = characterData[charIndex].getWidth()/
					(float)data.getHeight();
				// E.g. glyph width 16, data height 32, height 0.1 and factor 1 give chAspect 0.5
				// and glWidth 0.05.
				float glWidth = height*chAspect*widthFactor;
				int ch = characterData[charIndex].getCharacter();
				// A character listed twice keeps the entry that comes last.
				this.glCharacterData[ch] = new GLCharacterData(
					characterData[charIndex].getCharacter(),
					this.textures[imageIndex],
					tx,ty,twidth,theight,glWidth,chAspect);
			}
		}
	}

	/**
	 * Loads font.
	 * 
	 * @param gl
	 *            the OpenGL context
	 * @param data
	 *            the data loaded from font data file
	 * @param height
	 *            the glHeight of this font in OpenGL
	 * @param widthFactor
	 *            the factor by which width will be scaled 
	 * 
	 * @throws IOException
	 */
	public static Font load(GL10 gl,FontData data,
		float height,float widthFactor) throws IOException {
		Font font = new Font();
		font.loadData(gl,data,height,widthFactor);
		return font;
	}
	
	/**
	 * Loads font.
	 * 
	 * @param gl
	 *            the OpenGL
	 * @param data
	 *            the data loaded from font data file
	 * @param height
	 *            the glHeight of this font in OpenGL
	 * 
	 * @throws IOException
	 */
	public static Font load(GL10 gl,FontData data,float height)
		throws IOException {
		// Factor 1 keeps the glyph proportions of the font data.
		return load(gl,data,height,1f);
	}
}
