/*
 * A selectable board tile that draws a board picture and, depending on its status, either a
 * darkened lock overlay or a tick when it is the board recorded for the current club. The club
 * comes from the online or offline selection in ClubDesigner, chosen by
 * Constants.IS_PLAYIN_ONLINE. A release on a different board hands off to onSelectBoard, which
 * opens a popup or records the new board. A release on the already recorded board sets the menu's
 * play flag instead. setClubData or setBoardImage must run before the first paint, because
 * painting reads the image's height.
 */
package com.garlevel.menu.boardselection;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.SoundManager;

public class BoardSeletionCustomControl extends CustomControl {

	/**
	 * Kept for the code that creates the tile; nothing in this class reads it.
	 */
	public int identifier;

	public BoardSeletionCustomControl(int identifier) {
		this.identifier = identifier;
	}

	public Bitmap getBoardImage() {
		return boardImage;
	}

	public void setBoardImage(Bitmap boardImage) {
		this.boardImage = boardImage;
	}

	/**
	 * -1 until setClubData or setBoardId assigns a real id.
	 */
	int boardId = -1;

	Bitmap boardImage = null;
	/**
	 * 0 and 3 draw the lock overlay and open a popup on selection; 1 and 2 can be picked; any
	 * other value draws like 1 or 2 but does nothing when selected.
	 */
	int status = 0;

	int lockGradientWidth = 0;
	int lockGradientHeight = 0;

	public void setBoardId(int boardId) {
		this.boardId = boardId;
	}

	public int getBoardId() {
		return boardId;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (isSelected()) {

			canvas.save();
			// The selected tile is enlarged by 5% about its centre, and the board info is drawn
			// inside the same scaled state.
			canvas.scale(1.05f, 1.05f, getPreferredWidth() >> 1,
					getPreferredHeight() >> 1);

			// Left-aligned and vertically centred: with a preferred height of 100 and an image
			// height of 80, y is (100-80)>>1 = 10.
			GraphicsUtil.drawBitmap(canvas, getBoardImage(),
					0,
					(getPreferredHeight() - getBoardImage().getHeight()) >> 1, 0, paint);
			paintBoardInfo(canvas, paint);
			canvas.restore();
		} else {
			GraphicsUtil.drawBitmap(canvas, getBoardImage(),
					0,
					(getPreferredHeight() - getBoardImage().getHeight()) >> 1, 0, paint);
			paintBoardInfo(canvas, paint);
		}

	}

	private void paintBoardInfo(Canvas canvas, Paint paint) {
		if (status == 0 || status == 3) {
			// locked board: darken it and draw the lock icon
			paint.setColor(0x99000000);
			// The dark band covers the full tile width but only the image's height, at the same
			// vertical offset as the picture.
			GraphicsUtil.fillRect(0, (getPreferredHeight() - getBoardImage().getHeight()) >> 1, getPreferredWidth(), getBoardImage().getHeight(), canvas, paint);
			paint.setAlpha(255);
			GraphicsUtil.drawBitmap(canvas, Constants.BOARD_LOCK.getImage(), (getPreferredWidth() - Constants.BOARD_LOCK.getWidth()) >> 1, (getPreferredHeight() - Constants.BOARD_LOCK.getHeight()) >> 1, 0, paint);
		} else {
			int clubId = 0;
			if (Constants.IS_PLAYIN_ONLINE) {
				clubId = ClubDesigner
						.getOnline_Club_Board_Seleted_Id(ClubDesigner
								.getOnlineClubSelected());
			} else {
				clubId = ClubDesigner
						.getOffline_Club_Board_Seleted_Id(ClubDesigner
								.getOfflineClubSelected());
			}

			// The tick marks the board already stored for the selected club, not the tile under
			// the pointer.
			if (clubId == boardId) {
				GraphicsUtil.drawBitmap(
						canvas,
						Constants.TICK_RIGHT_IMAGE.getImage(),
						((getPreferredWidth() - Constants.TICK_RIGHT_IMAGE
								.getWidth()) >> 1),
						((getPreferredHeight() - Constants.TICK_RIGHT_IMAGE
								.getHeight()) >> 1), 0, paint);

			}
		}

	}

	@Override
	public void callpointerPressed(int x, int y) {

	}

	@Override
	public void callpointerDragged(int x, int y) {

	}

	@Override
	public void callpointerRealease(int x, int y) {
		// Selection is cleared first, so the tile shrinks back even when the release is ignored
		// below.
		setSelected(false);

		// A release that ends a scroll drag, or comes after play was already requested, must not
		// change the board.
		if (ScrollableContainer.fromPointerDrag) {
			return;
		}
		if (BoardSelectionMenu.getInstance().isPlaypressed()) {
			return;
		}
		int clubId = 0;
		if (Constants.IS_PLAYIN_ONLINE) {
			clubId = ClubDesigner
					.getOnline_Club_Board_Seleted_Id(ClubDesigner
							.getOnlineClubSelected());
		} else {
			clubId = ClubDesigner
					.getOffline_Club_Board_Seleted_Id(ClubDesigner
							.getOfflineClubSelected());
		}

		if (clubId != boardId) {
			onSelectBoard(boardId);
		} else {
			// just go to game play
			BoardSelectionMenu.getInstance().setPlaypressed(true);
		}

	}

	@Override
	public int getPreferredHeight() {
		return Constants.MANCALA_BOARD_ICPN_HEIGHT;
	}

	@Override
	public int getPreferredWidth() {
		return Constants.MANCALA_BOARD_ICPN_WIDTH;
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	/**
	 * Sets the image, id and status together; the image must not be null because its width is read
	 * straight away.
	 */
	public void setClubData(Bitmap clubImage, int clubID, int status) {
		this.boardImage = clubImage;
		this.boardId = clubID;
		this.status = status;

		// This is the width minus a quarter and an eighth of it; for a 160-pixel image that is 160
		// - (40 + 20) = 100.
		lockGradientWidth = (BoardSeletionCustomControl.this.boardImage
				.getWidth() - ((BoardSeletionCustomControl.this.boardImage
				.getWidth() >> 2) + ((BoardSeletionCustomControl.this
				.getBoardImage().getWidth() >> 2) >> 1)));
		lockGradientHeight = Util.getScaleValue(25, Constants.Y_SCALE);
	}

	public boolean isControlSelected;

	/**
	 * The parameter shadows the boardId field; callpointerRealease passes the field itself.
	 */
	public void onSelectBoard(int boardId) {
		boolean isOnline = Constants.IS_PLAYIN_ONLINE;
		int selectedClub = 0;
		if (isOnline) {
			selectedClub = ClubDesigner.getOnlineClubSelected();
		} else {
			selectedClub = ClubDesigner.getOfflineClubSelected();
		}

		if (status == 0) {
			// Show not available popup
			BoardSelectionMenu.getInstance().resetBoardNotAvailablePopup(
					boardId);
			// Status 0 and status 3 both switch the menu into the same mode, after preparing
			// different popups.
			BoardSelectionMenu.getInstance().setInternalMode(BoardSelectionMenu.MODE_CLUB_NOT_AVAILABLE_INFO);
		}else if(status == 3){
			BoardSelectionMenu.getInstance().resetBoardBuyPopup(
					boardId);
			BoardSelectionMenu.getInstance().setInternalMode(BoardSelectionMenu.MODE_CLUB_NOT_AVAILABLE_INFO);
			
		} else if(status == 1 || status == 2){
			// Any sound still playing is stopped, so the selection sound starts cleanly.
			SoundManager.getInstance().stopSound();
			 SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			if (isOnline) {
				ClubDesigner.setOnline_Club_Board_Seleted_Id(selectedClub,
						boardId);
			} else {
				ClubDesigner.setOffline_Club_Board_Seleted_Id(selectedClub,
						boardId);
			}
		}

	}

}
