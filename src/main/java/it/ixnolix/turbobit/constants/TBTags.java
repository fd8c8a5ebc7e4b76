/*
 * Int tags mark sprite kinds in the scene; string tags name the three menus.
 */
package it.ixnolix.turbobit.constants;

public class TBTags {

	// sprites tag
	public static final int TAG_BACKGROUND = 1;
	public static final int TAG_CAR = 2;
	/**
	 * Bonus stars and jumps are tagged with this too.
	 */
	public static final int TAG_OBSTACLE = 3;
	public static final int TAG_ARROWS = 4;
	public static final int TAG_BOARD = 5;
	public static final int TAG_BUTTONS = 6;

	// menu tags
	public static final String TAG_MAIN_MENU = "MAIN_MENU";
	public static final String TAG_CAR_MENU = "CAR_MENU";
	public static final String TAG_ENDGAME_MENU = "ENDGAME_MENU";

}
