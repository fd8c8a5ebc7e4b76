/*
 * Base for every object on the road, the player car included. It keeps the entity's type, lane and
 * avoided flag, and exposes the sprite that each subclass assigns in its constructor. Subclasses
 * define the points for hitting or passing them, and what their sprite does on collision and on
 * animation start or stop.
 */
package it.ixnolix.turbobit.entity;

import it.ixnolix.turbobit.TBEngine;
import it.ixnolix.turbobit.TBEngine.TBLanePosition;
import it.ixnolix.turbobit.model.TBAnimatedSprite;

import org.andengine.ui.activity.SimpleBaseGameActivity;

public abstract class TBAbstractRouteEntitiy {

	public enum CRRouteEntityType {
		ROUTE_ENTITY_PLAYER_CAR,
		ROUTE_ENTITY_OBSTACLE_CAR,
		ROUTE_ENTITY_OBSTACLE_TRUCK,
		ROUTE_ENTITY_OBSTACLE_HOLE,
		ROUTE_ENTITY_OBSTACLE_COW,
		ROUTE_ENTITY_BONUS_STAR,
		ROUTE_ENTITY_BONUS_JUMP
	}

	public static float CAR_LANE_DELTA = 175;
	protected static float CAR_CENTRAL_POSITION_Y = 150;
	protected static float CAR_CENTRAL_POSITION_X = 0;

	protected TBEngine.TBLanePosition position;
	/**
	 * Null until a subclass constructor sets it; the base constructor leaves it unset.
	 */
	protected TBAnimatedSprite sprite;
	private CRRouteEntityType objectType;
	protected boolean avoided;

	public abstract int getCollisionPointsVale();

	public abstract int getAvoidedPointsVale();

	public abstract void stopAnimations();

	public abstract void startAnimations();

	public abstract void onCollision();

	/**
	 * pParent is not kept here; of the subclasses shown, only TBCar uses it.
	 */
	public TBAbstractRouteEntitiy(SimpleBaseGameActivity pParent, CRRouteEntityType pObjectType, TBLanePosition pPosition) {
		super();
		objectType = pObjectType;
		position = pPosition;
		avoided = false;
	}

	public CRRouteEntityType getObjectType() {
		return objectType;
	}

	public TBAnimatedSprite getSprite() {
		return sprite;
	}

	public TBLanePosition getPosition() {
		return position;
	}

	public boolean isAvoided() {
		return avoided;
	}

	public void setAvoided(boolean pAvoided) {
		avoided = pAvoided;
	}
}
