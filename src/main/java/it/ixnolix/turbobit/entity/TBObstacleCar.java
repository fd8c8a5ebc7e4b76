/*
 * Obstacle car in a lane, from a pooled sprite of a random car type, placed past the camera height
 * and tagged as an obstacle. Passing it earns 1 point; hitting it earns 0.
 */
package it.ixnolix.turbobit.entity;

import it.ixnolix.turbobit.TBEngine.TBLanePosition;
import it.ixnolix.turbobit.constants.TBConstants;
import it.ixnolix.turbobit.constants.TBTags;
import it.ixnolix.turbobit.model.TBAnimatedSprite;
import it.ixnolix.turbobit.singleton.TBPoolManager;

import java.io.IOException;

import org.andengine.ui.activity.SimpleBaseGameActivity;

public class TBObstacleCar extends TBAbstractRouteEntitiy {

	public TBObstacleCar(SimpleBaseGameActivity pParent, TBLanePosition pPosition) throws IOException {
		super(pParent, CRRouteEntityType.ROUTE_ENTITY_OBSTACLE_CAR, pPosition);
	
		sprite = TBPoolManager.i.obtainItem(TBAnimatedSprite.TBTextureEntityType.randomCar());
		sprite.setY(TBConstants.CAMERA_HEIGHT + sprite.getHeight()/2 + TBConstants.ROUTE_ENTITY_PADDING);
		sprite.setX(pPosition.getLaneX());
		// Animates from construction, since startAnimations is empty: tiles 0 to 2 at 150 ms each.
		sprite.animate(new long[] {150,150,150}, new int[] {0,1,2}, true);
		sprite.setTag(TBTags.TAG_OBSTACLE);	
	}

	@Override
	public int getCollisionPointsVale() {
		return 0;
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
		// Stops the loop on tile 3, the one tile the loop leaves out.
		sprite.stopAnimation(3);
	}

	@Override
	public void stopAnimations() {
		sprite.stopAnimation();
	}
}
