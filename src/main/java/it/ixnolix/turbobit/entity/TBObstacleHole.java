/*
 * Hole obstacle in a lane, from the pool, placed past the camera height and tagged as an obstacle.
 * A hit costs 1 point and a pass earns 1.
 */
package it.ixnolix.turbobit.entity;

import it.ixnolix.turbobit.TBEngine.TBLanePosition;
import it.ixnolix.turbobit.constants.TBConstants;
import it.ixnolix.turbobit.constants.TBTags;
import it.ixnolix.turbobit.model.TBAnimatedSprite;
import it.ixnolix.turbobit.singleton.TBPoolManager;

import java.io.IOException;

import org.andengine.ui.activity.SimpleBaseGameActivity;

public class TBObstacleHole extends TBAbstractRouteEntitiy {

	public TBObstacleHole(SimpleBaseGameActivity pParent, TBLanePosition pPosition) throws IOException {
		super(pParent, CRRouteEntityType.ROUTE_ENTITY_OBSTACLE_HOLE, pPosition);
		sprite = TBPoolManager.i.obtainItem(TBAnimatedSprite.TBTextureEntityType.HOLE);
		// Y = 1280 + height/2 + 120, so a 60-pixel hole starts at 1430.
		sprite.setY(TBConstants.CAMERA_HEIGHT + sprite.getHeight()/2 + TBConstants.ROUTE_ENTITY_PADDING);
		sprite.setX(pPosition.getLaneX());
		sprite.setTag(TBTags.TAG_OBSTACLE);

	}

	@Override
	public int getCollisionPointsVale() {
		return -1;
	}
	
	@Override
	public int getAvoidedPointsVale() {
		return 1;
	}
	
	@Override
	public void startAnimations() {

	}

	/**
	 * Empty: a hit leaves the hole's sprite unchanged.
	 */
	@Override
	public void onCollision() {

	}

	@Override
	public void stopAnimations() {
		sprite.stopAnimation();
	}

}
