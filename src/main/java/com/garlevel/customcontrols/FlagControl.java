/*
 * Shows one country flag bitmap and sizes itself from the F_COUNTRY placeholder image. paint
 * chooses the ID to show from the game state: state 24 reads ProfileMenu.FLAG_ID, and any other
 * state reads Constants.oppProfileCountry. Each ID from USA (0) to OTHERS (19) has its own bitmap,
 * and -1 draws the F_COUNTRY placeholder. Any other value draws nothing, because neither switch
 * has a default. Pointer input only affects selection.
 */
package com.garlevel.customcontrols;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.controls.CustomControl;

public class FlagControl extends CustomControl {

	/**
	 * Flag IDs run from 0 to 19 with no gaps. These are the values compared against
	 * ProfileMenu.FLAG_ID and Constants.oppProfileCountry, and each one is also the index of its
	 * code in FLAGS.
	 */
	public static final int USA = 0;
	public static final int UK = 1;
	public static final int RUS = 2;
	public static final int GER = 3;
	public static final int FRA = 4;
	public static final int SPA = 5;
	public static final int BRA = 6;
	public static final int COL = 7;
	public static final int CHI = 8;
	public static final int COS = 9;
	public static final int IND = 10;
	public static final int INDO = 11;
	public static final int JAP = 12;
	public static final int MAL = 13;
	public static final int MEX = 14;
	public static final int TUR = 15;
	public static final int PERU = 16;
	public static final int SKOR = 17;
	public static final int ECU = 18;
	public static final int OTHERS = 19;

	/**
	 * Indexed by the ID constants above, so FLAGS[USA] is "USA" and FLAGS[OTHERS], at index 19, is
	 * "OTHERS". Some codes differ from the constant names: FLAGS[COS], at index 9, is "CRI".
	 * Adding a flag means adding a constant, an entry here at the same index and a case in both
	 * switches in paint.
	 */
	public static String[] FLAGS = { "USA", "UK", "RUS", "GER", "FRA", "SPA", "BRA", "COL", "CHI", "CRI", "IND", "IDN", "JPN", "MYS", "MEX", "TUR", "PER", "KOR", "ECU", "OTHERS" };

	/**
	 * Reports the height of the F_COUNTRY bitmap, or 50 when that bitmap is null or recycled, so
	 * layout still gets a non-zero size when the image is unavailable.
	 */
	@Override
	public int getPreferredHeight() {
		if (Constants.F_COUNTRY.getImage() == null
				|| Constants.F_COUNTRY.getImage().isRecycled()) {
			return 50;
		}
		return Constants.F_COUNTRY.getHeight();
	}

	/**
	 * Follows the same rule as the height: the placeholder width, or 50 when the bitmap is null or
	 * recycled.
	 */
	@Override
	public int getPreferredWidth() {
		if (Constants.F_COUNTRY.getImage() == null
				|| Constants.F_COUNTRY.getImage().isRecycled()) {
			return 50;
		}
		return Constants.F_COUNTRY.getWidth();
	}

	@Override
	public void callpointerPressed(int x, int y) {

	}

	@Override
	public void callpointerRealease(int x, int y) {

	}

	/**
	 * A drag clears the selection, while press and release do nothing.
	 */
	@Override
	public void callpointerDragged(int x, int y) {
		setSelected(false);
	}

	/**
	 * The two branches below hold the same case table and differ only in which ID they switch on.
	 */
	@Override
	public void paint(Canvas canvas, Paint paint) {

		// game state 24: profile creation, shows the player's own choice
		if (MancalaCanvas.getGamestate() == 24) {
			// ProfileMenu.FLAG_ID is a static field read on every paint, so a changed value shows
			// on the next frame.
			switch (ProfileMenu.FLAG_ID) {

			case -1:
				GraphicsUtil.drawBitmap(canvas, Constants.F_COUNTRY
						.getImage(), 0L, 0, 0);

				break;
			case BRA:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_BRA.getImage(),
						0L, 0, 0);

				break;
			case CHI:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_CHI.getImage(),
						0L, 0, 0);

				break;
			case COL:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_COL.getImage(),
						0L, 0, 0);

				break;
			case COS:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_COS.getImage(),
						0L, 0, 0);

				break;
			case ECU:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_ECU.getImage(),
						0L, 0, 0);
				break;
			case FRA:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_FRA.getImage(),
						0L, 0, 0);

				break;
			case GER:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_GER.getImage(),
						0L, 0, 0);

				break;
			case IND:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_IND.getImage(),
						0L, 0, 0);

				break;
			case INDO:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_INDO.getImage(),
						0L, 0, 0);

				break;
			case JAP:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_JAP.getImage(),
						0L, 0, 0);

				break;
			case MAL:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_MAL.getImage(),
						0L, 0, 0);

				break;
			case MEX:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_MAX.getImage(),
						0L, 0, 0);

				break;

			case PERU:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_PER.getImage(),
						0L, 0, 0);

				break;
			case RUS:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_RUS.getImage(),
						0L, 0, 0);

				break;
			case SKOR:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_SKOR.getImage(),
						0L, 0, 0);
				break;
			case SPA:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_SPA.getImage(),
						0L, 0, 0);
				break;
			case TUR:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_TUR.getImage(),
						0L, 0, 0);

				break;
			case UK:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_UK.getImage(),
						0L, 0, 0);

				break;
			case USA:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_USA.getImage(),
						0L, 0, 0);

				break;
			case OTHERS:
				GraphicsUtil.drawBitmap(canvas,
						Constants.FLAG_OTHER.getImage(), 0L, 0, 0);

				break;

			}
		} else {
			// Every game state other than 24 takes the ID from the static
			// Constants.oppProfileCountry, which is also read afresh on each paint.
			switch (Constants.oppProfileCountry) {

			// Uses the same -1 placeholder as the branch above.
			case -1:
				GraphicsUtil.drawBitmap(canvas, Constants.F_COUNTRY
						.getImage(), 0L, 0, 0);

				break;
			case BRA:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_BRA.getImage(),
						0L, 0, 0);

				break;
			case CHI:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_CHI.getImage(),
						0L, 0, 0);

				break;
			case COL:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_COL.getImage(),
						0L, 0, 0);

				break;
			case COS:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_COS.getImage(),
						0L, 0, 0);

				break;
			case ECU:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_ECU.getImage(),
						0L, 0, 0);
				break;
			case FRA:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_FRA.getImage(),
						0L, 0, 0);

				break;
			case GER:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_GER.getImage(),
						0L, 0, 0);

				break;
			case IND:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_IND.getImage(),
						0L, 0, 0);

				break;
			case INDO:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_INDO.getImage(),
						0L, 0, 0);

				break;
			case JAP:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_JAP.getImage(),
						0L, 0, 0);

				break;
			case MAL:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_MAL.getImage(),
						0L, 0, 0);

				break;
			case MEX:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_MAX.getImage(), 0L,
						0, 0);

				break;

			case PERU:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_PER.getImage(),
						0L, 0, 0);

				break;
			case RUS:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_RUS.getImage(),
						0L, 0, 0);

				break;
			case SKOR:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_SKOR.getImage(),
						0L, 0, 0);
				break;
			case SPA:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_SPA.getImage(),
						0L, 0, 0);
				break;
			case TUR:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_TUR.getImage(),
						0L, 0, 0);

				break;
			case UK:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_UK.getImage(),
						0L, 0, 0);

				break;
			case USA:
				GraphicsUtil.drawBitmap(canvas, Constants.FLAG_USA.getImage(),
						0L, 0, 0);

				break;
			case OTHERS:
				GraphicsUtil.drawBitmap(canvas,
						Constants.FLAG_OTHER.getImage(), 0L, 0, 0);

				break;

			}
		}

	}

	/**
	 * Returns 1, while ChipsControl returns 2, so the two controls report different codes.
	 */
	@Override
	public int getClassCode() {
		return 1;
	}

}
