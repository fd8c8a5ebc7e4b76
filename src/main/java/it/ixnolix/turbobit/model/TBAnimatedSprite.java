/*
 * An AndEngine animated sprite that also records which kind of game entity it draws, plus an enum
 * of those kinds with helpers that pick a random car or truck kind. The kind is fixed when the
 * sprite is built and read back through getTextureType, so code holding only a sprite can tell
 * what it represents.
 */
package it.ixnolix.turbobit.model;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TBAnimatedSprite extends AnimatedSprite {

    /**
     * Set once by the constructor; it is protected, so subclasses can read it directly.
     */
    protected TBTextureEntityType textureType;

    public static enum TBTextureEntityType {
        ORANGE_CAR,
        BLUE_CAR,
        FUCHSIA_CAR,
        GREEN_CAR,
        YELLOW_CAR,
        HOLE,
        RED_TRUCK,
        BLUE_TRUCK,
        STAR,
        STREET,
        JUMP,
        COW,
        AMBULANCE,
        PINK_LIMO,
        BLUE_LIMO;

        public static TBTextureEntityType randomCar(){
            Random generator = new Random();
            TBTextureEntityType type;
            // nextInt(9) yields 0 to 8. Each of the four colours gets two values, so each has a
            // 2/9 chance, and only 8 falls through to AMBULANCE, a 1/9 chance. ORANGE_CAR is never
            // picked here.
            switch (generator.nextInt(9)){
                case 0:
                case 1:{
                    type = BLUE_CAR;
                    break;
                }
                case 2:
                case 3:{
                    type = FUCHSIA_CAR;
                    break;
                }
                case 4:
                case 5:{
                    type = GREEN_CAR;
                    break;
                }
                case 6:
                case 7:{
                    type = YELLOW_CAR;
                    break;
                }
                default:{
                    type = AMBULANCE;
                    break;
                }
            }
            return type;
        }

        public static TBTextureEntityType randomTruck(){
            Random generator = new Random();
            TBTextureEntityType type;
            // nextInt(4) yields 0 to 3, one value per case, so each of the four kinds has an equal
            // 1/4 chance.
            switch (generator.nextInt(4)){
                case 0:{
                    type = RED_TRUCK;
                    break;
                }
                case 1:{
                    type = BLUE_TRUCK;
                    break;
                }
                case 2:{
                    type = PINK_LIMO;
                    break;
                }
                case 3:{
                    type = BLUE_LIMO;
                    break;
                }
                default:{
                    type = RED_TRUCK;
                    break;
                }
            }
            return type;
        }
    }

    /**
     * Position, frames and buffer manager go to AnimatedSprite unchanged, and the kind is stored
     * alongside them.
     */
    public TBAnimatedSprite(TBTextureEntityType textureEntityType, float x, float y, TiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, tiledTextureRegion, vertexBufferObjectManager);
        textureType = textureEntityType;
    }

    public TBTextureEntityType getTextureType() {
        return textureType;
    }
}
