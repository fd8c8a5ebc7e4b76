/*
 * Jump bonus in a lane, built from a pooled JUMP sprite tagged as an obstacle; it scores nothing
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

public class TBBonusJump extends TBAbstractRouteEntitiy {

	public TBBonusJump(SimpleBaseGameActivity pParent, TBLanePosition pPosition) throws IOException {
		super(pParent, CRRouteEntityType.ROUTE_ENTITY_BONUS_JUMP, pPosition);

		sprite = TBPoolManager.i.obtainItem(TBTextureEntityType.JUMP);
		// Y = 1280 + height/2 + 120, which is past the camera height; a 100-pixel sprite gets
		// 1450.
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
	public void stopAnimations() {
		sprite.stopAnimation();
	}

	@Override
	public void startAnimations() {
	}

	@Override
	public void onCollision() {
		// Switches to tile 1, so the jump texture needs at least two tiles.
		sprite.setCurrentTileIndex(1);

	}

}
