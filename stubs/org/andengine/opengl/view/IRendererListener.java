// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): hears that the render surface is up, which is when the game can be created.
package org.andengine.opengl.view;

public interface IRendererListener {
    void onSurfaceCreated();
}
