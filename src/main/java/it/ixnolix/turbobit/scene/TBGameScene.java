/*
 * Builds the in-game scene: a background of pooled street tiles, a blinking swipe hint, a board
 * with speed and points texts, and pause/resume buttons over a dimming overlay. Each setup method
 * attaches its entities with a tag, and the matching hide method hides the first child carrying
 * that tag. setupBoard must run before updateBoard and setupPauseButton, which use the texts and
 * board size it creates.
 */
package it.ixnolix.turbobit.scene;

import it.ixnolix.turbobit.R;
import it.ixnolix.turbobit.TBEngine;
import it.ixnolix.turbobit.TBGameActivity;
import it.ixnolix.turbobit.constants.TBAssets;
import it.ixnolix.turbobit.constants.TBConstants;
import it.ixnolix.turbobit.constants.TBTags;
import it.ixnolix.turbobit.interfaces.TBSpeedTracker;
import it.ixnolix.turbobit.model.TBAnimatedSprite;
import it.ixnolix.turbobit.singleton.TBPoolManager;
import it.ixnolix.turbobit.singleton.TBResourceManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;

public class TBGameScene extends Scene {

    private Text scoreText;
    private Text speedText;

    TBSpeedTracker distanceTracker;

    public void registerDistanceTracker(TBSpeedTracker tracker) {
        distanceTracker = tracker;
    }

    public void setupArrows() {

        Sprite swipeArrowsSprite = new Sprite(TBConstants.CAMERA_WIDTH / 2, TBConstants.ARROW_Y_POSITION, TBResourceManager.i().get(TBAssets.SWIPE_BITMAP, TBGameActivity.i()), TBGameActivity.i().getVertexBufferObjectManager());

        this.attachChild(swipeArrowsSprite);

        // Fades from opaque to transparent in half a second and back in another half, looping
        // without end, so each blink takes one second.
        LoopEntityModifier loopModifier = new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f, 1.0f, 0.0f), new AlphaModifier(0.5f, 0.0f, 1.0f)));

        swipeArrowsSprite.registerEntityModifier(loopModifier);

        swipeArrowsSprite.setTag(TBTags.TAG_ARROWS);

    }

    public void hideArrows() {

        IEntity arrows = this.getChildByTag(TBTags.TAG_ARROWS);
        if (arrows != null) {

            // Clearing the modifiers stops the endless fade loop on the hidden sprite; if
            // setupArrows never ran, no child matches and nothing happens.
            arrows.clearEntityModifiers();
            arrows.setVisible(false);

        }

    }

    public void setupBoard() {

        // The sprite is anchored at its centre, so placing it half its height below CAMERA_HEIGHT
        // puts its top edge on the top of the camera.
        Sprite boardSprite = new Sprite(TBConstants.CAMERA_WIDTH / 2, TBConstants.CAMERA_HEIGHT - TBResourceManager.i().get(TBAssets.BOARD_BITMAP, TBGameActivity.i()).getHeight() / 2, TBResourceManager.i().get(TBAssets.BOARD_BITMAP, TBGameActivity.i()), TBGameActivity.i().getVertexBufferObjectManager());
        boardSprite.setZIndex(TBConstants.Z_INDEX_HUD);

        this.attachChild(boardSprite);

        // Child coordinates are local to the board: texts sit 10 units above its middle, speed at
        // a quarter of its width and score at three quarters.
        float textsY = boardSprite.getHeight() / 2 + 10;

        String _score = String.format(TBGameActivity.i().getString(R.string.board_points_pattern), 0);
        String _speed = String.format(TBGameActivity.i().getString(R.string.board_speed_pattern), 0);

        // Each Text has room for only 20 characters, so strings later passed through updateBoard
        // must fit.
        speedText = new Text(boardSprite.getWidth() / 4, textsY, TBResourceManager.i().getFont(TBGameActivity.i()), _speed, 20, TBGameActivity.i().getVertexBufferObjectManager());
        scoreText = new Text(boardSprite.getWidth() / 4 * 3, textsY, TBResourceManager.i().getFont(TBGameActivity.i()), _score, 20, TBGameActivity.i().getVertexBufferObjectManager());

        boardSprite.attachChild(speedText);
        boardSprite.attachChild(scoreText);

        boardSprite.setTag(TBTags.TAG_BOARD);

    }

    public void updateBoard(String speed, String score) {

        // A null argument leaves that text unchanged, so one value can be updated without the
        // other.
        if (speed != null) {
            String _speed = String.format(TBGameActivity.i().getString(R.string.board_speed_pattern), speed);
            speedText.setText(_speed);
        }
        if (score != null) {
            String _score = String.format(TBGameActivity.i().getString(R.string.board_points_pattern), score);
            scoreText.setText(_score);
        }

    }

    public void hideBoard() {

        IEntity board = this.getChildByTag(TBTags.TAG_BOARD);
        if (board != null) {

            board.clearEntityModifiers();
            board.setVisible(false);

        }

    }

    public void setupBackground() {

        this.getBackground().setColor(175f / 255f, 255f / 255f, 21f / 255f);

        float _step = TBResourceManager.i().get(TBAssets.STREET_BITMAP, TBGameActivity.i()).getHeight(), tempHeight = -_step;

        // Stack street tiles vertically, starting one tile below the screen
        do {

            // The anchor at (0.5, 0) puts each tile's bottom edge at tempHeight. With a 200-high
            // tile, tiles land at -200, 0, 200, 400, 600 and 800, and the loop ends when
            // tempHeight reaches 1000, past 720 + 200.
            Sprite sprite = TBPoolManager.i.obtainItem(TBAnimatedSprite.TBTextureEntityType.STREET);
            sprite.setY(tempHeight);
            sprite.setX(TBConstants.CAMERA_WIDTH / 2);
            sprite.setAnchorCenter(0.5f, 0.0f);

            this.attachChild(sprite);

            sprite.setTag(TBTags.TAG_BACKGROUND);

            tempHeight += _step;

        } while (tempHeight <= 720 + _step);

    }

    public void setupPauseButton() {

        float buttonY = TBConstants.CAMERA_HEIGHT - 105;

        final ButtonSprite pauseButton = new ButtonSprite(TBConstants.CAMERA_WIDTH / 2, buttonY, TBResourceManager.i().get(TBAssets.PAUSE_BITMAP, TBGameActivity.i()), TBGameActivity.i().getVertexBufferObjectManager());
        final ButtonSprite playButton = new ButtonSprite(TBConstants.CAMERA_WIDTH / 2, buttonY, TBResourceManager.i().get(TBAssets.RESUME_BITMAP, TBGameActivity.i()), TBGameActivity.i().getVertexBufferObjectManager());

        float boardWidth = 0, boardHeight = 0;

        for (int i = 0; i < this.getChildCount(); i++) {
            IEntity e = this.getChildByIndex(i);
            // If no child has the board tag, both sizes stay 0.
            if (e.getTag() == TBTags.TAG_BOARD) {
                boardWidth = e.getWidth();
                boardHeight = e.getHeight();
            }
        }

        // Place the buttons at the right edge of the board, just below it
        float newX = TBConstants.CAMERA_WIDTH - pauseButton.getWidth() / 2 - (TBConstants.CAMERA_WIDTH - boardWidth) / 2;
        // Example: camera 480 wide, board 440, button 60 gives newX = 480 - 30 - 20 = 430, so the
        // button's right edge sits at 460, the board's right edge. With zero sizes, the button's
        // right edge falls at screen centre.
        float newY = TBConstants.CAMERA_HEIGHT - boardHeight - pauseButton.getHeight() / 2 - 6;

        pauseButton.setX(newX);
        pauseButton.setY(newY);

        playButton.setX(newX);
        playButton.setY(newY);

        // Anchored at its lower-left corner, the rectangle at (0,0) covers the whole camera with
        // 45% black.
        final Rectangle rect = new Rectangle(0, 0, TBConstants.CAMERA_WIDTH, TBConstants.CAMERA_HEIGHT, TBGameActivity.i().getVertexBufferObjectManager());
        rect.setColor(new Color(0, 0, 0, 0.45f));
        rect.setAnchorCenter(0, 0);

        pauseButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite buttonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // Only a running game can be paused; taps in any other status do nothing.
                if (TBGameActivity.i().getTBEngine().getStatus() == TBEngine.TBGameStatus.STATUS_PLAYING) {

                    playButton.setVisible(true);
                    buttonSprite.setVisible(false);
                    rect.setVisible(true);

                    // Ignoring updates freezes the scene and its children, while touches still
                    // reach the resume button.
                    TBGameScene.this.setIgnoreUpdate(true);
                    TBGameActivity.i().getTBEngine().setStatus(TBEngine.TBGameStatus.STATUS_PAUSE);
                }

            }
        });

        playButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite buttonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                playButton.setVisible(false);
                pauseButton.setVisible(true);
                rect.setVisible(false);

                TBGameScene.this.setIgnoreUpdate(false);
                TBGameActivity.i().getTBEngine().setStatus(TBEngine.TBGameStatus.STATUS_PLAYING);

            }
        });

        playButton.setVisible(false);
        rect.setVisible(false);

        // The overlay sits just below both buttons, so they stay visible above the dimming.
        rect.setZIndex(999);
        playButton.setZIndex(1000);
        pauseButton.setZIndex(1000);

        // Both buttons share tag 6; hidePauseResume hides only the first one it finds, the pause
        // button, attached before the resume button.
        pauseButton.setTag(TBTags.TAG_BUTTONS);
        playButton.setTag(TBTags.TAG_BUTTONS);

        // Passing false defers the sort to the next draw, so it still orders the three entities
        // attached below.
        this.sortChildren(false);

        this.registerTouchArea(playButton);
        this.registerTouchArea(pauseButton);

        this.attachChild(pauseButton);
        this.attachChild(playButton);
        this.attachChild(rect);

    }

    public void hidePauseResume() {

        IEntity button = this.getChildByTag(TBTags.TAG_BUTTONS);
        if (button != null) {

            button.clearEntityModifiers();
            button.setVisible(false);

        }

    }


}
