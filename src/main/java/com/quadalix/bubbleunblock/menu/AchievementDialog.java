/*
 * Shows up to four queued achievements one after another in a full-screen dialog, each for a fixed
 * period, with its text fading in and out over a trophy picture and an unlocked banner. Callers
 * queue entries with add and then call startAnim. From then on update, driven by elapsed
 * milliseconds, fades the label and moves to the next entry. When the queue runs out, update
 * resets the index and asks the listener to hide the dialog. Hiding through setVisible clears the
 * queue, so the next round starts empty.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.achievements.Achievement;
import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.loader.TextureLoader;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.Dialog;
import com.quadalix.bubbleunblock.ui.HAlign;
import com.quadalix.bubbleunblock.ui.Image;
import com.quadalix.bubbleunblock.ui.Label;
import com.quadalix.bubbleunblock.ui.TexRect;
import com.quadalix.bubbleunblock.ui.TextDialogBuilder;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.engine.color.Color;
import com.quadalix.engine.gl10.font.Font;
import com.quadalix.engine.texture.Texture;
import com.quadalix.engine.texture.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public class AchievementDialog extends Dialog {
// constants
    private static final int NO_INDEX = -1;
    /**
     * Timer sentinel for the idle state; startAnim sets the timer to 0 before update reads it.
     */
    private static final long NO_TIME = -1;
    /**
     * The label is shrunk to fit 95% of the dialog width.
     */
    private static final float WIDTH_FIT_FACTOR = 0.95f;
    /**
     * Milliseconds each achievement stays on screen, fade-in and fade-out tenths included.
     */
    private static final long TIMER_PERIOD = 3000;
// listener
    private AchievementDialogListener listener;
// data
    private Label label;
// misc
    private Achievement achievements[];
    /**
     * Slot in achievements whose text is shown, or NO_INDEX while no animation runs, in which case
     * update only calls super.
     */
    private int achievementIndex = NO_INDEX;
    /**
     * Milliseconds spent on the current entry; reset to 0 whenever the next entry starts.
     */
    private long timer = NO_TIME;
    
    public AchievementDialog(GL10 gl,AssetManager assetManager,Fonts fonts) {
        super(gl);
        
        create(gl,assetManager,fonts);
    }
    
    /**
     * Cuts the banner out of the shared game texture with fixed UV coordinates and turns on
     * blending so its transparent parts show what lies behind it.
     */
    private Image createUnlockedImage(GL10 gl,AssetManager assetManager) {
        Texture texture = TextureLoader.loadFromAsset(
            "textures/game.png","textures/game_ld.png");
        TextureManager.defineTexture(gl,texture);
        TexRect texRect = TexRect.fromUV(
            0.000f,0.457031f,
            1.000f,0.693359f,
            0.000f,0.531250f,
            0.671875f,0.691406f);
        Image image = new Image(gl,texture,texRect);
        image.setBlend(true);
        return image;
    }
    
    /**
     * Same texture and setup as the banner, with a different UV region.
     */
    private Image createTrophyImage(GL10 gl,AssetManager assetManager) {
        Texture texture = TextureLoader.loadFromAsset(
            "textures/game.png","textures/game_ld.png");
        TextureManager.defineTexture(gl,texture);
        TexRect texRect = TexRect.fromUV(
            0.000f,0.269531f,
            0.335938f,0.457031f,
            0.671875f,0.570312f,
            0.890625f,0.691406f);
        Image image = new Image(gl,texture,texRect);
        image.setBlend(true);
        return image;
    }
    
    /**
     * The builder lays out the still-empty label first. The trophy is then centred above the
     * label, with a width derived from the dialog height. The banner is 1.5 times the dialog
     * height, inset from the left by one font height, with its top at the dialog top plus the top
     * border.
     */
    private void create(GL10 gl,AssetManager assetManager,Fonts fonts) {
        // Fixed capacity of four: add fills the first null slot and silently drops anything beyond
        // that.
        achievements = new Achievement[4];
        
        bounds.setFullScreen();
        
        Font font = fonts.getSmallFont(gl,assetManager);
        // Height is the font height plus a small margin; the text stays empty until updateLabel
        // sets it.
        label = new Label(font,"",font.getHeight() + 0.01f);
        label.setColor(new Color(1.0f,1.0f,1.0f,1.0f));
        label.pack();

        TextDialogBuilder textDialogBuilder = new TextDialogBuilder();
        textDialogBuilder.setContents(new Component[] {
            label,
        });
        textDialogBuilder.build(this);
        
        float heightFactor = 1.5f;
        Bounds labelRelbounds = getRelBounds(label);
        
        // Taken after build(this), from the dialog itself rather than from the full-screen bounds
        // set above.
        float height = getHeight();
        float width = UIMisc.getWidth(height,1.116279f);
        Image trophyImage = createTrophyImage(gl,assetManager);
        addComponent(
            trophyImage,
            new Bounds(
                labelRelbounds.x + HAlign.CENTER.align(labelRelbounds.width,width),
                labelRelbounds.y + labelRelbounds.height,
                width,
                height));
        
        height = getHeight() * heightFactor;
        width = UIMisc.getWidth(height,0.472656f);
        Image unlockedImage = createUnlockedImage(gl,assetManager);
        addComponent(
            unlockedImage,
            new Bounds(
                font.getHeight(),
                getHeight() + getTopBorderHeight() - height,
                width,
                height));
        // Both images are sent behind the label so the text draws over them; the trophy is moved
        // after the banner.
        moveToBack(unlockedImage);
        
        moveToBack(trophyImage);
    }
    
    public void setListener(AchievementDialogListener listener) {
        this.listener = listener;
    }
    
    /**
     * Slots are filled in order, which update relies on: the first null slot marks the end of the
     * queue.
     */
    public void add(Achievement achievement) {
        for (int index = 0;index < achievements.length;index++) {
            if (achievements[index] == null) {
                achievements[index] = achievement;
                break;
            }
        }
    }
    
    /**
     * Needs at least one added achievement, since updateLabel reads achievements[0]. Alpha 0 at
     * timer 0 makes the first text fade in.
     */
    public void startAnim() {
        achievementIndex = 0;
        timer = 0;
        updateLabelAlpha(0);
        updateLabel();
    }
    
    private void updateLabel() {
        // update text
        label.setText(UIMisc.getText(
            achievements[achievementIndex].getText()));
        // fit width
        label.fitWidth(getWidth() * WIDTH_FIT_FACTOR);
    }
    
    /**
     * Only a change from visible to hidden clears the queue and the text. NO_INDEX stops update
     * from advancing or calling the listener after the dialog is hidden.
     */
    @Override
    public synchronized void setVisible(boolean visible) {
        // hiding dialog
        if (isVisible() && !visible) {
            for (int index = 0;index < achievements.length;index++) {
                achievements[index] = null;
            }
            
            achievementIndex = NO_INDEX;
            label.setText("");
        }
        
        super.setVisible(visible);
    }
    
    /**
     * Maps the fraction of the period, 0 to 1, to alpha: it rises over the first tenth, falls over
     * the last tenth and is 1 in between. For example, 0.05 gives 0.5, 0.5 gives 1, 0.95 gives 0.5
     * and 1 gives 0.
     */
    private void updateLabelAlpha(float time) {
final float FADE_IN_FACTOR = 0.100f;
final float FADE_OUT_FACTOR = 0.100f;
final float FADE_IN_END = FADE_IN_FACTOR;
final float FADE_OUT_BEGIN = 1 - FADE_OUT_FACTOR;
        
        if (time < FADE_IN_END) {
            label.getColor().a = time / FADE_IN_FACTOR;
        }
        else if (time > FADE_OUT_BEGIN) {
            label.getColor().a = (1 - time) / FADE_OUT_FACTOR;
        }
        else {
            label.getColor().a = 1;
        }
    }
    
    
    @Override
    public synchronized void update(long elapsedTimeMillis) {
        super.update(elapsedTimeMillis);
        if (achievementIndex == NO_INDEX) {
            return;
        }
        
        timer += elapsedTimeMillis;
        if (timer >= TIMER_PERIOD) {
            // The period is over, so the next slot is tried. The queue ends when the index passes
            // the array or reaches an empty slot.
            achievementIndex++;
            // hide
            if (
                         achievementIndex == achievements.length || 
                achievements[achievementIndex] == null) {
                
                // Reset before notifying, so later updates return early.
                achievementIndex = NO_INDEX;
                
                listener.hideAchievementDialog();
            }
            else {
                updateLabel();
                timer = 0;
                // Passing 1 gives alpha (1 - 1) / 0.1 = 0, so the new text starts invisible and
                // fades in from the next update.
                updateLabelAlpha(1);
            }
        }
        else {
            // For example, a timer of 150 ms gives 0.05, and alpha 0.5.
            float time = (float)timer / (float)TIMER_PERIOD;
            updateLabelAlpha(time);
        }
    }
}
