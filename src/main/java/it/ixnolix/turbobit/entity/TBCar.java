/*
 * The player's car. Instead of a pooled sprite, it builds its own texture from the chosen addon's
 * asset, and it keeps its own lane, moving flag and status, which callers set and read. Each
 * modifier getter builds a fresh sequence for the star, jump, rotation, drift or entrance effect,
 * and the caller registers it on the sprite.
 */
package it.ixnolix.turbobit.entity;

import it.ixnolix.turbobit.TBAddonCar;
import it.ixnolix.turbobit.TBEngine.TBLanePosition;
import it.ixnolix.turbobit.TBGameActivity;
import it.ixnolix.turbobit.constants.TBConstants;
import it.ixnolix.turbobit.constants.TBTags;
import it.ixnolix.turbobit.model.TBAnimatedSprite;
import it.ixnolix.turbobit.model.TBAnimatedSprite.TBTextureEntityType;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class TBCar extends TBAbstractRouteEntitiy {

	private boolean isMoving;
	/**
	 * Shadows the base position field. super gets POSITION_CENTER, but getPosition and setPosition
	 * use only this field, so the inherited one stays at centre.
	 */
	private TBLanePosition carPosition = TBLanePosition.POSITION_CENTER;
	private TBCarStatus carStatus = TBCarStatus.CAR_STATUS_NORMAL;

	public TBCar(SimpleBaseGameActivity pParent, TBAddonCar pCarAddon) {
		super(pParent, CRRouteEntityType.ROUTE_ENTITY_PLAYER_CAR, TBLanePosition.POSITION_CENTER);

		// Cut into 4 columns by 1 row, so each tile is 352/4 = 88 by 104 pixels; tiles 0 to 2 form
		// the driving loop and tile 3 is the collision frame.
		final BitmapTextureAtlas carTextureAtlas = new BitmapTextureAtlas(pParent.getTextureManager(), 352, 104);
		final TiledTextureRegion carTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(carTextureAtlas, pParent.getAssets(), pCarAddon.getAssetFileName(), 0, 0, 4, 1);
        // Loading uploads the atlas so the region can be drawn.
        carTextureAtlas.load();
        
        // The type is BLUE_CAR whatever addon is chosen; only the texture comes from the addon.
        sprite = new TBAnimatedSprite(TBTextureEntityType.BLUE_CAR, 0, 0, carTextureRegion, TBGameActivity.i().getVertexBufferObjectManager());
		// Starts at -(height + 10), e.g. -114 for a 104-pixel tile; getEnteringModifier moves from
		// Y 0, not from here.
		sprite.setY(-(sprite.getHeight() + 10));
		// 360 is half of the 720 camera width, the horizontal centre.
		sprite.setX(360);
		sprite.setZIndex(TBConstants.Z_INDEX_CAR);
		sprite.setTag(TBTags.TAG_CAR);
	}

	public boolean isMoving() {
		return isMoving;
	}

	public void setMoving(boolean pMoving) {
		isMoving = pMoving;
	}

	public TBCarStatus getCarStatus() {
		return carStatus;
	}

	public void setCarStatus(TBCarStatus pCarStatus) {
		carStatus = pCarStatus;
	}

	@Override
	public TBLanePosition getPosition() {
		return carPosition;
	}

	public void setPosition(TBLanePosition pPosition) {
		carPosition = pPosition;
	}


	@Override
	public void startAnimations() {
		// Loops tiles 0, 1 and 2 at 150 ms each, leaving out tile 3.
		sprite.animate(new long[] { 150, 150, 150 }, new int[] { 0, 1, 2 }, true);

	}


	@Override
	public int getCollisionPointsVale() {
		return 0;
	}


	@Override
	public void onCollision() {
		// Stops the loop and holds tile 3.
		sprite.stopAnimation(3);
		
	}

	@Override
	public int getAvoidedPointsVale() {
		return 0;
	}
	
	/**
	 * Blinks alpha from 1 to 0 to 1, ever faster: two 0.6 s blinks, three 0.4 s, four 0.2 s, then
	 * a 0.2 s pause, for 1.2 + 1.2 + 0.8 + 0.2 = 3.4 s, ending opaque.
	 */
	public SequenceEntityModifier getStarModifier() {	
		SequenceEntityModifier effect1 = new SequenceEntityModifier(new AlphaModifier(0.3f, 1, 0), new AlphaModifier(0.3f, 0, 1));
		LoopEntityModifier loopEntityModifier1 = new LoopEntityModifier(effect1, 2);
		SequenceEntityModifier effect2 = new SequenceEntityModifier(new AlphaModifier(0.2f, 1, 0), new AlphaModifier(0.2f, 0, 1));
		LoopEntityModifier loopEntityModifier2 = new LoopEntityModifier(effect2, 3);
		SequenceEntityModifier effect3 = new SequenceEntityModifier(new AlphaModifier(0.1f, 1, 0), new AlphaModifier(0.1f, 0, 1));
		LoopEntityModifier loopEntityModifier3 = new LoopEntityModifier(effect3, 4);
		DelayModifier delayModifier = new DelayModifier(0.2f);
		return new SequenceEntityModifier(loopEntityModifier1, loopEntityModifier2, loopEntityModifier3, delayModifier);	
	}
	
	/**
	 * Grows to 1.5 in 0.25 s, holds 1 s, shrinks back to 1.0 in 0.25 s and pauses 0.2 s, for 1.7 s
	 * in all.
	 */
	public SequenceEntityModifier getJumpModifier(){
		ScaleModifier scaleUpModifier = new ScaleModifier(0.25f, 1.0f, 1.5f);
		DelayModifier delayModifier = new DelayModifier(1.0f);
		ScaleModifier scaleDownModifier = new ScaleModifier(0.25f, 1.5f, 1.0f);
		DelayModifier delayModifier2 = new DelayModifier(0.2f);
		return new SequenceEntityModifier(scaleUpModifier, delayModifier, scaleDownModifier, delayModifier2);
	}
	
	/**
	 * Swings +120, -240, +240 and -120 degrees (net 0) in 0.1 s steps. It then turns from the
	 * rotation the sprite had when this was built to 0, so it ends upright after 0.5 s in total.
	 */
	public SequenceEntityModifier getRotationModifier(){
		RotationByModifier rotationEffect1 = new RotationByModifier(0.1f, 120);
		RotationByModifier rotationEffect2 = new RotationByModifier(0.1f,  -240);
		RotationByModifier rotationEffect3 = new RotationByModifier(0.1f,  240);
		RotationByModifier rotationEffect4 = new RotationByModifier(0.1f, -120);
		RotationModifier rotationEffect5 =  new RotationModifier(0.1f, sprite.getRotation(), 0);
		return new SequenceEntityModifier(rotationEffect1, rotationEffect2, rotationEffect3, rotationEffect4, rotationEffect5);	
	}
	
	/**
	 * Wiggles +10, -20 and +10 degrees over 0.3 s; the steps are relative and sum to 0, so the car
	 * returns to its starting angle.
	 */
	public SequenceEntityModifier getDriftModifier(){
		RotationByModifier rotationEffect1 = new RotationByModifier(0.1f, 10);
		RotationByModifier rotationEffect2 = new RotationByModifier(0.1f,  -20);
		RotationByModifier rotationEffect3 = new RotationByModifier(0.1f,  10);
		return new SequenceEntityModifier(rotationEffect1, rotationEffect2, rotationEffect3);
	}
	
	/**
	 * X is read once when this is built, so build it after placing the car. It rises from Y 0 to
	 * 320 in 0.4 s, drops to 300 in 0.2 s, then waits 0.3 s, for 0.9 s in total.
	 */
	public SequenceEntityModifier getEnteringModifier() {
		MoveModifier moveModifier = new MoveModifier(0.4f,
				sprite.getX(), 0,
				sprite.getX(), TBConstants.CAR_Y_ENETRING_POSITION);
		
		MoveModifier moveModifier2 = new MoveModifier(0.2f,
				sprite.getX(), TBConstants.CAR_Y_ENETRING_POSITION,
				sprite.getX(), TBConstants.CAR_Y_POSITION);
		
		DelayModifier topDelayModifier = new DelayModifier(0.3f);
		
		return new SequenceEntityModifier(moveModifier, moveModifier2, topDelayModifier);
	}

	public enum TBCarStatus {
		CAR_STATUS_NORMAL,
		CAR_STATUS_INVULNERABLE,
		CAR_STATUS_DRIFTED,
		CAR_STATUS_BROKEN
	}
	
	@Override
	public void stopAnimations() {
		sprite.stopAnimation();
	}

}
