/*
 * Builds a static credits screen: the title image at the top and, below it, a column of text lines
 * with spacer lines between sections. Lines are first described as Line entries holding font, text
 * and height. If their total height exceeds the space under the title, they are scaled down
 * together. The block is then centred vertically and turned into labels from the last line upward.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.init.Version;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.HAlign;
import com.quadalix.bubbleunblock.ui.ImageButton;
import com.quadalix.bubbleunblock.ui.Label;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.bubbleunblock.ui.VAlign;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

public class CreditsMenu extends Menu {
// inner classes
    private class Line {
        private Font font;
        private String text;
        private float height;
        
        /**
         * Height comes from the font; the text is set afterwards with setText, as for the version
         * line.
         */
        private Line(Font font) {
            this.font = font;
            height = font.getHeight();
        }
        
        private Line(Font font,String strResKey) {
            this(font,strResKey,font.getHeight());
        }
        
        private Line(Font font,String strResKey,float height) {
            this.font = font;
            text = UIMisc.getText(StrRes.get(strResKey));
            this.height = height;
        }
        
        /**
         * Spacer: the font stays null, so isEmpty is true and createCredits adds no label.
         */
        private Line(float height) {
            this.height = height;
        }
        
        private boolean isEmpty() {
            return font == null;
        }
        
        private void setText(String text) {
            this.text = text;
        }
    }
    
    protected CreditsMenu(
        GL10 gl,AssetManager assetManager,Bounds bounds,Fonts fonts) {
        create(gl,assetManager,bounds,fonts);
    }
    
    
    private Line[] createCreditLines(
        GL10 gl,AssetManager assetManager,Fonts fonts) {
        
        Font tinyFont = fonts.getTinyFont(gl,assetManager);
        Font smallFont = fonts.getSmallFont(gl,assetManager);
        
        // Gap between a heading and its names, a quarter of the tiny font height; sections are
        // separated by a full small-font height.
        float emptyLineHeight = tinyFont.getHeight() * 0.25f;
        
        Line versionLine = new Line(smallFont);
        // Unlike the other lines, this text is not passed through UIMisc.getText.
        versionLine.setText(
            StrRes.get("credits_version") + Version.getVersion());
        
        return new Line[] {
            versionLine,
            new Line(smallFont.getHeight()),
            
            new Line(tinyFont,"credits_design"),
            new Line(tinyFont,"credits_graphics"),
            new Line(tinyFont,"credits_programming"),
            new Line(emptyLineHeight),
            new Line(smallFont,"credits_author"),
            new Line(smallFont.getHeight()),

            new Line(tinyFont,"credits_music"),
            new Line(emptyLineHeight),
            new Line(smallFont,"credits_music_author"),
            new Line(smallFont.getHeight()),
            
            new Line(tinyFont,"credits_sound"),
            new Line(emptyLineHeight),
            new Line(smallFont,"credits_sound_author0"),
            new Line(smallFont,"credits_sound_author1"), 
            new Line(smallFont.getHeight()),
        };
    }
    
    
    private float getHeight(Line lines[]) {
        float height = 0;
        for (Line line: lines) {
            height += line.height;
        }
        
        return height;
    }
    
    private void scale(Line lines[],float factor) {
        for (Line line: lines) {
            line.height *= factor;
        }
    }
    
    
    private void createCredits(
        GL10 gl,
        AssetManager assetManager,
        Bounds bounds,
        Fonts fonts) {
        
        // create lists
        Line lines[] = createCreditLines(gl,assetManager,fonts);
        
        // scale
        float requiredHeight = getHeight(lines);
        // Only shrinks, never enlarges. For example, a total of 2.0 in a height of 1.5 gives a
        // factor of 0.75, applied to every line and gap alike.
        if (requiredHeight > bounds.height) {
            float factor = bounds.height / requiredHeight;
            scale(lines,factor);
        }
        
        // offset
        requiredHeight = getHeight(lines);
        // Starting offset that centres the scaled block in the area.
        float y = VAlign.CENTER.align(bounds.height,requiredHeight);
        
        // create labels
        for (int index = lines.length - 1;index >= 0;index--) {
            Line line = lines[index];
            if (line.isEmpty()) {
                y += line.height;
                continue;
            }
            
            Label label = new Label(line.font,line.text,line.height);
            addComponent(label,new Bounds(0,y,bounds.width,line.height));
            // Labels wider than 90% of the area are shrunk to fit.
            label.fitWidth(bounds.width * 0.90f);
            y += line.height;
        }
    }
    
    private void create(
        GL10 gl,AssetManager assetManager,Bounds bounds,Fonts fonts) {
        setBounds(bounds.x,bounds.y,bounds.width,bounds.height);
        
        // The title is fitted into 80% of the width, centred horizontally and pinned to the top
        // edge.
        ImageButton title = new TitleTexLoader().createTitle(gl,assetManager);
        addComponent(title,new Bounds());
        title.setBounds(bounds);
        title.fit(bounds.width * 0.80f,bounds.height,0.5f);
        title.setLocation(
            bounds.x + 
                HAlign.CENTER.align(
                    bounds.width,
                    title.getWidth()),
            bounds.y + bounds.height - title.getHeight());
        
        Bounds creditsBounds = new Bounds(bounds);
        // The credits get the height left below the title.
        creditsBounds.height -= title.getHeight();
        
        createCredits(gl,assetManager,creditsBounds,fonts);
    }
}
