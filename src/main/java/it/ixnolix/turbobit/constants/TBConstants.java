/*
 * Holds the game's fixed numbers: the 720 by 1280 camera, draw order, Y positions, notification
 * delays, share-file paths, starting speed, power-up durations and spawn padding.
 */
package it.ixnolix.turbobit.constants;

public class TBConstants {

	// game view size
	public static final float CAMERA_WIDTH = 720;
	public static final float CAMERA_HEIGHT = 1280;

	// z indexes
	public static final int Z_INDEX_OBSTACLES = 50;
	/**
	 * One above obstacles, so the player car draws over them; the HUD sits above both.
	 */
	public static final int Z_INDEX_CAR = 51;
	public static final int Z_INDEX_HUD = 100;

	// entities positions
	public static final int CAR_Y_ENETRING_POSITION = 320;
	/**
	 * TBCar's entrance rises to the 320 entering Y, then settles back 20 pixels to this 300.
	 */
	public static final int CAR_Y_POSITION = 300;
	public static final int ARROW_Y_POSITION = 200;
	public static final int SECOND_NOTIFICATION_DELAY = 24;
	public static final String ENDGAME_SHARE_FILE = "/endgame.jpg";
	public static final String MAIN_MENU_SHARE_FILE = "/mainmenu.jpg";
	public static final String GAME_FOLDER = "/.TurboBit";
	public static final int FIRST_NOTIFICATION_DELAY = 2;

	// game speed
	public static final float STARTING_SPEED = 10;

	// power item status duration
	public static final float DRIFT_STATUS_DURATION = 1.5f;
	public static final float INVULNERABLE_STATUS_DURATION = 3.0f;

	// pool item padding 
	public static final float ROUTE_ENTITY_PADDING = 120;
}
