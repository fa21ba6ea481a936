/*
 * Models one animated stone on a two-row Mancala board. It keeps the stone's board cell and target
 * cell, works out pixel spots for pits and the two stores, and flies the stone along a
 * ParabolicPath between them. Each frame, updateStone steps the path. When the stone lands, it
 * updates the displayed counts and scores in MancalaEngine.gs and the shared queues in
 * MancalaEngine.uimove, and paintStone draws the stone. A move can have two legs: first to a
 * waypoint given through setIntermediateX/Y, then to the target cell. Once the sowing and capture
 * queues are both empty, updateStone also drives tutorial progress, the end of the game or the
 * next turn.
 */
package com.garlevel.mancala;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.tutorialcomplete.TutorialComplete;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.ParabolicPath;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.garlevel.util.Utility;

public class Stone {
	/**
	 * Angles that scatter stones inside a pit or store so they do not stack exactly. There are 33
	 * entries, so the valid indexes are 0 to 32. init_XY picks one by id, and the path setups pick
	 * one through Util.getRandomNumber(0, 32).
	 */
	public static int thetaarr[] = { 15, 90, 180, 270, 300, 90, 30, 240, 150,
			320, 60, 360, 40, 80, 130, 200, 290, 330, 340, 10, 80, 350, 305,
			285, 215, 185, 155, 111, 99, 5, 25, 35, 45 };
	/**
	 * Rows 0 and 1 are the pit rows, with the column as the pit index. The stores are marked by
	 * row and column both being 50, or both being -50.
	 */
	int curRow;
	int curCol;
	/**
	 * The cell the stone is heading to. It becomes -1/-1 once a captured stone has settled in a
	 * store.
	 */
	int nextRow;
	int nextCol;
	/**
	 * Waypoint of a two-leg move. initPathTillIntermediate ends the first leg here and
	 * initPathFromIntermediate starts the second leg from here.
	 */
	int intermediateX, intermediateY;
	/**
	 * Landing pixel worked out by the path setup methods. It is copied into stoneX/stoneY when the
	 * stone lands.
	 */
	int nextStoneX, nextStoneY;
	/**
	 * Resting pixel in unflipped coordinates. Mirroring for a non-host online player happens only
	 * at draw time.
	 */
	int stoneX;
	int stoneY;
	/**
	 * Picks the image colour (0 to 3) in both paint methods and the scatter angle in init_XY.
	 */
	int id;
	ParabolicPath path;
	/**
	 * While set and the path has not fallen, updateStone advances the path each frame, and
	 * paintMove may add the shadow.
	 */
	boolean movingStone = false;
	/**
	 * Set once the first leg to the waypoint is done. Together with movingStone, it also turns on
	 * the flight shadow.
	 */
	public boolean hasReachedIntermediate;
	/**
	 * When true, paintStone skips the resting image and draws the stone at its path position
	 * through paintMove.
	 */
	boolean invisble = false;
	/**
	 * Flipped once per matching stone in the nudge loops in updateStone, so that equal stones are
	 * pushed in alternating directions.
	 */
	boolean stonemoved;

	/**
	 * Leaves every field at its default, including a null path, so paintMove and updateStone need
	 * a stone built with the other constructor.
	 */
	public Stone() {

	}

	/**
	 * init_XY runs before path is created. This works because it reads only the board fields, id
	 * and constants.
	 */
	public Stone(int curRow, int curCol, int nextRow, int nextCol, int id) {
		super();

		this.curRow = curRow;
		this.curCol = curCol;

		this.nextRow = nextRow;
		this.nextCol = nextCol;
		this.id = id;

		init_XY();
		path = new ParabolicPath();

	}

	public void setIntermediateX(int intermediateX) {
		this.intermediateX = intermediateX;
	}

	public void setIntermediateY(int intermediateY) {
		this.intermediateY = intermediateY;
	}

	/**
	 * Equality looks only at the current cell. Any two stones in the same pit or store compare
	 * equal, whatever their id or pixel position, and the StonesVector loops below rely on this.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Stone stone = (Stone) obj;
		if (this.curRow != stone.curRow) {
			return false;
		}
		if (this.curCol != stone.curCol) {
			return false;
		}
		return true;
	}

	/**
	 * to get level_x and level_y in filpped multiplayer
	 */

	public int getFillped_X(int level_x) {

		// On a non-host online game the board is shown rotated by a half turn, so both axes are
		// mirrored. For example, with a width of 800, x = 100 is drawn at 700. getFillped_Y does
		// the same with the height.
		if (Constants.IS_PLAYIN_ONLINE && Constants.IS_NOT_HOST)

			return (Constants.SCREEN_WIDTH - level_x);

		else
			return level_x;

	}

	public int getFillped_Y(int level_y) {

		if (Constants.IS_PLAYIN_ONLINE && Constants.IS_NOT_HOST)

			return (Constants.SCREEN_HEIGHT - level_y);
		else
			return level_y;
	}

	public void setNextRow(int nextRow) {
		this.nextRow = nextRow;
	}

	public void setNextCol(int nextCol) {
		this.nextCol = nextCol;
	}

	public void setCurRow(int curRow) {
		this.curRow = curRow;
	}

	public void setCurCol(int curCol) {
		this.curCol = curCol;
	}

	public int getCurCol() {
		return curCol;
	}

	public int getCurRow() {
		return curRow;
	}

	public int getNextCol() {
		return nextCol;
	}

	public int getNextRow() {
		return nextRow;
	}

	/**
	 * PAINT METHOD.
	 */
	public void paintStone(Canvas canvas, Paint paint) {

		// At rest, the shadowed image is drawn at stoneX/stoneY. In flight, the plain image is
		// drawn at the path point instead.
		if (!invisble) {

			// Each image is drawn only if its holder, its bitmap and a non-recycled state are all
			// present. An id outside 0 to 3 draws nothing.
			if (id == 0) {
				if (Constants.STONE_BLUE_IMAGE_WITH_SHADOW != null
						&& Constants.STONE_BLUE_IMAGE_WITH_SHADOW.getImage() != null
						&& !Constants.STONE_BLUE_IMAGE_WITH_SHADOW.getImage()
								.isRecycled()) {
					GraphicsUtil.drawBitmap(canvas,
							Constants.STONE_BLUE_IMAGE_WITH_SHADOW.getImage(),
							getFillped_X(stoneX), getFillped_Y(stoneY),
							80);
				}
			} else if (id == 1) {
				if (Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW != null
						&& Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW
								.getImage() != null
						&& !Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW
								.getImage().isRecycled()) {
					GraphicsUtil
							.drawBitmap(
									canvas,
									Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW
											.getImage(), getFillped_X(stoneX),
									getFillped_Y(stoneY),
									80);
				}
			} else if (id == 2) {
				if (Constants.STONE_WHITE_IMAGE_WITH_SHADOW != null
						&& Constants.STONE_WHITE_IMAGE_WITH_SHADOW.getImage() != null
						&& !Constants.STONE_WHITE_IMAGE_WITH_SHADOW.getImage()
								.isRecycled()) {
					GraphicsUtil.drawBitmap(canvas,
							Constants.STONE_WHITE_IMAGE_WITH_SHADOW.getImage(),
							getFillped_X(stoneX), getFillped_Y(stoneY),
							80);
				}
			} else if (id == 3) {
				if (Constants.STONE_RED_IMAGE_WITH_SHADOW != null
						&& Constants.STONE_RED_IMAGE_WITH_SHADOW.getImage() != null
						&& !Constants.STONE_RED_IMAGE_WITH_SHADOW.getImage()
								.isRecycled()) {
					GraphicsUtil.drawBitmap(canvas,
							Constants.STONE_RED_IMAGE_WITH_SHADOW.getImage(),
							getFillped_X(stoneX), getFillped_Y(stoneY),
							80);
				}
			}

		} else {

			paintMove(canvas, paint);
		}

	}

	public void paintMove(Canvas canvas, Paint paint) {

		// The shadow follows the path's own shadow point, and only on a moving stone whose first
		// leg is done.
		if (movingStone) {
			if (hasReachedIntermediate) {
				if (Constants.STONE_SHADDOW_IMAGE != null
						&& Constants.STONE_SHADDOW_IMAGE.getImage() != null
						&& !Constants.STONE_SHADDOW_IMAGE.getImage()
								.isRecycled()) {
					GraphicsUtil.drawBitmap(canvas,
							Constants.STONE_SHADDOW_IMAGE.getImage(),
							getFillped_X(path.getShadowX()),
							getFillped_Y(path.getShadowY()),
							80);
				}
			}
		}

		// The stone is drawn at the path position whether or not movingStone is set. The ids are
		// exclusive, so at most one image is drawn.
		if (id == 0) {
			if (Constants.STONE_BLUE_IMAGE != null
					&& Constants.STONE_BLUE_IMAGE.getImage() != null
					&& !Constants.STONE_BLUE_IMAGE.getImage().isRecycled()) {
				GraphicsUtil.drawBitmap(canvas,
						Constants.STONE_BLUE_IMAGE.getImage(),
						getFillped_X(path.getX()), getFillped_Y(path.getY()),
						80);

			}
		}
		if (id == 1) {
			if (Constants.STONE_BLUE_DARK_IMAGE != null
					&& Constants.STONE_BLUE_DARK_IMAGE.getImage() != null
					&& !Constants.STONE_BLUE_DARK_IMAGE.getImage()
							.isRecycled()) {
				GraphicsUtil.drawBitmap(canvas,
						Constants.STONE_BLUE_DARK_IMAGE.getImage(),
						getFillped_X(path.getX()), getFillped_Y(path.getY()),
						80);

			}
		}
		if (id == 2) {
			if (Constants.STONE_WHITE_IMAGE != null
					&& Constants.STONE_WHITE_IMAGE.getImage() != null
					&& !Constants.STONE_WHITE_IMAGE.getImage().isRecycled()) {
				GraphicsUtil.drawBitmap(canvas,
						Constants.STONE_WHITE_IMAGE.getImage(),
						getFillped_X(path.getX()), getFillped_Y(path.getY()),
						80);

			}
		}
		if (id == 3) {
			if (Constants.STONE_RED_IMAGE != null
					&& Constants.STONE_RED_IMAGE.getImage() != null
					&& !Constants.STONE_RED_IMAGE.getImage().isRecycled()) {
				GraphicsUtil.drawBitmap(canvas,
						Constants.STONE_RED_IMAGE.getImage(),
						getFillped_X(path.getX()), getFillped_Y(path.getY()),
						80);

			}
		}
	}

	/**
	 * The branches run in order and some return early. The game-end sweep comes first, then the
	 * switch at the waypoint, then landing after sowing, then a captured stone landing in a store.
	 * After that the path is stepped, and finally the turn-complete checks run once both queues
	 * are empty.
	 */
	public void updateStone() {

		// Game-end sweep. Each fallen stone leaves its cell and is counted into its target. While
		// CapturedVector still holds stones, gameEnd stays set. Once CapturedVector is empty on
		// entry, the flag is cleared.
		if (UIMove.gameEnd && path.hasFall()) {

			// The decrement is guarded so that a display count already at zero never goes
			// negative.
			if (MancalaEngine.gs.getDisplayStonesAt(curRow, curCol) != 0) {
				MancalaEngine.gs.setDisplayStonesAt(curRow, curCol,
						MancalaEngine.gs.getDisplayStonesAt(curRow,
								curCol) - 1);

			}
			curRow = nextRow;
			curCol = nextCol;
			SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_PLACE_COINS);

			// rows 50 and -50 stand for the two stores
			if (curRow == 50
					&& curCol == 50) {

				MancalaEngine.gs.setDisplayScore(0,
						MancalaEngine.gs
								.getDisplayScore(0) + 1);
			}

			else if (curRow == -50
					&& curCol == -50) {

				MancalaEngine.gs.setDisplayScore(
						1,
						MancalaEngine.gs
								.getDisplayScore(1) + 1);
			}

			else {

				MancalaEngine.gs.setDisplayStonesAt(curRow, curCol,
						MancalaEngine.gs.getDisplayStonesAt(curRow,
								curCol) + 1);
			}
			// to capture process
			if (!MancalaEngine.uimove.CapturedVector.isEmpty()) {

				// Nudges every stone equal to this one (same cell) by one pixel so piled stones
				// stay visible. The parity of the index picks the axis, and the toggled flag picks
				// the direction. Example: with stonemoved false and matches at indexes 0, 3 and 4,
				// the results are x+1, then y+1, then x+1.
				for (int i = 0; i < MancalaCanvas.getInstance().mancalaEngine.uimove.StonesVector
						.size(); i++) {
					Stone temp = (Stone) MancalaCanvas.getInstance().mancalaEngine.uimove.StonesVector
							.elementAt(i);
					if (temp.equals(this)) {

						stonemoved = stonemoved ^ true;

						if (i % 2 == 0) {

							if (stonemoved) {

								temp.stoneX++;

							} else {

								temp.stoneX--;
							}

						} else {

							if (stonemoved) {

								temp.stoneY--;

							} else {

								temp.stoneY++;
							}

						}

					}

				}

				// Removing the stone from CapturedVector is what eventually empties it and ends
				// the sweep on a later call.
				hasReachedIntermediate = false;
				Util.removeFromRefrence(MancalaEngine.uimove.CapturedVector,
						this);

			}

			else {

				UIMove.gameEnd = false;
			}
			// Returning here means the path is not stepped this frame.
			return;
		}
		// The first leg has ended at the waypoint for a stone still waiting to be sown, so the
		// second leg toward the next cell begins.
		if (path.hasFall() && !hasReachedIntermediate
				&& MancalaEngine.uimove.StonesToMove.contains(this)) {

			hasReachedIntermediate = true;
			initPathFromIntermediate();
		}
		// Landing during sowing. The target cell becomes current and its display count or store
		// score goes up by one. The count of the source cell is not changed here.
		if (path.hasFall() && !MancalaEngine.uimove.StonesToMove.isEmpty()

		) {

			hasReachedIntermediate = false;
			curRow = nextRow;
			curCol = nextCol;

			if (curRow == 50
					&& curCol == 50) {

				MancalaEngine.gs.setDisplayScore(0,
						MancalaEngine.gs
								.getDisplayScore(0) + 1);

			}

			else if (curRow == -50
					&& curCol == -50) {

				MancalaEngine.gs.setDisplayScore(
						1,
						MancalaEngine.gs
								.getDisplayScore(1) + 1);

			}

			else {

				MancalaEngine.gs.setDisplayStonesAt(curRow, curCol,
						MancalaEngine.gs.getDisplayStonesAt(curRow,
								curCol) + 1);

			}
			SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_PLACE_COINS);
			for (int i = 0; i < MancalaCanvas.getInstance().mancalaEngine.uimove.StonesVector
					.size(); i++) {
				Stone temp = (Stone) MancalaCanvas.getInstance().mancalaEngine.uimove.StonesVector
						.elementAt(i);
				if (temp.equals(this)) {

					stonemoved = stonemoved ^ true;

					if (i % 2 == 0) {

						if (stonemoved) {

							temp.stoneX++;

						} else {

							temp.stoneX--;
						}

					} else {

						if (stonemoved) {

							temp.stoneY--;

						} else {

							temp.stoneY++;
						}

					}

				}

			}
			// Taking the stone out of StonesToMove is what lets the queue empty. Once it is empty,
			// the capture branch and the turn-complete checks can run.
			Util.removeFromRefrence(MancalaEngine.uimove.StonesToMove, this);

			// The stone landed on the cell recorded for a capture, so it settles there and is at
			// once aimed at a store.
			if (curRow == MancalaEngine.uimove.getCapturedRow()
					&& curCol == MancalaEngine.uimove.getCapturedCol()
					&& MancalaEngine.uimove.isCaptured) {

				invisble = false;
				movingStone = false;
				stoneX = nextStoneX;
				stoneY = nextStoneY;
				if (MancalaEngine.isplayingSrategy) {

					MancalaEngine.CapuredInStrategy = true;
				}

				// A stone on row 0 goes to the -50 store here, and any other row goes to the 50
				// store.
				if (curRow == 0) {
					nextRow = -50;
					nextCol = -50;

				}

				else {
					nextRow = 50;
					nextCol = 50;
				}
				initParabolicPath();

				Util.removeFromRefrence(MancalaEngine.uimove.CapturedVector,
						this);
				Util.addToVector(MancalaEngine.uimove.StonesVector, this);
				hasReachedIntermediate = true;
				Util.addToVector(MancalaEngine.uimove.CapturedVector, this);

			} else {

				invisble = false;
				movingStone = false;
				stoneX = nextStoneX;
				stoneY = nextStoneY;
			}

			// The last sown stone has landed while a capture is pending. The store is chosen the
			// opposite way to the branch above, and this runs later, so it overrides that choice
			// when both apply.
			if (MancalaEngine.uimove.isCaptured
					&& MancalaEngine.uimove.StonesToMove.isEmpty()) {
				if (MancalaEngine.gs.CurrentPlayer == 1) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CAPTURE_USER);
				} else {
					SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CAPTURE_COMPUTER);
				}

				MancalaCanvas.showTurn.captured = true;
				if ((MancalaEngine.isplayingRules || (MancalaEngine.isplayingSrategy))) {
					MancalaCanvas.getInstance().setGamestate(10);
				}

				// A row 0 stone is sent to the 50 store, whose score index is 0. Any other row is
				// sent to the -50 store, whose score index is 1.
				if (curRow == 0) {
					nextRow = 50;
					nextCol = 50;
				} else {
					nextRow = -50;
					nextCol = -50;

				}
				initParabolicPath();
				movingStone = true;
				invisble = true;
				Util.removeFromRefrence(MancalaEngine.uimove.CapturedVector,
						this);
				Util.addToVector(MancalaEngine.uimove.StonesVector, this);
				hasReachedIntermediate = true;
				Util.addToVector(MancalaEngine.uimove.CapturedVector, this);

				// The display count of the cell is cleared at once because its stones are leaving
				// for the store.
				MancalaEngine.gs.setDisplayStonesAt(curRow, curCol, 0);
				return;

			}

		}
		// update score board.
		if (path.hasFall() && MancalaEngine.uimove.isCaptured
				&& MancalaEngine.uimove.StonesToMove.isEmpty()) {

			// This branch runs only when StonesToMove was already empty on entry. The landing
			// branch needs it non-empty, and it returns if it empties the queue while a capture is
			// pending, so the two never act in the same call.
			stoneX = nextStoneX;
			stoneY = nextStoneY;
			if (MancalaEngine.gs.getDisplayStonesAt(curRow, curCol) != 0) {
				MancalaEngine.gs.setDisplayStonesAt(curRow, curCol,
						MancalaEngine.gs.getDisplayStonesAt(curRow,
								curCol) - 1);

			}
			curRow = nextRow;
			curCol = nextCol;

			if (curRow == 50
					&& curCol == 50) {

				MancalaEngine.gs.setDisplayScore(0,
						MancalaEngine.gs
								.getDisplayScore(0) + 1);
			}

			else if (curRow == -50
					&& curCol == -50) {

				MancalaEngine.gs.setDisplayScore(
						1,
						MancalaEngine.gs
								.getDisplayScore(1) + 1);
			}

			else {

				MancalaEngine.gs.setDisplayStonesAt(curRow, curCol,
						MancalaEngine.gs.getDisplayStonesAt(curRow,
								curCol) + 1);
			}
			// The stone is now at rest in its new cell with no target, so later frames skip every
			// landing branch for it.
			nextRow = -1;
			nextCol = -1;
			invisble = false;
			movingStone = false;
			hasReachedIntermediate = false;
			SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_PLACE_COINS);
			for (int i = 0; i < MancalaCanvas.getInstance().mancalaEngine.uimove.StonesVector
					.size(); i++) {
				Stone temp = (Stone) MancalaCanvas.getInstance().mancalaEngine.uimove.StonesVector
						.elementAt(i);
				if (temp.equals(this)) {

					stonemoved = stonemoved ^ true;

					if (i % 2 == 0) {

						if (stonemoved) {

							temp.stoneX++;

						} else {

							temp.stoneX--;
						}

					} else {

						if (stonemoved) {

							temp.stoneY--;

						} else {

							temp.stoneY++;
						}

					}

				}

			}
			Util.removeFromRefrence(MancalaEngine.uimove.CapturedVector, this);

		}
		// Steps the flight by one frame until the path reports that it has fallen.
		if (movingStone && !path.hasFall()) {

			path.update(Constants.UPDATE_STONE, 0);

		}
		// Nothing is left to sow or capture, so the turn's animation is done and the tutorial
		// state, end of game or next turn is decided.
		if (MancalaEngine.uimove.CapturedVector.isEmpty()
				&& MancalaEngine.uimove.StonesToMove.isEmpty()) {
			if (MancalaCanvas.getGamestate() == 16) {
				// In game state 16, the score at index 0 is compared with the goal for the current
				// strategy. Reaching the goal advances the strategy id.
				if (MancalaEngine.gs.score[0] >= Constants.STONESTOCAPTURE[MancalaCanvas
						.getInstance().mancalaEngine.getStrategyId()]) {
					MancalaCanvas.getInstance().mancalaEngine
							.setStrategyId(MancalaCanvas.getInstance().mancalaEngine
									.getStrategyId() + 1);
					// Strategy ids up to 13 restart the engine for the next round. For example, id
					// 12 goes to 13, which is below 14, so the board resets. Id 13 goes to 14,
					// which finishes the tutorial.
					if (MancalaCanvas.getInstance().mancalaEngine
							.getStrategyId() < 14) {

						MancalaEngine.paintTickRight = true;
						// The reset runs on a new thread after one second, so this frame returns
						// at once while the tick mark shows.
						new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									Thread.sleep(1000);
									MancalaCanvas.getInstance().mancalaEngine
											.resetEngine();
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}).start();

						return;
					} else {
						MancalaEngine.CapuredInStrategy = false;
						try {
							// On the last strategy the one-second pause runs on the calling thread
							// before the completion screen is set up.
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						MancalaCanvas.getInstance().mancalaEngine
								.setStrategyId(0);

						MancalaCanvas.getInstance().mancalaEngine.uimove
								.resetAll();
						SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CONGRATULATIONS);
						TutorialComplete.getInstance().reset();
						if (!MancalaEngine.isplayingBasics
								&& !MancalaEngine.isplayingRules) {
							MancalaCanvas.getInstance().setAdsAtWin(5);
						}
						MancalaCanvas.winEffect.reset();
						MancalaCanvas.getInstance().resetWinEffect();
						WinMenu.getInstance().setResult(
								StringConstants.Normally);
						System.out.println("SCREEN CHANGE:: 4444 "
								+ MultiplayerHandler.isConnectOld + " : "
								+ Constants.GRAY_OUT_BUTTON);

						MancalaCanvas.getInstance().setGamestate(12);

						return;

					}

				}
				// In game state 16, if the turn passed to the other player before the goal was
				// reached, a wrong mark is shown and the board resets after one second.
				if (MancalaEngine.uimove.playerChanged) {
					MancalaEngine.paintTickWrong = true;

					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								Thread.sleep(1000);
								MancalaCanvas.getInstance().mancalaEngine
										.resetEngine();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();

					return;

				}

			}

			// Rule ids advance after a turn without a free turn in state 14. A rule id of 3
			// advances in any state. For example, 2 goes to 3 and resets the board, while 3 goes
			// to 4 and finishes the rules tutorial.
			if ((MancalaCanvas.getGamestate() == 14 && !MancalaCanvas.showTurn.freeTurn)
					|| MancalaCanvas.getInstance().mancalaEngine.getRuleId() == 3) {
				MancalaCanvas.getInstance().mancalaEngine
						.setRuleId(MancalaCanvas.getInstance().mancalaEngine
								.getRuleId() + 1);
				if (MancalaCanvas.getInstance().mancalaEngine.getRuleId() <= 3) {
					MancalaCanvas.getInstance().mancalaEngine.resetEngine();
					return;
				} else {
					MancalaCanvas.getInstance().mancalaEngine.setRuleId(0);
					SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CONGRATULATIONS);
					TutorialComplete.getInstance().reset();
					if (!MancalaEngine.isplayingBasics
							&& !MancalaEngine.isplayingRules) {
						MancalaCanvas.getInstance().setAdsAtWin(6);
					}
					MancalaCanvas.winEffect.reset();
					MancalaCanvas.getInstance().resetWinEffect();
					WinMenu.getInstance().setResult(StringConstants.Normally);
					System.out.println("SCREEN CHANGE:: 3333 "
							+ MultiplayerHandler.isConnectOld + " : "
							+ Constants.GRAY_OUT_BUTTON);

					MancalaCanvas.getInstance().setGamestate(12);
					return;
				}

			}
			// In states 14 and 16 the end-of-game check is skipped. Otherwise, an ended game sets
			// gameEnd, so the sweep branch at the top of updateStone takes over.
			if (MancalaEngine.gs.checkEndGame()
					&& MancalaCanvas.getGamestate() != 14
					&& MancalaCanvas.getGamestate() != 16) {
				UIMove.gameEnd = true;
				MancalaEngine.checkEnd();
			} else {

				// CurrentPlayer() is shown one-based, so player 0 is shown as 1.
				MancalaCanvas.showTurn.setPlayer(" "
						+ (MancalaEngine.gs.CurrentPlayer() + 1));
				MancalaCanvas.getInstance().setGamestate(10);

			}
		}

	}

	/**
	 * This method will init the path for parabolic curve.
	 */
	public void initParabolicPath() {

		// The flight starts from the resting pixel. Only the store rows 50 and -50 set a target.
		// For any other nextRow the target stays at (0,0), and nextStoneX/nextStoneY are still
		// overwritten.
		int stone_x = stoneX;
		int stone_y = stoneY;

		int next_stone_x = 0, next_stone_y = 0;
		// The landing spot is the store centre plus a random offset of up to R/8 across and R/4
		// down, where R is MANCALA_CIRCLE_RADIUS.
		if (nextRow == 50) {

			next_stone_x = Constants.MANCALA_OVAL_TWO_X
					+ Constants.MANCALA_OVAL_WIDTH / 2;
			int y = Constants.SCREEN_HEIGHT >> 1;

			int theta = thetaarr[Util.getRandomNumber(0, 32)];
			// The product is formed before the shift, and R/8 is already truncated. For example,
			// with R = 80, R/8 = 10, and a cos value of 8192 gives 10*8192 >> 14 = 5 pixels.
			int x = next_stone_x + (Constants.MANCALA_CIRCLE_RADIUS / 8
					* Utility.cos(theta) >> 14);
			int yCap = y + (Constants.MANCALA_CIRCLE_RADIUS / 4
					* Utility.sin(theta) >> 14);

			next_stone_x = x;
			next_stone_y = yCap;

		}
		if (nextRow == -50) {
			next_stone_x = Constants.MANCALA_OVAL_ONE_X
					+ Constants.MANCALA_OVAL_WIDTH / 2;
			int y = Constants.SCREEN_HEIGHT >> 1;

			int theta = thetaarr[Util.getRandomNumber(0, 32)];
			int x = next_stone_x + (Constants.MANCALA_CIRCLE_RADIUS / 8
					* Utility.cos(theta) >> 14);
			int yCap = y + (Constants.MANCALA_CIRCLE_RADIUS / 4
					* Utility.sin(theta) >> 14);

			next_stone_x = x;
			next_stone_y = yCap;

		}
		// The landing spot is kept so that updateStone can snap stoneX/stoneY to it when the path
		// falls.
		nextStoneX = next_stone_x;
		nextStoneY = next_stone_y;
		path.ballInit(stone_x, stone_y, next_stone_x, next_stone_y,
				30);

	}

	/**
	 * This method will init the path for parabolic curve.
	 */
	public void initPathTillIntermediate() {
		// The first leg of a two-leg move, from the resting pixel to the waypoint. It does not
		// touch nextStoneX/nextStoneY, which the second leg sets.
		int stone_x = stoneX;
		int stone_y = stoneY;

		int next_stone_x = intermediateX, next_stone_y = intermediateY;

		path.ballInit(stone_x, stone_y, next_stone_x, next_stone_y,
				30);

	}

	/**
	 * This method will init the x and y of the stone.
	 */
	public void init_XY() {
		// Pit centres use the id angle, so a stone gets the same spot each time it is placed.
		// Stores use a random angle with a vertical spread of R/2. Rows other than 0, 1, 50 and
		// -50 keep the previous pixel.
		int stone_x = stoneX, stone_y = stoneY;

		if (curRow == 0) {

			int temp = 0;

			int x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH
					+ Constants.MANCALA_FIRST_PADDING;
			// Row 0 lies below the screen middle, R + FIRST_PADDING from the centre. Row 1 is
			// mirrored above by the same distance, because -2R + R = -R.
			int y = (Constants.SCREEN_HEIGHT >> 1)
					+ Constants.MANCALA_CIRCLE_RADIUS
					+ Constants.MANCALA_FIRST_PADDING;

			// Each column adds one pit width, 2R + PADDING_X. For example, column 2 lands at the
			// base + 2*(2R + PADDING_X) + R. A negative column adds nothing.
			while (temp < curCol) {
				x +=

				(Constants.MANCALA_CIRCLE_RADIUS << 1)
						+ Constants.MANCALA_PADDING_X;
				temp++;
			}

			x = x + Constants.MANCALA_CIRCLE_RADIUS;
			// The id indexes thetaarr directly, so an id must stay within 0 to 32.
			int theta = thetaarr[id];

			x = x + (Constants.MANCALA_CIRCLE_RADIUS / 8
					* Utility.cos(theta) >> 14);
			y = y + (Constants.MANCALA_CIRCLE_RADIUS / 8
					* Utility.sin(theta) >> 14);

			stone_x = x;
			stone_y = y;

		}

		if (curRow == 1) {

			int temp = 0;

			int x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH
					+ Constants.MANCALA_FIRST_PADDING;
			int y = (Constants.SCREEN_HEIGHT >> 1)
					- (Constants.MANCALA_CIRCLE_RADIUS << 1)
					- Constants.MANCALA_FIRST_PADDING
					+ Constants.MANCALA_CIRCLE_RADIUS;

			while (temp < curCol) {
				x +=

				(Constants.MANCALA_CIRCLE_RADIUS << 1)
						+ Constants.MANCALA_PADDING_X;
				temp++;
			}

			x = x + Constants.MANCALA_CIRCLE_RADIUS;
			int theta = thetaarr[id];

			x = x + (Constants.MANCALA_CIRCLE_RADIUS / 8
					* Utility.cos(theta) >> 14);
			y = y + (Constants.MANCALA_CIRCLE_RADIUS / 8
					* Utility.sin(theta) >> 14);

			stone_x = x;
			stone_y = y;

		}

		if (curRow == 50) {
			int x = Constants.MANCALA_OVAL_TWO_X + Constants.MANCALA_OVAL_WIDTH
					/ 2;
			int y = Constants.SCREEN_HEIGHT >> 1;

			int theta = thetaarr[Util.getRandomNumber(0, 32)];
			x = x + (Constants.MANCALA_CIRCLE_RADIUS / 8
					* Utility.cos(theta) >> 14);
			y = y + (Constants.MANCALA_CIRCLE_RADIUS / 2
					* Utility.sin(theta) >> 14);

			stone_x = x;
			stone_y = y;

		}
		if (curRow == -50) {
			int x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH
					/ 2;
			int y = Constants.SCREEN_HEIGHT >> 1;

			int theta = thetaarr[Util.getRandomNumber(0, 32)];
			x = x + (Constants.MANCALA_CIRCLE_RADIUS / 8
					* Utility.cos(theta) >> 14);
			y = y + (Constants.MANCALA_CIRCLE_RADIUS / 2
					* Utility.sin(theta) >> 14);

			stone_x = x;
			stone_y = y;

		}

		stoneX = stone_x;
		stoneY = stone_y;
	}

	/**
	 * This method will init the path for parabolic curve from intermediate.
	 */
	public void initPathFromIntermediate() {
		// The landing spot for the second leg uses a random angle in pits as well, unlike init_XY.
		// Pits spread by R/8 on both axes and stores by R/8 across and R/4 down. Other rows leave
		// the target at (0,0) and do not change nextStoneX/nextStoneY.
		int stone_x = 0, stone_y = 0;
		int next_stone_x = 0, next_stone_y = 0;

		if (nextRow == 0) {

			int temp = 0;

			int x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH
					+ Constants.MANCALA_FIRST_PADDING;
			int y = (Constants.SCREEN_HEIGHT >> 1)
					+ Constants.MANCALA_CIRCLE_RADIUS
					+ Constants.MANCALA_FIRST_PADDING;

			while (temp < nextCol) {
				x +=

				Constants.MANCALA_CIRCLE_RADIUS * 2
						+ Constants.MANCALA_PADDING_X;
				temp++;
			}

			x = x + Constants.MANCALA_CIRCLE_RADIUS;
			int theta = thetaarr[Util.getRandomNumber(0, 32)];

			x = x + (Constants.MANCALA_CIRCLE_RADIUS / 8
					* Utility.cos(theta) >> 14);
			y = y + (Constants.MANCALA_CIRCLE_RADIUS / 8
					* Utility.sin(theta) >> 14);

			next_stone_x = x;
			next_stone_y = y;
			nextStoneX = next_stone_x;
			nextStoneY = next_stone_y;

		}

		if (nextRow == 1) {

			int temp = 0;

			int x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH
					+ Constants.MANCALA_FIRST_PADDING;
			int y = (Constants.SCREEN_HEIGHT >> 1)
					- (Constants.MANCALA_CIRCLE_RADIUS << 1)
					- Constants.MANCALA_FIRST_PADDING
					+ Constants.MANCALA_CIRCLE_RADIUS;

			while (temp < nextCol) {
				x +=

				Constants.MANCALA_CIRCLE_RADIUS * 2
						+ Constants.MANCALA_PADDING_X;
				temp++;
			}

			x = x + Constants.MANCALA_CIRCLE_RADIUS;
			int theta = thetaarr[Util.getRandomNumber(0, 32)];

			x = x + (Constants.MANCALA_CIRCLE_RADIUS / 8
					* Utility.cos(theta) >> 14);
			y = y + (Constants.MANCALA_CIRCLE_RADIUS / 8
					* Utility.sin(theta) >> 14);

			next_stone_x = x;
			next_stone_y = y;
			nextStoneX = next_stone_x;
			nextStoneY = next_stone_y;

		}

		if (nextRow == 50) {
			int x = Constants.MANCALA_OVAL_TWO_X + Constants.MANCALA_OVAL_WIDTH
					/ 2;
			int y = Constants.SCREEN_HEIGHT >> 1;

			int theta = thetaarr[Util.getRandomNumber(0, 32)];
			x = x + (Constants.MANCALA_CIRCLE_RADIUS / 8
					* Utility.cos(theta) >> 14);
			y = y + (Constants.MANCALA_CIRCLE_RADIUS / 4
					* Utility.sin(theta) >> 14);

			next_stone_x = x;
			next_stone_y = y;
			nextStoneX = next_stone_x;
			nextStoneY = next_stone_y;

		}
		if (nextRow == -50) {
			int x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH
					/ 2;
			int y = Constants.SCREEN_HEIGHT >> 1;

			int theta = thetaarr[Util.getRandomNumber(0, 32)];
			x = x + (Constants.MANCALA_CIRCLE_RADIUS / 8
					* Utility.cos(theta) >> 14);
			y = y + (Constants.MANCALA_CIRCLE_RADIUS / 4
					* Utility.sin(theta) >> 14);

			next_stone_x = x;
			next_stone_y = y;
			nextStoneX = next_stone_x;
			nextStoneY = next_stone_y;

		}

		// The second leg starts from the waypoint, not from stoneX/stoneY, so the flight continues
		// from where the first leg ended.
		stone_x = intermediateX;
		stone_y = intermediateY;
		path.ballInit(stone_x, stone_y, next_stone_x, next_stone_y,
				30);

	}

}
