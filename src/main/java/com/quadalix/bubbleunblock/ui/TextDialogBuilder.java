/*
 * Turns paragraphs of text lines into packed Labels and gives them to DefaultDialogBuilder as
 * dialog contents. Within a paragraph every line shares one height, small enough that each line
 * fits within MAX_TEXT_WIDTH. Separate paragraphs are sized independently.
 */
package com.quadalix.bubbleunblock.ui;

import com.quadalix.engine.gl10.font.Font;

import java.util.ArrayList;
import java.util.List;

public class TextDialogBuilder extends DefaultDialogBuilder {
    public static class Para {
        private Font font;
        private String[] lines;
        
        public Para(Font font,String ...lines) {
            this.font = font;
            this.lines = lines;
        }
    }
    
    public static final float MAX_TEXT_WIDTH = 1.9f;
    
    private Label[] labels;
    
    /**
     * Also stores the result in labels, which setParagraphs later replaces with the joined array.
     */
    private Label[] getLabels(Font font,String lines[]) {
        float height = font.getHeight();
        
        // find the smallest font
        for (int i = 0;i < lines.length;++i) {
            float width = font.getWidth(lines[i],height);
            if (width > MAX_TEXT_WIDTH) {
                float newHeight = font.getHeight(lines[i],MAX_TEXT_WIDTH); 
                if (newHeight < height) {
                    height = newHeight;
                }
            }
        }
        
        labels = new Label[lines.length];
        for (int i = 0;i < lines.length;++i) {
            labels[i] = new Label(font,lines[i],height);
            labels[i].pack();
        }
        
        return labels;
    }

    public void setParagraph(Font font,String ...lines) {
        labels = getLabels(font,lines);
        setContents(labels);
    }

    public void setParagraphs(Para ...paras) {
        List<Label> labelList = new ArrayList<Label>();
        
        for (Para para : paras) {
            Label paraLabels[] = getLabels(para.font,para.lines);
            for (Label paraLabel : paraLabels) {
                labelList.add(paraLabel);
            }
        }
        
        labels = labelList.toArray(new Label[0]);
        setContents(labels);
    }
    
    public Label[] getLabels() {
        return labels;
    }
}
