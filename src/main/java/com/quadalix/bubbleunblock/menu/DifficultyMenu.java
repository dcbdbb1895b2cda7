/*
 * Lists one button per level list under a title. Each button has a difficulty character drawn left
 * of its background and a lock character drawn centred on it. For each list it also builds a level
 * selection grid container and maps the button to that list, container and lock icon, so a pressed
 * button leads to its grid. Lock icons are refreshed from the stored billing state at creation and
 * after a matching purchase notification.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.billing.BillingListener;
import com.quadalix.bubbleunblock.billing.BillingState;
import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.bubbleunblock.ui.ActionListener;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Button;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.HAlign;
import com.quadalix.bubbleunblock.ui.Label;
import com.quadalix.bubbleunblock.ui.LabelBg;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.bubbleunblock.ui.levelsel.LevelSelGridContainer;
import com.quadalix.bubbleunblock.ui.levelsel.LevelSelGridListener;
import com.quadalix.engine.gl10.font.Font;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class DifficultyMenu extends Menu implements BillingListener {
// data
    private BillingState billingState;
    private Button buttons[];
    /**
     * Keyed by button object; getData returns null for a button not in this menu.
     */
    private Map<Button,ButtonData> buttonMap = new HashMap<Button,ButtonData>();
    
    public DifficultyMenu(GL10 gl,AssetManager assetManager,Bounds bounds,
        float maxGridHeight,StateProperties stateProps,Fonts fonts) {

        create(gl,assetManager,bounds,maxGridHeight,stateProps,fonts);
    }
    
    private void create(GL10 gl,AssetManager assetManager,Bounds bounds,
        float maxLevelGridHeight,StateProperties stateProps,Fonts fonts) {
        
        Font font = fonts.getDefaultFont(gl,assetManager);
        
        setBounds(bounds.x,bounds.y,bounds.width,bounds.height);
        
        billingState = new BillingState(stateProps);
        
        // create components
        LevelList levelLists[] = LevelList.list(assetManager,stateProps);
        buttons = new Button[levelLists.length];
        // Slot 0 holds the title and slot 1 + i the button for list i; this is the order
        // layoutMenu receives.
        Component menuComponents[] = new Component[buttons.length + 1];
        
        // title
        Label titleLabel = new Label(
            font,UIMisc.getText(StrRes.get("difficulty_menu_title")));
        titleLabel.pack();
        menuComponents[0] = titleLabel;
        addComponent(titleLabel,new Bounds());
        for (int index = 0;index < levelLists.length;index++) {
            LevelList levelList = levelLists[index];
            buttons[index] = new Button(
                font,
                UIMisc.getText(StrRes.get(levelList.getNameResKey())));
            buttons[index].setLabelBg(gl,LabelBg.LONG);
            addComponent(buttons[index],new Bounds());
            
            // Difficulty character from the list properties, placed with ButtonBgIcon's default
            // offset left of the background.
            String text =
                Character.toString(levelList.getProps().getDifficultyButtonChar());
            ButtonBgIcon icon = new ButtonBgIcon(
                gl,
                fonts.getIconFont(gl,assetManager),
                buttons[index],
                text);
            addComponent(icon);
            
            // icon shown over locked level packs
            ButtonBgIcon lockedIcon = new ButtonBgIcon(
                gl,
                fonts.getIconFont(gl,assetManager),
                buttons[index],
                Character.toString('\u00be'));
            // Centre alignment with a zero offset puts the lock character centred on the button
            // background.
            lockedIcon.setHAlign(HAlign.CENTER);
            lockedIcon.setXTranslation(0,0);
            addComponent(lockedIcon);
            
            // A grid is built for every list at creation; only its container is kept.
            LevelSelGridBuilder builder = new LevelSelGridBuilder(
                gl,assetManager,fonts,levelList,maxLevelGridHeight,stateProps);
            buttonMap.put(
                buttons[index],
                new ButtonData(
                    levelList,
                    builder.getContainer(),
                    lockedIcon));
            
            menuComponents[1 + index] = buttons[index];
        }
        
        // layout menu
        layoutMenu(font,bounds,menuComponents);
        
        // match bounds of buttons to background
        for (int index = 0;index < levelLists.length;index++) {
            // Done after layoutMenu has placed the buttons, so each button's bounds match its
            // placed background.
            buttons[index].boundsToBg();
        }
        
        updateLockState();
    }
    
// listeners
    @Override
    void setActionListener(ActionListener actionListener) {
        super.setActionListener(actionListener);
        
        // Every level-list button reports to the same listener.
        for (Button button: buttons) {
            button.setActionListener(actionListener);
        }
    }
    
    void setLevelSelGridListener(LevelSelGridListener listener) {
        // The same grid listener is set on every container.
        for (ButtonData data: buttonMap.values()) {
            data.gridContainer.setLevelSelGridListener(listener);
        }
    }
    
// ---
    Button[] getButtons() {
        return buttons;
    }
    
    ButtonData getData(Button button) {
        return buttonMap.get(button);
    }
    
    ButtonData findData(String levelListName) {
        // Linear search over HashMap values, so if two lists shared a name the match returned
        // would depend on map order. Returns null when no list has that name.
        for (ButtonData data: buttonMap.values()) {
            if (data.getLevelList().getName().equals(levelListName)) {
                return data;
            }
        }
        
        return null;
    }
    
    void loadState(StateProperties stateProps) {
        for (ButtonData data: buttonMap.values()) {
            data.getContainer().loadGridIndex(stateProps);
        }
    }
    
// ---
    private void updateLockState() {
        // A lock icon shows only when the pack purchase is not recorded and the list is marked
        // locked; once purchased, every lock icon is hidden.
        boolean productPurchased = 
            billingState.getLevelPacksPurchsed();
        
        for (ButtonData data: buttonMap.values()) {
            boolean locked = data.levelList.getProps().getLocked();
            
            data.lockedIcon.setVisible(
                productPurchased == false && locked == true);
        }
    }
    
// BillingListener
    @Override
    public void purchased(String productId) {
        // Other product IDs are ignored; updateLockState reads the billing state again.
        if ("product.0".equals(productId)) {
            updateLockState();
        }
    }
    
// public inner classes
    public class ButtonData {
        private LevelList levelList;
        private LevelSelGridContainer gridContainer;
        private ButtonBgIcon lockedIcon;
        
        private ButtonData(
            LevelList levelList,
            LevelSelGridContainer container,
            ButtonBgIcon lockedIcon) {
            this.levelList = levelList;
            this.gridContainer = container;
            this.lockedIcon = lockedIcon;
        }
        
        public LevelList getLevelList() {
            return levelList;
        }
        
        public LevelSelGridContainer getContainer() {
            return gridContainer;
        }
    }
}
