// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): a line of text in a font.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {

    private CharSequence mText;

    public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
        // Size stays 0 here, unlike AndEngine, which measures the text.
        super(pX, pY, 0, 0);
        mText = pText;
    }

    public CharSequence getText() {
        return mText;
    }

    public void setText(CharSequence pText) {
        mText = pText;
    }
}
