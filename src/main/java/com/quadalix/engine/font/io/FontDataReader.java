package com.quadalix.engine.font.io;

import com.quadalix.engine.font.CharacterData;
import com.quadalix.engine.font.DefaultFontData;
import com.quadalix.engine.font.FontData;
import com.quadalix.engine.font.io.resources.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The class which is responsible for reading font data. It means that the 
 * class parses an input stream and creates 
 * instance of {@link FontData}.<br>
 * <br>
 * All data of a font is stored in a file which has the following format:
 * <pre>
 * ascent {@link FontData#getAscent()}
 * descent {@link FontData#getDescent()}
 * image {@link FontData#getImages()}[0]
 * image {@link FontData#getImages()}[1]
 *    .
 *    .
 *    .
 * image {@link FontData#getImages()}[n-1]
 * ch {@link FontData#getCharacterData()}[0].{@link CharacterData#getCharacter()} imageName {@link FontData#getCharacterData()}[0].{@link CharacterData#getX()} {@link FontData#getCharacterData()}[0].{@link CharacterData#getY()} {@link FontData#getCharacterData()}[0].{@link CharacterData#getWidth()}
 * ch {@link FontData#getCharacterData()}[1].{@link CharacterData#getCharacter()} imageName {@link FontData#getCharacterData()}[1].{@link CharacterData#getX()} {@link FontData#getCharacterData()}[1].{@link CharacterData#getY()} {@link FontData#getCharacterData()}[1].{@link CharacterData#getWidth()}
 *    .
 *    .
 *    .
 * ch {@link FontData#getCharacterData()}[n-1].{@link CharacterData#getCharacter()} imageName {@link FontData#getCharacterData()}[n-1].{@link CharacterData#getX()} {@link FontData#getCharacterData()}[n-1].{@link CharacterData#getY()} {@link FontData#getCharacterData()}[n-1].{@link CharacterData#getWidth()}
 * </pre>
 * int ch[x].{@link CharacterData#getCharacter()} is a numerical value of 
 * a character. imageName is the name of an image declared by an image line.
 * <br>
 * The parser ommits empty lines and treats lines starting with # character
 * as comments.
 * 
 *
 */
public class FontDataReader {
	/**
	 * The pattern which represents natural numbers.
	 */
	private static final String NATURAL_NUMBER_PATTERN = "[0-9]+";
	
	/**
	 * The pattern which represents names of images.
	 */
	private static final String IMAGE_NAME_PATTERN = "[^ ]+";
	
	/**
	 * The stream with font data.
	 */
	private InputStream stream;
	
	/**
	 * The number of a line which is parsed.
	 */
	private int lineNo;
	
	/**
	 * The line which is parsed.
	 */
	private String line;
	
	/**
	 * An array of names of images which have been read.
	 */
	private List<String> images = new ArrayList<String>();
	
	/**
	 * An array of character data which has been read.
	 */
	private List<CharacterData> characterData = new ArrayList<CharacterData>();
	
	/**
	 * The parsed ascent.
	 */
	private Integer ascent;
	
	/**
	 * The parsed descent.
	 */
	private Integer descent;
	
	/**
	 * The result data.
	 */
	private FontData fontData;
	
	/**
	 * Constructor.
	 * 
	 * @param stream The stream with font data.
	 */
	public FontDataReader(InputStream stream) {
		this.stream = stream;
	}
	
	/**
	 * Tries to parse an ascent. It is expected that an ascent is in 
	 * the {@link #line}. If the ascent is not in the line then the method
	 * returns null.
	 * 
	 * @return The ascent or null if the ascent is not in the {@link #line}.
	 * 
	 * @throws FontDataFormatException if the ascent has an incorrect format
	 */
	private Integer tryParseAscent() throws FontDataFormatException {
		String prefix = FontDataFormat.ASCENT;
		if (!line.startsWith(prefix))
			return null;
		
		String valueStr = null;
		// get ascent value
		{
			// Example: "ascent 12" and "ascent  12  " match, but "ascent12" or a tab separator
			// fail and raise the invalid-line error.
			String regex = prefix + " +(" + NATURAL_NUMBER_PATTERN + ") *";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(line);
			if (!matcher.matches()) {
				throw new FontDataFormatException(Resources.
						getString("font.io.font.data.reader.invalid.ascent" +
						           ".line",""+lineNo,line));
			}
			// found
			valueStr = matcher.group(1);
		}
		// is valid?
		int tmp = 0;
		try {
			tmp = Integer.parseInt(valueStr);
			// The pattern admits no sign, so only zero is left to reject here; a value too large
			// for int makes parseInt throw and is reported the same way.
			if (tmp<=0) {
				throw new NumberFormatException();
			}
		}
		catch(NumberFormatException e) {
			throw new FontDataFormatException(Resources.
					getString("font.io.font.data.reader.invalid.ascent",
							  valueStr,""+lineNo));
		}
		return new Integer(tmp);
	}
	
	/**
	 * Tries to parse a descent. It is expected that a descent is in 
	 * the {@link #line}. If the descent is not in the line then the method
	 * returns null.
	 * 
	 * @return The descent or null if the descent is not in the {@link #line}.
	 * 
	 * @throws FontDataFormatException if the descent has an incorrect format
	 */
	private Integer tryParseDescent() throws FontDataFormatException {
		String prefix = FontDataFormat.DESCENT;
		if (!line.startsWith(prefix))
			return null;
		
		String valueStr = null;
		// get descent value
		{
			// Same rules as for the ascent: spaces only, digits only, trailing spaces allowed.
			String regex = prefix+" +("+NATURAL_NUMBER_PATTERN+") *";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(line);
			if (!matcher.matches()) {
				throw new FontDataFormatException(Resources.
						getString("font.io.font.data.reader.invalid.descent" +
					           ".line",""+lineNo,line));
			}
			// found
			valueStr = matcher.group(1);
		}
		// is valid?
		int tmp = 0;
		try {
			tmp = Integer.parseInt(valueStr);
			if (tmp<=0) {
				throw new NumberFormatException();
			}
		}
		catch(NumberFormatException e) {
			throw new FontDataFormatException(Resources.
					getString("font.io.font.data.reader.invalid.descent",
							  valueStr,""+lineNo));
		}
		return new Integer(tmp);
	}
	
	/**
	 * Tries to parse a name of an image. It is expected that an image's name 
	 * is in the {@link #line}. If the name is not in the line then the method
	 * returns null.
	 *  
	 * @return The image's name or null if the name is not in the {@link #line}.
	 * 
	 * @throws FontDataFormatException if the image's name has an incorrect 
	 * format
	 */
	private String tryParseImage() throws FontDataFormatException {
		String value = null;
		String prefix = FontDataFormat.IMAGE;
		if (!line.startsWith(prefix))
			return null;
		
		// get image's name
		{
			// The name is one run of non-space characters, e.g. "image font_0.png" gives
			// "font_0.png"; a name with a space fails.
			String regex = prefix+" +("+ IMAGE_NAME_PATTERN +") *";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(line);
			if (!matcher.matches()) {
				throw new FontDataFormatException(Resources.
						getString("font.io.font.data.reader.invalid.image" +
					           ".line",""+lineNo,line));
			}
			// found
			value = matcher.group(1);
		}
		
		return value;
	}
	
	/**
	 * Returns index of image in the {@link #images} array.
	 * 
	 * @param imageName The name of image.
	 * 
	 * @return The index of image.
	 * 
	 * @throws FontDataFormatException if image has not been read yet
	 */
	private int getImageIndex(String imageName)
			throws FontDataFormatException {
		
		// Linear search; if a name was declared twice, the first index is returned.
		for (int i=0; i<images.size(); i++) {
			if (imageName.equals(images.get(i)))
				return i;
		}
		
		throw new FontDataFormatException(Resources.
				getString("font.io.font.data.reader.unknown.image",
						  imageName,""+lineNo));
	}
	
	/**
	 * Tries to parse character data. It is expected that character data 
	 * is in the {@link #line}. If character's data is not in the line then 
	 * the method returns null.
	 * 
	 * @return The character's data or null if the data is not in the 
	 * {@link #line}.
	 * 
	 * @throws FontDataFormatException if character's data has an incorrect 
	 * format
	 */
	private CharacterData tryParseCharacter() throws FontDataFormatException {
		CharacterData value = null;
		String prefix = FontDataFormat.CHARACTER;
		if (!line.startsWith(prefix))
			return null;
		
		// get character data
		int ch;
		int image;
		int x;
		int y;
		int width;
		{
			// Example line: "ch 65 font_0.png 0 16 9" gives character code 65, X 0, Y 16 and width
			// 9.
			String regex = prefix + " +("+NATURAL_NUMBER_PATTERN+") +" +
					       "("+IMAGE_NAME_PATTERN+") +" +
					       "("+NATURAL_NUMBER_PATTERN+") +" +
					       "("+NATURAL_NUMBER_PATTERN+") +" +
					       "("+NATURAL_NUMBER_PATTERN+") *";
			
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(line);
			if (!matcher.matches()) {
				throw new FontDataFormatException(Resources.
						getString("font.io.font.data.reader.invalid" +
						          ".character.line",""+lineNo,line));
			}
			
			// found
			try {
				// X and Y may be 0; only the width must be positive. Numbers too large for int are
				// reported as an invalid line.
				ch = Integer.parseInt(matcher.group(1));
				x = Integer.parseInt(matcher.group(3));
				y = Integer.parseInt(matcher.group(4));
				width = Integer.parseInt(matcher.group(5));
				if (width<=0) {
					throw new NumberFormatException();
				}
			}
			catch(NumberFormatException e) {
				throw new FontDataFormatException(Resources.
						getString("font.io.font.data.reader.invalid" +
						          ".character.line",""+lineNo,line));
			}
			// Looked up after the numbers, so number errors are reported first; the image must be
			// declared on an earlier line.
			image = getImageIndex(matcher.group(2));
			
			// create
			value = new CharacterData((char)ch,image,x,y,width);
		}
		
		return value;
	}
	
	/**
	 * Parses the {@link #line}.
	 * 
	 * @throws FontDataFormatException if line has an incorrect format
	 */
	private void parseLine() throws FontDataFormatException {
		// ignore blank lines
		if (line.trim().length()==0)
			return;
		// ignore comments
		if (line.startsWith("#"))
			return;
		
		// try to parse ascent
		Integer tmpAscent = tryParseAscent();
		// Each tryParse method returns null when the line lacks its keyword, so a line is tried
		// against each keyword in turn.
		if (tmpAscent!=null) {
			// Ascent and descent may each appear only once; a second line fails instead of
			// overwriting.
			if (ascent!=null) {
				throw new FontDataFormatException(
						Resources.getString("font.io.font.data.reader.ascent" +
								            ".already.set",""+lineNo));
			}
			ascent = tmpAscent;
			return;
		}
		// try to parse descent
		Integer tmpDescent = tryParseDescent();
		if (tmpDescent!=null) {
			if (descent!=null) {
				throw new FontDataFormatException(
						Resources.getString("font.io.font.data.reader" +
								           ".descent.already.set",""+lineNo));
			}
			descent = tmpDescent;
			return;
		}
		// try to parse image's name
		String image = tryParseImage();
		if (image!=null) {
			// Duplicate names are not rejected; getImageIndex resolves to the first.
			images.add(image);
			return;
		}
		// try to parse character's data 
		CharacterData characterData = tryParseCharacter();
		if (characterData!=null) {
			this.characterData.add(characterData);
			return;
		}
		
		// unknown
		throw new FontDataFormatException(
				Resources.getString("font.io.font.data.reader.error.parsing." +
						            "line",line,""+lineNo));
	}
	
	/**
	 * Reads the {@link #stream}.
	 * 
	 * @param reader The buffered reader which is wrapping the stream.
	 * 
	 * @throws IOException if an I/O error has occured
	 * @throws FontDataFormatException if a data format is incorrect
	 */
	private void readFontData(BufferedReader reader) throws IOException,
													 FontDataFormatException {
		while (true) {
			// A comment must have # in the first column; blank lines may hold only whitespace.
			line = reader.readLine();
			if (line==null)
				break;
			// Incremented before parsing, so messages use 1-based numbers that also count blank
			// and comment lines.
			lineNo++;
			parseLine();
		}
	}
	
	/**
	 * Checks if all data is correct.
	 * 
	 * @throws FontDataFormatException if data is missing (e.g. ascent or 
	 * some character data)
	 */
	private void verifyDataComplete() throws FontDataFormatException {
		// ascent is valid?
		if (ascent==null) {
			// Checked only after the whole file, so ascent, descent and image lines may come in
			// any order, as long as each image precedes the ch lines that use it.
			throw new FontDataFormatException(
					Resources.
					   getString("font.io.font.data.reader.missing.ascent"));
		}
		// descent is valid?
		if (descent==null) {
			throw new FontDataFormatException(
					Resources.
					   getString("font.io.font.data.reader.missing.descent"));
		}
		// images are valid?
		if (images.isEmpty()) {
			throw new FontDataFormatException(
					Resources.
					   getString("font.io.font.data.reader.missing.images"));
		}
		// characters are valid?
		if (characterData.isEmpty()) {
			throw new FontDataFormatException(
					Resources.
					   getString("font.io.font.data.reader.missing" +
					   		     ".character.data"));
		}
	}
	
	/**
	 * Reads font data. The result object, an instance of {@link FontData} 
	 * can be retrieved by a call to {@link #getFontData()}.
	 * 
	 * @throws IOException if an I/O error occurred
	 * 
	 * @throws FontDataFormatException if the format of data is incorrect
	 */
	public void readFontData() throws IOException, FontDataFormatException {
		// create buffered reader
		InputStreamReader streamReader = null;
		// Read as US-ASCII to match FontDataWriter. The stream is not closed here, so the caller
		// closes it.
		streamReader = new InputStreamReader(stream,"US-ASCII");
		BufferedReader reader = new BufferedReader(streamReader);
		
		// read data
		readFontData(reader);
		
		// check if data is complete
		verifyDataComplete();
		
		// create font data
		String[] imagesArr = images.toArray(new String[0]);
		CharacterData[] characterDataArr = 
							characterData.toArray(new CharacterData[0]);
		// fontData is set only when reading and checks succeed; otherwise getFontData keeps
		// returning null.
		fontData = new DefaultFontData(ascent,descent,imagesArr,characterDataArr);
	}
	
	/**
	 * Returns the font data. The result is created by a call to {@link
	 * #readFontData()}.
	 * 
	 * @return The font data.
	 */
	public FontData getFontData() {
		return fontData;
	}
}
