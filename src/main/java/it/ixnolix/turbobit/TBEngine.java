/*
 * Runs one driving game on a three-lane road: onNewGame resets the run and lets the car enter, the
 * first touch starts play, and a per-frame update handler scrolls route entities and background
 * tiles, spawns new entities, detects collisions and scores entities the car has passed. Points
 * feed back into speed: every 5 points raise the obstacle speed by 1, up to 20, and the background
 * always runs 4 faster. The status field, obstacleSpeed and the routeEntities list are shared by
 * the touch detector, the update handler and the collision callbacks. The expected call order is
 * createResources, onCreateScene, setListener and then onNewGame. A crash stops the run and
 * notifies the listener half a second later.
 */
package it.ixnolix.turbobit;

import static it.ixnolix.turbobit.entity.TBAbstractRouteEntitiy.CRRouteEntityType.ROUTE_ENTITY_BONUS_JUMP;
import static it.ixnolix.turbobit.entity.TBAbstractRouteEntitiy.CRRouteEntityType.ROUTE_ENTITY_BONUS_STAR;
import static it.ixnolix.turbobit.entity.TBAbstractRouteEntitiy.CRRouteEntityType.ROUTE_ENTITY_OBSTACLE_CAR;
import static it.ixnolix.turbobit.entity.TBAbstractRouteEntitiy.CRRouteEntityType.ROUTE_ENTITY_OBSTACLE_COW;
import static it.ixnolix.turbobit.entity.TBAbstractRouteEntitiy.CRRouteEntityType.ROUTE_ENTITY_OBSTACLE_HOLE;
import static it.ixnolix.turbobit.entity.TBAbstractRouteEntitiy.CRRouteEntityType.ROUTE_ENTITY_OBSTACLE_TRUCK;

import it.ixnolix.turbobit.constants.TBConstants;
import it.ixnolix.turbobit.constants.TBTags;
import it.ixnolix.turbobit.entity.TBAbstractRouteEntitiy;
import it.ixnolix.turbobit.entity.TBBonusJump;
import it.ixnolix.turbobit.entity.TBBonusStar;
import it.ixnolix.turbobit.entity.TBCar;
import it.ixnolix.turbobit.entity.TBObstacleCar;
import it.ixnolix.turbobit.entity.TBObstacleCow;
import it.ixnolix.turbobit.entity.TBObstacleHole;
import it.ixnolix.turbobit.entity.TBObstacleTruck;
import it.ixnolix.turbobit.scene.TBGameScene;
import it.ixnolix.turbobit.singleton.TBPoolManager;
import it.ixnolix.turbobit.singleton.TBSoundManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.modifier.IModifier;

/**
 * Registered as the scene's touch listener by onNewGame; touches are forwarded to the inner
 * detector unless the game is paused.
 */
public class TBEngine implements IOnSceneTouchListener {

	// Interface, listeners etc
	private TBGameEngineListener						engineListener;

	/**
	 * Callbacks to the host; every call site checks for a null listener, so it is optional.
	 */
	public interface TBGameEngineListener {

		public void onPointsUpdated(int points);
		public void onCarSpeedUpdated(int speed);
		public void onStartRun();
		public void onGameOver();

	}

	public interface CRSpeedListener {

		public void onObstacleSpeedUpdated(float speed);
		public void onBackgroundSpeedUpdated(float speed);

	}

	/**
	 * Status moves from MENU to START_ANIMATION in onNewGame, then to WAITING_SWIPE when the
	 * entering animation ends, then to PLAYING on the first touch, and back to MENU on game over;
	 * PAUSE is reached only through setStatus.
	 */
	public enum TBGameStatus {

		STATUS_MENU,
		STATUS_START_ANIMATION,
		STATUS_WAITING_SWIPE,
		STATUS_PLAYING,
		STATUS_PAUSE

	}
	
	/**
	 * Ordinals 0, 1 and 2 match the lane indices that spanNewObject picks from.
	 */
	public enum TBLanePosition {
		
		POSITION_LEFT,
		POSITION_CENTER,
		POSITION_RIGHT;
		
		/**
		 * Reads the shared static lane coordinates, which stay 0 until onNewGame sets them; the
		 * initial 1 is never returned, because every constant has a case.
		 */
		public float getLaneX() {
			float result = 1;
			switch (this) {
				case POSITION_LEFT:
					result = TBEngine.leftLaneX;
					break;
				case POSITION_CENTER:
					result = TBEngine.centerLaneX;
					break;
				case POSITION_RIGHT:
					result = TBEngine.rightLaneX;
					break;
			}
			return result;
		}
		
	}

	// Fields
	private TBGameStatus					status			= TBGameStatus.STATUS_MENU;
	/**
	 * Grows by the background speed on every frame.
	 */
	private long							distance;
	/**
	 * Amount subtracted from every route entity's Y on each frame, not scaled by elapsed time; it
	 * is set to 0 on game over, which also stops the background.
	 */
	private float							obstacleSpeed;

	/**
	 * Static so that TBLanePosition.getLaneX can read them without an engine instance.
	 */
	private static float					leftLaneX;
	private static float					centerLaneX;
	private static float					rightLaneX;

	private TBCar							car;
	/**
	 * Kept in spawn order, so the last element is the newest entity; a null entry is a gap placed
	 * after a truck.
	 */
	private ArrayList<TBAbstractRouteEntitiy>			routeEntities;
	private Engine							engine;

	private TBGameActivityGestureDetector	gestureDetector	= new TBGameActivityGestureDetector();

	/**
	 * Stops one overlapping entity from triggering onCollision again on the following frames; 0
	 * means no collision has happened yet.
	 */
	private int								lastCollisionObjectHashCode;
	private int								points;
	/**
	 * Points earned since the last speed-up, kept below 5 after each speed step.
	 */
	private int								speedDeltaCounter;

	/**
	 * Counts entities recycled off screen; a bonus may spawn only while it is a positive multiple
	 * of 30.
	 */
	private int starSpawnCounter;

	// Constructor
	public TBEngine(final SimpleBaseGameActivity pParent) {

	}

	// Getter & Setter

	public void setListener(TBGameEngineListener listener) {

		this.engineListener = listener;
	}

	// Methods

	public void createResources(final SimpleBaseGameActivity pParent)
			throws IOException {

		// The pool must exist before a game starts, because spanNewObject recycles off-screen
		// sprites into TBPoolManager.i.
		TBPoolManager.init(pParent);

	}

	/**
	 * The engine stored here is what getCurrentScene reads, so this must run before onNewGame.
	 */
	public void onCreateScene(final SimpleBaseGameActivity pParent,
			final Engine pEngine) {

		this.engine = pEngine;

	}

	/**
	 * Resets all per-run state, places the car, registers the update handler and starts the
	 * entering animation; status stays START_ANIMATION until that animation finishes.
	 */
	public void onNewGame(SimpleBaseGameActivity activiy) {

		this.distance = 0;
		// A fresh list, so entities left over from a previous run are no longer moved or collided.
		this.routeEntities = new ArrayList<TBAbstractRouteEntitiy>();
		this.lastCollisionObjectHashCode = 0;
		this.points = 0;
		this.speedDeltaCounter = 0;
		this.delta = 0;
		this.starSpawnCounter = 0;
		this.obstacleSpeed = TBConstants.STARTING_SPEED;
		this.status = TBGameStatus.STATUS_START_ANIMATION;

		car = new TBCar(activiy, TBApplication.i.getAddonCar());

		// The lanes are the centre X of 360 plus and minus the car's lane offset; the touch
		// detector also splits the screen at 360.
		centerLaneX = 360;
		leftLaneX = centerLaneX - TBCar.CAR_LANE_DELTA;
		rightLaneX = centerLaneX + TBCar.CAR_LANE_DELTA;

		// When the entry animation ends, the arrows are shown and status becomes WAITING_SWIPE, so
		// touches before then neither start the run nor steer.
		SequenceEntityModifier modifier = car.getEnteringModifier();
		modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
				getCurrentScene().setupArrows();
				status = TBGameStatus.STATUS_WAITING_SWIPE;
			}

		});

		// The handler runs every frame from now on, but it spawns only while PLAYING.
		getCurrentScene().registerUpdateHandler(this.updateHandler);
		getCurrentScene().attachChild(car.getSprite());
		getCurrentScene().sortChildren(false);

		// The engine is started before the car's modifier and animations are registered.
		engine.start();
		car.getSprite().registerEntityModifier(modifier);
		car.startAnimations();

		// The touch listener is attached on the activity's UI thread.
		activiy.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				getCurrentScene().setOnSceneTouchListener(TBEngine.this);
			}
		});

	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {

		// While paused, touches are consumed but not acted on.
		if (status != TBGameStatus.STATUS_PAUSE) {
			this.gestureDetector.onManagedTouchEvent(pSceneTouchEvent);
		}

		// Returning true marks every touch as handled.
		return true;
	}

	public void setStatus(TBGameStatus status) {

		this.status = status;
	}

	public TBGameStatus getStatus() {

		return this.status;
	}

	// #########################
	// Game logic
	// #########################

	private float	delta;

	/**
	 * Runs once each time the update handler's spawn distance is reached; it adds at most one
	 * entity or gap, then detaches and recycles entities that have left the screen.
	 */
	private void spanNewObject() {

		// Value from 0 to 99 that picks the obstacle type in the final branch.
		int rnd = new Random().nextInt(100);

		TBAbstractRouteEntitiy objectToSpawn = null;
		ArrayList<Integer> possiblePositions = new ArrayList<Integer>();

		// Leaves out the lane of the newest entity, or the lane of the entity before it when the
		// newest entry is a truck gap; for example, a newest entity in the centre (ordinal 1)
		// leaves lanes 0 and 2, and with an empty list all three lanes are possible.
		for (int i = 0; i < 3; i++) {

			if (routeEntities.size() > 0
					&& routeEntities.get(routeEntities.size() - 1) != null
					&& i != routeEntities.get(routeEntities.size() - 1)
							.getPosition().ordinal()) {

				possiblePositions.add(i);
			} else if (routeEntities.size() > 0
					&& routeEntities.get(routeEntities.size() - 1) == null
					&& routeEntities.get(routeEntities.size() - 2) != null
					&& i != routeEntities.get(routeEntities.size() - 2)
							.getPosition().ordinal()) {

				possiblePositions.add(i);
			} else if (routeEntities.size() == 0) {

				possiblePositions.add(i);
			}
		}

		// Picks one of the allowed lanes with equal chance.
		int indexRnd = new Random().nextInt(possiblePositions.size());
		TBLanePosition position = null;

		switch (possiblePositions.get(indexRnd)) {
			case 0:
				position = TBLanePosition.POSITION_LEFT;
				break;

			case 1:
				position = TBLanePosition.POSITION_CENTER;
				break;

			case 2:
				position = TBLanePosition.POSITION_RIGHT;
				break;
		}

		// Because starSpawnCounter changes only on recycling, it can stay at a multiple of 30 for
		// several spawns; requiring the newest entity not to be a bonus prevents two bonuses in a
		// row.
		if (starSpawnCounter % 30 == 0 && starSpawnCounter > 0
				&& routeEntities != null
				&& routeEntities.size() > 0
				&& routeEntities.get(routeEntities.size() - 1) != null
				&& routeEntities.get(routeEntities.size() - 1).getObjectType() != ROUTE_ENTITY_BONUS_STAR
				&& routeEntities.get(routeEntities.size() - 1).getObjectType() != ROUTE_ENTITY_BONUS_JUMP) {

			// Star with value 0 (one chance in three), otherwise jump (two in three).
			int rndBonus = new Random().nextInt(3);

			if (rndBonus == 0) {

				try {
					objectToSpawn = new TBBonusStar(TBGameActivity.i(),
							position);
				} catch (IOException e) {

					e.printStackTrace();
				}
			} else {

				try {
					objectToSpawn = new TBBonusJump(TBGameActivity.i(),
							position);
					// The jump pad is shown frozen on its first tile.
					objectToSpawn.getSprite().stopAnimation();
					objectToSpawn.getSprite().setCurrentTileIndex(0);
				} catch (IOException e) {

					e.printStackTrace();
				}
			}

		} else if (routeEntities != null
				&& routeEntities.size() > 0
				&& routeEntities.get(routeEntities.size() - 1) != null
				&& routeEntities.get(routeEntities.size() - 1).getObjectType() == ROUTE_ENTITY_OBSTACLE_TRUCK) {

			// Placing null instead of an object leaves one empty spawn slot behind every truck;
			// the next call then picks its lane against the truck's lane.
			routeEntities.add(null);

		} else {

			try {
				// Weights from rnd: 0 to 74 spawns a car (75%), 75 to 89 a truck (15%), 90 to 94 a
				// hole (5%) and 95 to 99 a cow (5%).
				if (rnd < 75) {
					objectToSpawn = new TBObstacleCar(TBGameActivity.i(),
							position);
				} else if (rnd < 90) {
					objectToSpawn = new TBObstacleTruck(TBGameActivity.i(),
							position);
				} else if (rnd < 95) {
					objectToSpawn = new TBObstacleHole(TBGameActivity.i(),
							position);
				} else {
					objectToSpawn = new TBObstacleCow(TBGameActivity.i(),
							position);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Null here means the gap branch was taken or a constructor threw IOException, so nothing
		// is attached.
		if (objectToSpawn != null) {

			routeEntities.add(objectToSpawn);
			objectToSpawn.getSprite().setZIndex(TBConstants.Z_INDEX_OBSTACLES);

			getCurrentScene().attachChild(objectToSpawn.getSprite());
			getCurrentScene().sortChildren(false);

			objectToSpawn.startAnimations();
		}

		// Off-screen entities are collected first and removed afterwards, so the list is not
		// changed while the loop iterates over it.
		ArrayList<TBAbstractRouteEntitiy> toRecycle = new ArrayList<TBAbstractRouteEntitiy>();

		// An entity is off screen once its Y plus half its height is below 0, since entities move
		// toward smaller Y.
		for (TBAbstractRouteEntitiy entity : routeEntities) {

			if (entity != null
					&& entity.getSprite().getY() + entity.getSprite().getHeight()
							/ 2 < 0) {

				toRecycle.add(entity);
				entity.getSprite().detachSelf();

			}
		}

		for (TBAbstractRouteEntitiy entity : toRecycle) {

			// Only sprites that report a texture type are returned to the pool.
			if (entity.getSprite().getTextureType() != null) {

				TBPoolManager.i.recycle(entity.getSprite());
			}

			routeEntities.remove(entity);

			// Counts each recycled entity, which drives the bonus schedule above.
			starSpawnCounter++;
		}

	}

	/**
	 * Awards the entity's collision points first, so a crash is already counted in the score that
	 * onGameOver saves.
	 */
	private void onCollision(TBAbstractRouteEntitiy routeEntitiy) {

		updatePoints(routeEntitiy.getCollisionPointsVale());
		// A hit object is not avoided, so it scores no avoided points when it passes the car.
		routeEntitiy.setAvoided(true);

		// Cars and trucks end the run; the other types only apply an effect to the car.
		if (routeEntitiy.getObjectType() == ROUTE_ENTITY_OBSTACLE_CAR
				|| routeEntitiy.getObjectType() == ROUTE_ENTITY_OBSTACLE_TRUCK) {

			TBSoundManager.i().playCarCrashSound();
			car.onCollision();
			routeEntitiy.onCollision();

			onGameOver();
		} else if (routeEntitiy.getObjectType() == ROUTE_ENTITY_OBSTACLE_HOLE) {

			// During the hole's rotation the car is DRIFTED, which blocks lane changes until the
			// modifier finishes.
			final SequenceEntityModifier modifier = car.getRotationModifier();
			modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {

					car.setCarStatus(TBCar.TBCarStatus.CAR_STATUS_DRIFTED);
					TBSoundManager.i().playCarPenaltySound();
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {

					car.setCarStatus(TBCar.TBCarStatus.CAR_STATUS_NORMAL);
				}

			});

			car.getSprite().registerEntityModifier(modifier);

		} else if (routeEntitiy.getObjectType() == ROUTE_ENTITY_OBSTACLE_COW) {

			// A cow only plays its drift animation on the car; the car's status is left as it is.
			routeEntitiy.onCollision();
			TBSoundManager.i().playCarCowSound();
			car.getSprite().registerEntityModifier(car.getDriftModifier());

		} else if (routeEntitiy.getObjectType() == ROUTE_ENTITY_BONUS_STAR) {

			// While the star modifier runs the car is INVULNERABLE, so the update handler skips
			// every collision until it finishes.
			routeEntitiy.onCollision();
			final SequenceEntityModifier modifier = car.getStarModifier();
			modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {

					TBSoundManager.i().playCarStarSound();
					car.setCarStatus(TBCar.TBCarStatus.CAR_STATUS_INVULNERABLE);
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {

					TBSoundManager.i().stopCarStarSound();
					car.setCarStatus(TBCar.TBCarStatus.CAR_STATUS_NORMAL);
				}

			});

			car.getSprite().registerEntityModifier(modifier);
		} else if (routeEntitiy.getObjectType() == ROUTE_ENTITY_BONUS_JUMP) {

			// The jump works like the star, with the jump sound and no sound stopped at the end.
			routeEntitiy.onCollision();
			final SequenceEntityModifier modifier = car.getJumpModifier();
			modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {

					TBSoundManager.i().playCarJumpSound();
					car.setCarStatus(TBCar.TBCarStatus.CAR_STATUS_INVULNERABLE);
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {

					car.setCarStatus(TBCar.TBCarStatus.CAR_STATUS_NORMAL);
				}

			});

			car.getSprite().registerEntityModifier(modifier);
		}

	}

	/**
	 * Saves the score, freezes the car and entities, and hands control back to the host.
	 */
	public void onGameOver() {

		TBApplication.i.updatePoints(points);

		// Clears any running star, jump, drift or move modifier, so their finish listeners do not
		// run afterwards.
		car.getSprite().clearEntityModifiers();

		// Exceptions from stopping an entity are ignored, so one entity cannot stop the loop.
		for (TBAbstractRouteEntitiy entity : routeEntities) {

			try {
				entity.stopAnimations();
			} catch (Exception e) {

			}
		}

		// Setting the speed to 0 also makes getBackgroundSpeed return 0, so the still-registered
		// update handler moves nothing.
		obstacleSpeed = 0;
		this.status = TBGameStatus.STATUS_MENU;

		// java.util.Timer runs the task on its own background thread after 500 ms; the timer
		// cancels itself, so it fires once.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {

				timer.cancel();

				if (engineListener != null) {
					engineListener.onGameOver();
				}
			}
		}, 500);
	}

	/**
	 * Called once per entity that passes the car, guarded by its avoided flag.
	 */
	private void onObstacleAvoided(TBAbstractRouteEntitiy routeEntitiy) {

		updatePoints(routeEntitiy.getAvoidedPointsVale());
	}

	/**
	 * Adds value to both the score and the speed counter; the score is clamped at 0, the counter
	 * is not.
	 */
	private void updatePoints(int value) {

		speedDeltaCounter += value;
		points += value;

		if (points < 0) {
			points = 0;
		}

		// Only one speed step per call: for example, adding 12 points to a counter of 0 raises the
		// speed by 1 and leaves 12 % 5 = 2, so the other 5 points give no extra step.
		if (speedDeltaCounter >= 5) {

			float newSpeed = this.obstacleSpeed + 1;

			// Caps the obstacle speed at 20, so the background tops out at 24.
			if (newSpeed > 20) {

				this.obstacleSpeed = 20;
			} else {

				this.obstacleSpeed = newSpeed;
			}

			speedDeltaCounter %= 5;
		}

		if (engineListener != null) {

			engineListener.onPointsUpdated(points);
		}

	}

	// #########################
	// Getter && Setter
	// #########################

	private TBGameScene getCurrentScene() {

		// Valid only after onCreateScene, and only while the engine's current scene is a
		// TBGameScene.
		return ((TBGameScene) engine.getScene());
	}

	private float getObstacleSpeed() {

		return this.obstacleSpeed;
	}

	private float getBackgroundSpeed() {

		// The background runs 4 faster than the obstacles, for example 14 when obstacles move at
		// 10, and stops completely when obstacles stop.
		return this.obstacleSpeed != 0 ? this.obstacleSpeed + 4 : 0;
	}

	// #########################
	// GESTURE DETECTOR
	// #########################

	private class TBGameActivityGestureDetector {

		/**
		 * Uses taps rather than swipes: each touch-down with X above 360 steers right, any other
		 * touch-down steers left, and moves and releases are ignored.
		 */
		public void onManagedTouchEvent(TouchEvent pSceneTouchEvent) {

			if (pSceneTouchEvent.isActionDown()) {

				// A touch on the right half of the screen steers right
				if (pSceneTouchEvent.getX() > 360) {
					onSwipeRight();
				} else {
					onSwipeLeft();
				}
			}
		}

		protected boolean onSwipeLeft() {

			// The first tap only starts the run, on either side, without moving the car.
			if (status == TBGameStatus.STATUS_WAITING_SWIPE) {

				status = TBGameStatus.STATUS_PLAYING;

				if (engineListener != null) {
					engineListener.onStartRun();
				}
			} else if (status == TBGameStatus.STATUS_PLAYING
					&& car.getCarStatus() != TBCar.TBCarStatus.CAR_STATUS_DRIFTED
					&& !car.isMoving()) {

				float moveToX = 0;

				// The car's lane is updated at once, before the slide animation, so collision
				// logic and the next tap see the target lane.
				switch (car.getPosition()) {
					case POSITION_LEFT:
						// Already in the leftmost lane, so no sound and no move.
						return false;

					case POSITION_CENTER:
						moveToX = TBLanePosition.POSITION_LEFT.getLaneX();
						car.setPosition(TBLanePosition.POSITION_LEFT);
						break;

					case POSITION_RIGHT:
						moveToX = TBLanePosition.POSITION_CENTER.getLaneX();
						car.setPosition(TBLanePosition.POSITION_CENTER);
						break;
				}

				TBSoundManager.i().playCarMoveSound();

				// Horizontal slide over 0.1 s; Y is kept as it is.
				MoveModifier moveToModifier = new MoveModifier(0.1f, car
						.getSprite().getX(), car.getSprite().getY(), moveToX,
						car.getSprite().getY());
				moveToModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

						car.setMoving(true);
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {

						car.setMoving(false);
					}

				});

				car.getSprite().registerEntityModifier(moveToModifier);
			}

			return true;
		}

		protected boolean onSwipeRight() {

			// Mirrors onSwipeLeft, with the rightmost lane as the limit.
			if (status == TBGameStatus.STATUS_WAITING_SWIPE) {

				status = TBGameStatus.STATUS_PLAYING;

				if (engineListener != null) {
					engineListener.onStartRun();
				}
			} else if (status == TBGameStatus.STATUS_PLAYING
					&& car.getCarStatus() != TBCar.TBCarStatus.CAR_STATUS_DRIFTED
					&& !car.isMoving()) {

				float moveToX = 0;

				switch (car.getPosition()) {
					case POSITION_LEFT:
						moveToX = TBLanePosition.POSITION_CENTER.getLaneX();
						car.setPosition(TBLanePosition.POSITION_CENTER);
						break;

					case POSITION_CENTER:
						moveToX = TBLanePosition.POSITION_RIGHT.getLaneX();
						car.setPosition(TBLanePosition.POSITION_RIGHT);
						break;

					case POSITION_RIGHT:
						return false;
				}

				TBSoundManager.i().playCarMoveSound();

				MoveModifier moveToModifier = new MoveModifier(0.1f, car
						.getSprite().getX(), car.getSprite().getY(), moveToX,
						car.getSprite().getY());
				moveToModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

						car.setMoving(true);
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {

						car.setMoving(false);
					}

				});

				car.getSprite().registerEntityModifier(moveToModifier);
			}

			return true;
		}
	}
	
	// #########################
	// UPDATE HANDLER
	// #########################

	private IUpdateHandler	updateHandler	= new IUpdateHandler() {

												@Override
												public void reset() {

												}

												// Each frame moves entities and background by a
												// fixed step, spawns while playing, scrolls the
												// background tiles, and then checks collisions and
												// passed entities.
												@Override
												public void onUpdate(float pSecondsElapsed) {

													// UPDATE BACKGROUND AND
													// SPEED
													float bgSpeed = getBackgroundSpeed();

													// The reported speed is the obstacle speed truncated
													// to an int.
													if (engineListener != null) {

														engineListener
																.onCarSpeedUpdated((int) getObstacleSpeed());
													}

													//UPDATE OBSTACLES

													float obsSpeed = getObstacleSpeed();

													// Entities move every frame in any status; gap
													// entries are skipped.
													for (TBAbstractRouteEntitiy entity : routeEntities) {

														if (entity != null) {
															
															entity.getSprite()
															.setY(entity.getSprite().getY()
																	- obsSpeed);
														}

													}
													
													if (getStatus() == TBGameStatus.STATUS_PLAYING) {
														// delta is the distance travelled since the last
														// spawn; for example, with a car height of 200 the
														// threshold is 440, so at speed 10 an entity spawns
														// about every 45 frames, and the overshoot is
														// dropped when delta resets to 0.
														if (delta > (car.getSprite()
																.getHeight() + 240)) {
															
															spanNewObject();
															delta = 0;
														} else {
															
															delta += obsSpeed;
														}
													}

													distance += bgSpeed;

													// Counting the tiles first lets a wrapped tile jump
													// past all the others.
													int bgEntitiyCount = 0;
													
													for (int i = 0; i < getCurrentScene()
															.getChildCount(); i++) {

														if (getCurrentScene()
																.getChildByIndex(i)
																.getTag() == TBTags.TAG_BACKGROUND)
															bgEntitiyCount++;
													}

													for (int i = 0; i < getCurrentScene()
															.getChildCount(); i++) {

														IEntity entity = getCurrentScene()
																.getChildByIndex(i);
														if (entity.getTag() == TBTags.TAG_BACKGROUND) {

															float newY = entity.getY()
																	- bgSpeed;

															// Once a tile has moved a full height off the top,
															// it moves down by its height times the tile count;
															// with 3 tiles of height 800, a tile at -805 goes to
															// -805 + 2400 = 1595, which assumes all tiles have
															// the same height.
															if (newY <= -entity
																	.getHeight()) {

																newY += entity.getHeight();
																newY += entity.getHeight()
																		* (bgEntitiyCount - 1);
															}

															entity.setY(newY);
														}
													}

													// Collision detection
													for (TBAbstractRouteEntitiy entity : routeEntities) {

														if (entity != null) {

															// Invulnerability skips every collision, and the
															// hash check keeps a single overlap from being
															// handled on each frame while the sprites touch.
															if (entity.getSprite()
																	.collidesWith(car.getSprite())
																	&& car.getCarStatus() != TBCar.TBCarStatus.CAR_STATUS_INVULNERABLE
																	&& entity.hashCode() != lastCollisionObjectHashCode) {

																lastCollisionObjectHashCode = entity.hashCode();
																onCollision(entity);
															}

															// An entity counts as passed once its Y plus half
															// its height is below the car's Y minus half the
															// car's height; the avoided flag, also set on
															// collision, makes this score each entity at most
															// once.
															if (entity.getSprite().getY()
																	+ entity.getSprite()
																			.getHeight()
																	/ 2f < car.getSprite()
																	.getY()
																	- car.getSprite()
																			.getHeight()
																	/ 2f
																	&& !entity.isAvoided()) {

																entity.setAvoided(true);
																onObstacleAvoided(entity);
															}
														}

													}

												}
											};

}
