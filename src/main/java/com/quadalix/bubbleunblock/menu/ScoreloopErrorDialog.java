/*
 * Builds an OK-only message dialog from five text keys. Each key is looked up in StrRes, passed
 * through UIMisc.getText and wrapped in a label packed to its text. The labels and the OK caption
 * then go to the parent's create with the short label background.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.ui.Label;
import com.quadalix.bubbleunblock.ui.LabelBg;
import com.quadalix.bubbleunblock.ui.OkDialog;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

public class ScoreloopErrorDialog extends OkDialog {
	public ScoreloopErrorDialog(GL10 gl,AssetManager am,Fonts fonts) {
		// The parent is constructed without fonts; the contents are built afterwards by create.
		super(gl,am);
		create(gl,am,fonts);
	}
	
	private void create(GL10 gl,AssetManager am,Fonts fonts) {
		Font textFont = fonts.getSmallFont(gl,am);
		
		String[] ids = new String[] {
			"scoreloop_error_dialog_text0",
			"scoreloop_error_dialog_text1",
			"scoreloop_error_dialog_text2",
			"scoreloop_error_dialog_text3",
			"scoreloop_error_dialog_text4",
		};
		
		String[] texts = new String[ids.length];
		for (int index=0;index < texts.length;index++)
			texts[index] = UIMisc.getText(StrRes.get(ids[index]));
		
		Label[] textLabels = new Label[texts.length];
		for (int index=0;index < texts.length;index++) {
			textLabels[index] = new Label(textFont,texts[index]);
			textLabels[index].pack();
		}
		
		// The OK caption comes straight from StrRes, without the UIMisc.getText step applied to
		// the body lines.
		String okText = StrRes.get("dialog_ok");
		create(gl,am,fonts,okText,LabelBg.SHORT,textLabels);
	}
}
