/*
 * Star bonus in a lane, built from a pooled STAR sprite tagged as an obstacle; it gives no points
 * for a hit or a pass.
 */
package it.ixnolix.turbobit.entity;

import it.ixnolix.turbobit.TBEngine.TBLanePosition;
import it.ixnolix.turbobit.constants.TBConstants;
import it.ixnolix.turbobit.constants.TBTags;
import it.ixnolix.turbobit.model.TBAnimatedSprite.TBTextureEntityType;
import it.ixnolix.turbobit.singleton.TBPoolManager;

import java.io.IOException;

import org.andengine.ui.activity.SimpleBaseGameActivity;

public class TBBonusStar extends TBAbstractRouteEntitiy {

	public TBBonusStar(SimpleBaseGameActivity pParent, TBLanePosition pPosition) throws IOException {
		super(pParent, CRRouteEntityType.ROUTE_ENTITY_BONUS_STAR, pPosition);

		sprite = TBPoolManager.i.obtainItem(TBTextureEntityType.STAR);
		// The spawn Y sits past the camera height by half the sprite plus the 120 padding.
		sprite.setY(TBConstants.CAMERA_HEIGHT + sprite.getHeight() / 2 + TBConstants.ROUTE_ENTITY_PADDING);
		sprite.setX(pPosition.getLaneX());
		sprite.setTag(TBTags.TAG_OBSTACLE);
	}

	@Override
	public int getCollisionPointsVale() {
		return 0;
	}

	@Override
	public int getAvoidedPointsVale() {
		return 0;
	}

	@Override
	public void startAnimations() {

	}

	@Override
	public void onCollision() {
		// Only hidden, not detached, so the sprite remains a child of whatever entity holds it.
		sprite.setVisible(false);

	}

	@Override
	public void stopAnimations() {
		sprite.stopAnimation();

	}

}
