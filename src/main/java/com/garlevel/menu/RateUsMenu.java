/*
 * Decides when to ask the player for a store rating and shows the request as a dialog. The
 * decision state sits in static fields that are mirrored to GlobalStorage under the Mancala_*
 * keys, so load must run first to restore them. creatAndShowRateUS posts the dialog work to the UI
 * thread. Each button path persists the flags and restores the previous game state, and REVIEW
 * also opens the store page.
 */
package com.garlevel.menu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

public class RateUsMenu {

	private static RateUsMenu instance;

	/**
	 * rateActivated turns true once five matches are played; rateCounter counts checks within one
	 * cycle; rateTotalCounter counts finished cycles.
	 */
	public static boolean rateActivated;
	public static boolean rateNever;

	public static int rateCounter;
	public static int rateTotalCounter;

	private RateUsMenu() {
	}

	public static RateUsMenu getInstance() {
		if (instance == null) {
			instance = new RateUsMenu();
		}
		return instance;
	}

	public void load() {
		loadValues();

	}

	private void onButtonNoPointerPressed() {

		// LATER writes to storage only once rateCounter is at least 8; below that it only restores
		// the previous state.
		if (rateCounter >= 8) {
			GlobalStorage.getInstance().addValue("Mancala_rate", rateNever);
			GlobalStorage.getInstance().addValue("Mancala_counter", rateCounter);
		}

		MancalaCanvas.getInstance().setGamestate(MancalaCanvas.getInstance().getPrevious_state());
	}

	private void onButtonNeverPressed() {

		rateNever = true;
		GlobalStorage.getInstance().addValue("Mancala_rate", rateNever);
		GlobalStorage.getInstance().addValue("Mancala_counter", rateCounter);

		MancalaCanvas.getInstance().setGamestate(MancalaCanvas.getInstance().getPrevious_state());
	}

	private void onButtonYesPointerPressed() {

		// REVIEW also sets rateNever, so isRateUsAvailable returns false from then on.
		rateNever = true;
		GlobalStorage.getInstance().addValue("Mancala_rate", rateNever);
		GlobalStorage.getInstance().addValue("Mancala_counter", rateCounter);

		MancalaCanvas.getInstance().setGamestate(MancalaCanvas.getInstance().getPrevious_state());
		
		// When no app handles the market: URI, startActivity throws and the same listing opens
		// through the https URL.
		try {
			MancalaMidlet.getInstance().startActivity(
					new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garlevel.mancalaclub")));
		} catch (Exception e) {
			MancalaMidlet
					.getInstance()
					.startActivity(
							new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=com.garlevel.mancalaclub")));
		}
	}

	private void loadValues() {

		// Each key is read only if it is stored, so on a fresh install the fields keep false and
		// 0; the casts expect a Boolean and an Integer.
		if (GlobalStorage.getInstance().getValue("Mancala_rate") != null) {

			rateNever = (Boolean) GlobalStorage.getInstance().getValue("Mancala_rate");
		}
		if (GlobalStorage.getInstance().getValue("Mancala_rateactivated") != null) {

			rateActivated = Boolean.valueOf((Boolean) GlobalStorage.getInstance().getValue("Mancala_rateactivated"));

		}
		if (GlobalStorage.getInstance().getValue("Mancala_counter") != null) {

			rateCounter = (Integer) GlobalStorage.getInstance().getValue("Mancala_counter");
		}
		if (GlobalStorage.getInstance().getValue("Mancala_total_counter") != null) {

			rateTotalCounter = (Integer) GlobalStorage.getInstance().getValue("Mancala_total_counter");
		}

	}

	/**
	 * Worked trace once activated: a check with rateCounter 0 returns true and sets it to 1. Later
	 * checks raise it to 2 and then 3, which resets it to 0 and raises rateTotalCounter, so the
	 * next check prompts again. Prompts therefore happen at totals 0, 1 and 2, and once the total
	 * reaches 3 this always returns false.
	 */
	public boolean isRateUsAvailable() {
		if(rateNever){
			return false;
		}

		if (ProfileMenu.getNumberOfMatchesPlayed() >= 5  && !rateActivated) {
			rateActivated = true;
			GlobalStorage.getInstance().addValue("Mancala_rateactivated", rateActivated);

		}

		if (rateTotalCounter >= 3) {
			return false;
		}

		if (!rateNever && rateActivated && rateCounter == 0) {
			rateCounter++;
			 GlobalStorage.getInstance().addValue("Mancala_counter", rateCounter); 
			return true;
		}

		// When the previous state is 18, the count does not advance.
		if (rateActivated && !rateNever && MancalaCanvas.getInstance().getPrevious_state() != 18) {

			rateCounter++;
			if (rateCounter >= 3) {
				rateTotalCounter++;
				rateCounter = 0;
			}
			GlobalStorage.getInstance().addValue("Mancala_counter", rateCounter);
			GlobalStorage.getInstance().addValue("Mancala_total_counter", rateTotalCounter);
		}

		return false;
	}

	/**
	 * Cached dialog, cleared by the listeners however it closes, so that the next request builds a
	 * new one.
	 */
	AlertDialog myRateUsDialogBox = null;

	public void creatAndShowRateUS() {
		try {
			// Dialogs must be built and shown on the UI thread, so the work is posted to the
			// activity's handler.
			GameActivity.getHandler().post(new Runnable() {

				@Override
				public void run() {
					try {
						if (myRateUsDialogBox != null) {
							if (myRateUsDialogBox.isShowing()) {
								myRateUsDialogBox.cancel();
							}
						}
						// Clearing the reference makes showrateUsDialog build a new dialog instead
						// of returning the one just cancelled.
						myRateUsDialogBox = null;
						myRateUsDialogBox = showrateUsDialog();
						myRateUsDialogBox.show();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public AlertDialog showrateUsDialog() {
		// Returns the cached dialog when one exists; setCancelable(false) stops outside touches
		// from closing it, so the back key is handled by the key listener.
		if (myRateUsDialogBox != null) {
			return myRateUsDialogBox;
		}
		myRateUsDialogBox = new AlertDialog.Builder(MancalaMidlet.getInstance())
				.setTitle("Rate Mancala")
				.setMessage("Please Rate or reivew Mancala on Google play to give us valuable feedback!")
				.setCancelable(false).setPositiveButton("REVIEW", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The null check lets only the first close path dismiss the dialog and
						// clear the reference.
						if (myRateUsDialogBox != null) {
							dialog.dismiss();
							myRateUsDialogBox = null;
						}
						onButtonYesPointerPressed();
					}
				}).setNeutralButton("LATER", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (myRateUsDialogBox != null) {
							dialog.dismiss();
							myRateUsDialogBox = null;
						}
						onButtonNoPointerPressed();

					}
				}).setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// The back key is handled like LATER; returning false leaves the key event
						// unconsumed.
						if (keyCode == KeyEvent.KEYCODE_BACK) {

							if (myRateUsDialogBox != null) {
								dialog.dismiss();
								myRateUsDialogBox = null;
							}
							onButtonNoPointerPressed();
						}
						return false;
					}
				}).create();
		// The cancel and dismiss listeners both clear the cached reference, whichever way the
		// dialog closes.
		myRateUsDialogBox.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

				if (myRateUsDialogBox != null && dialog != null) {

					dialog.dismiss();
					myRateUsDialogBox = null;
				}
			}
		});
		myRateUsDialogBox.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				if (myRateUsDialogBox != null) {
					myRateUsDialogBox = null;
				}
			}
		});

		return myRateUsDialogBox;
	}

}
