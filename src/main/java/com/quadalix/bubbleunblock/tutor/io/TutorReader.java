package com.quadalix.bubbleunblock.tutor.io;

import com.quadalix.bubbleunblock.tutor.TutorComponent;
import com.quadalix.bubbleunblock.tutor.TutorImageComponent;
import com.quadalix.bubbleunblock.tutor.TutorTextComponent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads tutorials from an input stream. The input stream is set on 
 * construction. 
 */
public class TutorReader {
// private --------------------------------------------------------------------
    private static final String TXT_COMP = "txt";
    private static final String IMG_COMP = "img";
// ----------------------------------------------------------------------------
    private List<TutorComponent> components = new ArrayList<TutorComponent>();
    private InputStream input;
// private --------------------------------------------------------------------

    /**
     * Parses an image component.
     * 
     * @param imgs The image string got from file.
     * 
     * @throws TutorFormatException Thrown in case of wrong format of a 
     *                              tutorial.
     */
    private void parseImage(String imgs) throws TutorFormatException {
        // Image data is exactly four tokens separated by single spaces: asset, low density asset,
        // texture aspect and height, e.g. "a.png a_ld.png 1.5 0.8". A doubled space makes an empty
        // token and fails the count.
        String[] imgTokens = imgs.split(" ");
        if (imgTokens.length != 4) {
            throw new TutorFormatException();
        }

        try {
            float texAspect = Float.parseFloat(imgTokens[2]);
            float height = Float.parseFloat(imgTokens[3]);
            components.add(
                new TutorImageComponent(
                    imgTokens[0], imgTokens[1], texAspect, height));
        }
        catch (NumberFormatException exception) {
            // A non-numeric aspect or height is reported as a format error, and no component is
            // added for the line.
            throw new TutorFormatException();
        }
    }

    /**
     * Reads the tutorial from a reader.
     * 
     * @param reader The reader.
     * 
     * @throws TutorFormatException Thrown in case of wrong format of a 
     *                              tutorial.
     */
    private void readTutor(BufferedReader reader) 
        throws TutorFormatException, IOException {
        
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }

            // Lines holding only whitespace are skipped.
            if (line.trim().length() == 0) {
                continue;
            }

            // The id ends at the first space. A line with no space is rejected, and so is a line
            // with a leading space, because its id is empty.
            int index = line.indexOf(' ');
            if (index == -1) {
                throw new TutorFormatException();
            }
            String compId = line.substring(0, index);
            String compData = line.substring(index + 1);

            if (TXT_COMP.equals(compId)) {
                // Everything after the first space is the text key, spaces included.
                components.add(new TutorTextComponent(compData));
            }
            else
            if (IMG_COMP.equals(compId)) {
                parseImage(compData);
            }
            else {
                // An unknown id stops reading. Components read before the bad line stay in the
                // list.
                throw new TutorFormatException();
            }
        }
    }
// public ---------------------------------------------------------------------

    /**
     * Creates a new reader.
     * 
     * @param input The input stream of a tutorial.
     */
    public TutorReader(InputStream input) {
        this.input = input;
    }
// ----------------------------------------------------------------------------

    /**
     * Reads the tutorial.
     * 
     * @throws TutorFormatException Thrown in case of wrong format of a 
     *         tutorial.
     * @throws IOException          Thrown in case of IO problems.
     */
    public void readTutor() throws TutorFormatException, IOException {
        // With no charset given, InputStreamReader decodes with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        readTutor(reader);
    }

    /**
     * Gets the tutorial components. Valid after call to 
     * {@link #readTutor()}.
     * 
     * @return Returns the tutorial components.
     */
    public TutorComponent[] getTutorComponents() {
        // A new array is returned on each call, and it is empty before readTutor. Calling
        // readTutor again appends to the earlier components.
        return components.toArray(new TutorComponent[0]);
    }
}
