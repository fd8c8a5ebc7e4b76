// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): a font texts are drawn in.
package org.andengine.opengl.font;

public interface IFont {
    void load();
}
