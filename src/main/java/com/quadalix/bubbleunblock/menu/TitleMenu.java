/*
 * Builds the title screen from a title image button and four menu buttons: play, options,
 * scoreloop and quit, each pairing a localized caption with an icon-font glyph. The buttons are
 * laid out in the area left after subtracting the title's height. The title is then centred
 * horizontally in the full bounds and vertically in the band between the top of the play button
 * and the far edge of the bounds. Setting an action listener hands the same listener to the menu,
 * the title and every button, and package-level getters expose each of them.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.ui.ActionListener;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Button;
import com.quadalix.bubbleunblock.ui.HAlign;
import com.quadalix.bubbleunblock.ui.ImageButton;
import com.quadalix.bubbleunblock.ui.LabelBg;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.bubbleunblock.ui.VAlign;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

public class TitleMenu extends Menu {
	private Button play;
	private Button options;
	private Button quit;
	private Button scoreloop;
	private ImageButton title;
	
	public TitleMenu(GL10 gl,AssetManager am,Bounds bounds,Fonts fonts) {
		create(gl,am,bounds,fonts);
	}
	
	private void create(GL10 gl,AssetManager am,Bounds bounds,Fonts fonts) {
		setBounds(bounds.x,bounds.y,bounds.width,bounds.height);
		Font fontApp = fonts.getDefaultFont(gl,am);
		Font fontIcons = fonts.getIconFont(gl,am);
		
		title = new TitleTexLoader().createTitle(gl,am);
		// The title is sized before any button because its height decides how much room the
		// buttons get; fit caps its width at 80% of the menu width.
		addComponent(title,new Bounds());
		title.setBounds(bounds);
		title.fit(bounds.width * 0.8f,bounds.height,0.5f);
		
		play = createMenuButton(
			gl,
			fontApp,
			UIMisc.getText(StrRes.get("menu_play")),
			fontIcons,
			'\u00b4',
			LabelBg.LONG);
		options = createMenuButton(
			gl,
			fontApp,
			UIMisc.getText(StrRes.get("menu_options")),
			fontIcons,
			'\u00b6',
			LabelBg.LONG);
		scoreloop = createMenuButton(
			gl,
			fontApp,
			UIMisc.getText(StrRes.get("menu_scoreloop")),
			fontIcons,
			'\u00b0',
			LabelBg.LONG);
		quit = createMenuButton(
			gl,
			fontApp,
			UIMisc.getText(StrRes.get("menu_quit")),
			fontIcons,
			'\u00b5',
			LabelBg.LONG);
		
		// For example, with bounds height 480 and title height 120, the buttons are laid out in a
		// 360-high area starting at bounds.y.
		Bounds menuBounds =
			new Bounds(
				bounds.x,
				bounds.y,
				bounds.width,
				bounds.height - title.getHeight());
		layoutMenu(
			fontApp,
			menuBounds,
			play,options,scoreloop,quit);
		play.boundsToBg();
		options.boundsToBg();
		scoreloop.boundsToBg();
		quit.boundsToBg();
		
		float buttonsTopY = play.getY() + play.getHeight();
		float titleX = bounds.x +
			HAlign.CENTER.align(bounds.width,title.getWidth());
		// For example, with bounds.y 0, height 480 and buttonsTopY 300, the title is centred in
		// the remaining 180 units above the play button.
		float titleY = buttonsTopY +
			VAlign.CENTER.align((bounds.y + bounds.height) - buttonsTopY,title.getHeight()); 
		title.setLocation(titleX,titleY);
	}
	
	@Override
	void setActionListener(ActionListener actionListener) {
		super.setActionListener(actionListener);
		// The title is an ImageButton, so it reports clicks through the same listener as the menu
		// buttons.
		title.setActionListener(actionListener);
		play.setActionListener(actionListener);
		options.setActionListener(actionListener);
		scoreloop.setActionListener(actionListener);
		quit.setActionListener(actionListener);
	}
	
	ImageButton getTitleButton() {
		return title;
	}
	
	Button getPlayButton() {
		return play;
	}
	
	Button getOptionsButton() {
		return options;
	}
	
	Button getQuitButton() {
		return quit;
	}
	
	Button getScoreloopButton() {
		return scoreloop;
	}
}
