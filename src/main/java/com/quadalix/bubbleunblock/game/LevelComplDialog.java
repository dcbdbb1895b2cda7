/*
 * Builds the full-screen level-complete dialog and gives package-level setters that the score
 * animation uses to change texts and alphas. Construction lays out five content rows and two
 * button rows through DefaultDialogBuilder. Once that layout is known, it places a score-improved
 * image beside the star row. The counter row puts a text label and a value label side by side,
 * with a full-width final label over the same area, so alpha decides which of them shows.
 */
package com.quadalix.bubbleunblock.game;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.loader.TextureLoader;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.ui.ActionListener;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Button;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.Container;
import com.quadalix.bubbleunblock.ui.DefaultDialogBuilder;
import com.quadalix.bubbleunblock.ui.Dialog;
import com.quadalix.bubbleunblock.ui.EmptyComponent;
import com.quadalix.bubbleunblock.ui.HAlign;
import com.quadalix.bubbleunblock.ui.Image;
import com.quadalix.bubbleunblock.ui.Label;
import com.quadalix.bubbleunblock.ui.LabelBg;
import com.quadalix.bubbleunblock.ui.TexRect;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.engine.color.Color;
import com.quadalix.engine.gl10.font.Font;
import com.quadalix.engine.texture.Texture;
import com.quadalix.engine.texture.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public class LevelComplDialog extends Dialog {
    private static final int MAX_STAR_COUNT = 3;
    
    private Label complLabel;
    private Label starsLabel;
    
    private Label countTextLabel;
    private Label countValueLabel;
    private Label finalLabel;
    private Container counterContainer;

    private Label scoreLabel;
    private EmptyComponent space;    
    private Button replay;
    private Button next;
    private Button menu;
    
    private Image scoreImproved;
    
    private DefaultDialogBuilder builder;
    
    public LevelComplDialog(
        GL10         gl,
        AssetManager assetMgr,
        Fonts        fonts)
    {
        super(gl);
        
        create(gl,assetMgr,fonts);
    }
    
    /**
     * Lays the text and value labels end to end and puts the final label across both. The widths
     * come from the labels' packed sizes, so the labels must be packed before this call.
     */
    private Container createCounterContainer(Font font) {
        float height = font.getHeight();
        float textWidth = countTextLabel.getWidth();
        float valueWidth = countValueLabel.getWidth();
        float width = textWidth + valueWidth;
        
        Container container = new Container();
        container.setSize(width,height);
        container.addComponent(countTextLabel,new Bounds(
            0,
            0,
            textWidth,
            height));
        container.addComponent(countValueLabel,new Bounds(
            textWidth,
            0,
            valueWidth,
            height));
        container.addComponent(finalLabel,new Bounds(
            0,
            0,
            width,
            height));
        return container;
    }
    
    private Image createScoreImprovedImage(GL10 gl,AssetManager assetMgr) {
        // Loads the image texture from assets and registers it with GL before an Image can draw
        // it.
        Texture texture = TextureLoader.
            loadFromAsset("textures/game.png","textures/game_ld.png");
        TextureManager.defineTexture(gl,texture);
        
        TexRect texRect = TexRect.fromUV(
            0, 0.693359f, 1, 1,
            0, 0.691406f, 1, 1);
        
        Image image = new Image(gl,texture,texRect);
        image.setBlend(true);
        return image;
    }
    
    private void create(
        GL10         gl,
        AssetManager assetMgr,
        Fonts        fonts
    )
    {
        bounds.setFullScreen();
        
        Font defFont = fonts.getDefaultFont(gl,assetMgr);
        Font smallFont = fonts.getSmallFont(gl,assetMgr);
        
        // create components
        // 1st line - level complete
        complLabel = new Label(smallFont,"");
        complLabel.pack();
        
        // 2nd line - star count
        starsLabel = new Label(defFont,"");
        // Fills the row with the maximum number of stars before packing, so the packed width fits
        // a full row.
        setStarCount(MAX_STAR_COUNT);
        starsLabel.pack();
        // double the label height
        starsLabel.setSize(starsLabel.getWidth(),starsLabel.getHeight()*2);
        
        // 3rd line
        countTextLabel = 
            new Label(smallFont,UIMisc.getText(StrRes.
                get("level_compl_dialog_count_text_size")));
        countTextLabel.setHAlign(HAlign.LEFT);
        countTextLabel.setColor(new Color(1,1,1,1));
        countTextLabel.pack();
        
        countValueLabel = 
            new Label(smallFont,UIMisc.getText(StrRes.
                get("level_compl_dialog_count_value_size")));
        countValueLabel.setHAlign(HAlign.RIGHT);
        countValueLabel.setColor(new Color(1,1,1,1));
        countValueLabel.pack();
        
        finalLabel =
            new Label(smallFont,UIMisc.getText(StrRes.
                get("level_compl_dialog_final")));
        finalLabel.setColor(new Color(1,1,1,1));
        finalLabel.pack();
        
        // Must come after the three pack() calls, because the container reads the labels' widths.
        counterContainer = createCounterContainer(smallFont);

        // 4th line 
        scoreLabel = new Label(smallFont,"");
        scoreLabel.pack();
        
        // space
        space = new EmptyComponent(
            0,
            starsLabel.getHeight()/4f);
        
        // buttons
        replay = new Button(
            smallFont,
            UIMisc.getText(StrRes.get("level_compl_dialog_replay")));
        replay.pack();
        replay.setLabelBg(gl,LabelBg.MEDIUM);
        replay.boundsToBg();
        
        next = new Button(
            smallFont,
            UIMisc.getText(StrRes.get("level_compl_dialog_next")));
        next.pack();
        next.setLabelBg(gl,LabelBg.MEDIUM);
        next.boundsToBg();

        menu = new Button(
            smallFont,
            UIMisc.getText(StrRes.get("level_compl_dialog_menu")));
        menu.pack();
        menu.setLabelBg(gl,LabelBg.MEDIUM);
        menu.boundsToBg();
        
        // build UI
        builder = new DefaultDialogBuilder();
        builder.setContents(new Component[] { 
            complLabel,
            starsLabel,
            counterContainer,
            scoreLabel,
            space
        });
        // Replay and next share the first button row; menu sits alone on the second.
        builder.setButtons(new Button[][] {
            {replay, next},
            {menu} 
        });

        builder.setTopPadding(0);
        builder.setBottomPadding(0);

        builder.setButtonHPadding(0.1f);
        builder.setButtonVPadding(0.075f);
        
        builder.build(this);
        
        // add score improved image
        scoreImproved = createScoreImprovedImage(gl,assetMgr);
        addScoreImproved();        
    }

    private void addScoreImproved() {
        // Uses the strip between the star label's right edge and the dialog's right edge. For
        // example, a dialog 800 wide with stars at x=300 and width 200 gives an image 300 wide at
        // x=500, centred vertically on the star row.
        Bounds starsBounds = getRelBounds(starsLabel);
        
        float width = getWidth() - starsBounds.x - starsBounds.width;
        float height = UIMisc.getHeight(width,0.613281f);
        
        Bounds scoreImprovedBounds = new Bounds(
            getWidth() - width,
            starsBounds.y + starsBounds.height/2 - height/2,
            width,
            height);
        addComponent(scoreImproved,scoreImprovedBounds);
        
        moveToBack(scoreImproved);
    }
    
    /**
     * Passes one listener to every button; the getters below expose each button so code can
     * compare against it.
     */
    public void setActionListener(ActionListener listener) {
        replay.setActionListener(listener);
        next.setActionListener(listener);
        menu.setActionListener(listener);
    }

    Button getReplayButton() {
        return replay;
    }
    
    Button getNextButton() {
        return next;
    }
    
    Button getMenuButton() {
        return menu;
    }    
    
    void setStarCount(int count) {
        // Looks up a text key built from the star count, so each count used needs a matching
        // resource.
        complLabel.setText(UIMisc.getText(StrRes.
            get("level_compl_dialog_compl_stars" + count)));
        
        String text = "";
        for(int i=0;i<MAX_STAR_COUNT;++i) {
            if (i < count) {
                text += '\u00A9';
            }
            else {
                text += '\u00AA';
            }
        }
        starsLabel.setText(text);        
    }
    
    void setCounterText(String text) {
        countTextLabel.setText(UIMisc.getText(text));
    }

    void setCounterValue(String value) {
        countValueLabel.setText(value);
    }
    
    /**
     * Changes the alpha on the Color objects the labels hold, so the next draw uses it without any
     * text being replaced.
     */
    void setCounterAlpha(float alpha) {
        countTextLabel.getColor().a = alpha;
        countValueLabel.getColor().a = alpha;
    }
    
    void setFinalLabelAlpha(float alpha) {
        finalLabel.getColor().a = alpha;        
    }
    
    void setScoreText(String text) {
        scoreLabel.setText(UIMisc.getText(text));
    }

    void setImprovedVisible(boolean visible) {
        scoreImproved.setVisible(visible);
    }
}
