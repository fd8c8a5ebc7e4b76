/*
 * Cow obstacle in a lane, from the pool, with no animation of its own. Hitting it costs 10 points
 * and passing it earns 1. On collision it spins, grows and flies off to a random side in 0.6 s,
 * then is hidden.
 */
package it.ixnolix.turbobit.entity;

import it.ixnolix.turbobit.TBEngine.TBLanePosition;
import it.ixnolix.turbobit.constants.TBConstants;
import it.ixnolix.turbobit.constants.TBTags;
import it.ixnolix.turbobit.model.TBAnimatedSprite.TBTextureEntityType;
import it.ixnolix.turbobit.singleton.TBPoolManager;

import java.io.IOException;
import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

public class TBObstacleCow extends TBAbstractRouteEntitiy {

	public TBObstacleCow(SimpleBaseGameActivity pParent, TBLanePosition pPosition) throws IOException {
		super(pParent, CRRouteEntityType.ROUTE_ENTITY_OBSTACLE_COW, pPosition);
		sprite = TBPoolManager.i.obtainItem(TBTextureEntityType.COW);
		sprite.setY(TBConstants.CAMERA_HEIGHT + sprite.getHeight()/2 + TBConstants.ROUTE_ENTITY_PADDING);
		sprite.setX(pPosition.getLaneX());
		sprite.setTag(TBTags.TAG_OBSTACLE);
	}

	@Override
	public int getCollisionPointsVale() {
		return -10;
	}

	@Override
	public int getAvoidedPointsVale() {
		return 1;
	}

	@Override
	public void startAnimations() {

	}

	@Override
	public void onCollision() {
		// Three full turns and a fourfold scale, run in parallel with the move over the same 0.6
		// s.
		RotationModifier rotationModifier = new RotationModifier(0.6f, 0, 1080);
		ScaleModifier scaleModifier = new ScaleModifier(0.6f, 1.0f, 4.0f);
		// Set to one sprite width past either side: 720 + 80 = 800, or -80, for an 80-pixel cow.
		float toX;
		
		// the cow flies off to a random side of the screen
		if(new Random().nextBoolean())
			toX = TBConstants.CAMERA_WIDTH + getSprite().getWidth();
		else
			toX = -getSprite().getWidth();
		
		// Flies from where it was hit to Y = 1280 + its height, past the camera height.
		MoveModifier moveModifier = new MoveModifier(0.6f, getSprite().getX(), getSprite().getY(), toX, TBConstants.CAMERA_HEIGHT + getSprite().getHeight());
		ParallelEntityModifier parallelEntityModifier = new ParallelEntityModifier(rotationModifier, moveModifier, scaleModifier);
		// When the flight ends, the listener hides the sprite; it is not detached or released
		// here.
		parallelEntityModifier.addModifierListener(new IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				pItem.setVisible(false);
			}

		});
		// Each call registers a new flight, so a second collision would start another one.
		getSprite().registerEntityModifier(parallelEntityModifier);
	}

	@Override
	public void stopAnimations() {
		sprite.stopAnimation();
	}

}
