/*
 * Keeps one shared instance that plays background music through a MediaPlayer and short effects
 * through a SoundPool. The on/off flags for music and for effects are read from storage when the
 * instance is built and are saved by saveSoundRms. initSounds must run before any effect is
 * played, since it creates the pool, the sound map and the AudioManager and then calls loadSounds.
 * playTitleTrack chooses the music from the game state and the selected club. Stream IDs of
 * started effects are kept per index so stopSound can stop them.
 */
package com.garlevel.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.mancalaclub.R;
import com.garlevel.menu.clubselection.ClubDesigner;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * TO play Sound, Sound,Media Player
 */
public class SoundManager {

	/**
	 * Effect indexes; loadSounds registers 1 to 10 only, so index 0 has no loaded sound for
	 * playSound.
	 */
	public static final int	SOUND_MANCALA_BGMUSIC			= 0;
	public static final int	SOUND_MANCALA_PLACE_COINS		= 1;
	public static final int	SOUND_MANCALA_CAPTURE_COMPUTER	= 2;
	public static final int	SOUND_MANCALA_CAPTURE_USER		= 3;
	public static final int	SOUND_MANCALA_CONGRATULATIONS	= 4;
	public static final int	SOUND_MANCALA_LOSE				= 5;
	public static final int	SOUND_MENU_SELECTION			= 6;
	public static final int	SOUND_COINS_COLLECT				= 7;
	public static final int	SOUND_GAMEPLAY_MESSAGE			= 8;
	public static final int SOUND_BOARD_UNLOCKED			= 9;
	public static final int SOUND_SEARCHING_COMPLETED		= 10;

	private static SoundManager manager;

	private SoundPool			mSoundPool;
	private AudioManager		mAudioManager;
	// SoundPool Helpers
	private HashMap<Integer, Integer>	mSoundPoolMap;
	private Context				mContext;

	/**
	 * Storage keys; each flag is saved as the text "true" or "false", where true means that output
	 * is switched off.
	 */
	public static String		soundRMS						= "soundOn";
	public static String		musicRMS						= "musicOn";
	/**
	 * Maps an index to the stream IDs returned by SoundPool.play; only stopSound empties a list,
	 * and keys are never removed.
	 */
	private Hashtable<Integer, ArrayList<Integer>>	playedSoundIndexes	= new Hashtable<Integer, ArrayList<Integer>>();

	/**
	 * -1 means no title track is registered; playTitleTrack then creates no player.
	 */
	private int					titleTrackId					= -1;
	MediaPlayer					mediaPlayer;
	private Context titleContext;
	private boolean isTitleInLoop;
	/**
	 * The track the current or last player was made for; when a different track is wanted, the
	 * running player is stopped first.
	 */
	int lastPlayedTrack = R.raw.splash;
	// Constructor
	private SoundManager() {

		// A missing record leaves the flag false, meaning on; parseBoolean gives true only for
		// "true" in any case, so any other text also counts as on.
		byte[] data = Util.getRmsData(soundRMS);
		if (data != null) {
			soundOff = Boolean.parseBoolean(new String(data));
		} else {
			soundOff = false;
		}

		byte[] data1 = Util.getRmsData(musicRMS);
		if (data1 != null) {
			musicOff = Boolean.parseBoolean(new String(data1));
		} else {
			musicOff = false;
		}
		System.out.println("----- music" + musicOff);
		System.out.println("----- sound " + soundOff);

	}

	/**
	 * @return SoundManager object
	 */
	public synchronized static SoundManager getInstance() {
		if (manager == null) {
			manager = new SoundManager();
		}
		return manager;
	}

	/**
	 * to add track for Background Sound
	 * 
	 * @param context
	 *            for resources
	 * @param resId
	 *            for resources Id
	 * @param isLooped
	 *            is Looping or not
	 */
	public void addTitleTrack(Context context, int resId, boolean isLooped) {
		titleTrackId = resId;
		this.titleContext = context;
		this.isTitleInLoop = isLooped;
	}

	/**
	 * play title or Background Track
	 */
	public void playTitleTrack() {
		// Music off means no change. State 5 picks by online club (1 gives ingame1, 7 gives
		// ingame2, otherwise mancalanewbg), state 26 picks online_searching, and other states use
		// the registered title track.
		if (musicOff) {
			return;
		}
		if(MancalaCanvas.getGamestate() == 5) {
			int sy = ClubDesigner.getOnlineClubSelected();
			if(sy == 1) {
				// When the matching track is still playing, the check below returns early, so
				// repeated calls do not restart it; going from club 1 to club 7 stops ingame1 and
				// creates ingame2.
				if(lastPlayedTrack != R.raw.ingame1) {
					stopTitleTrack();
				}
				
				if (titleTrackId != -1) {
					if(mediaPlayer != null && mediaPlayer .isPlaying()) {
						return;
					}
					lastPlayedTrack = R.raw.ingame1;
					// MediaPlayer.create prepares the resource, so start may follow directly;
					// start is called only for a looping title track.
					mediaPlayer = MediaPlayer.create(titleContext, R.raw.ingame1);
					mediaPlayer.setVolume(1.0f, 1.0f);
					if (isTitleInLoop) {
						mediaPlayer.setLooping(true);
						mediaPlayer.start();
					}
				}
				
			} else if(sy == 7) {
				if(lastPlayedTrack != R.raw.ingame2) {
					stopTitleTrack();
				}
				if (titleTrackId != -1) {
					if(mediaPlayer != null && mediaPlayer .isPlaying()) {
						return;
					}
					lastPlayedTrack = R.raw.ingame2;
					mediaPlayer = MediaPlayer.create(titleContext, R.raw.ingame2);
					mediaPlayer.setVolume(1.0f, 1.0f);
					if (isTitleInLoop) {
						mediaPlayer.setLooping(true);
						mediaPlayer.start();
					}
				}
			} else if(sy == 7 && sy == 1) {
				
				if(lastPlayedTrack != titleTrackId ) {
					stopTitleTrack();
				}
				
				if (titleTrackId != -1) {
					if(mediaPlayer != null && mediaPlayer .isPlaying()) {
						return;
					}
					lastPlayedTrack = titleTrackId;
					mediaPlayer = MediaPlayer.create(titleContext, titleTrackId);
					mediaPlayer.setVolume(1.0f, 1.0f);
					if (isTitleInLoop) {
						mediaPlayer.setLooping(true);
						mediaPlayer.start();
					}
				}
				
			} else {
				if(lastPlayedTrack != R.raw.mancalanewbg) {
					stopTitleTrack();
				}
				
				
				
				if (titleTrackId != -1) {
					if(mediaPlayer != null && mediaPlayer .isPlaying()) {
						return;
					}
					lastPlayedTrack = R.raw.mancalanewbg;
					mediaPlayer = MediaPlayer.create(titleContext, R.raw.mancalanewbg);
					mediaPlayer.setVolume(1.0f, 1.0f);
					if (isTitleInLoop) {
						mediaPlayer.setLooping(true);
						mediaPlayer.start();
					}
				}
			}
		}else if(MancalaCanvas.getGamestate() == 26) {
			if(lastPlayedTrack != R.raw.online_searching) {
				stopTitleTrack();
			}
			
			if (titleTrackId != -1) {
				if(mediaPlayer != null && mediaPlayer .isPlaying()) {
					return;
				}
				lastPlayedTrack = R.raw.online_searching;
				mediaPlayer = MediaPlayer.create(titleContext, R.raw.online_searching);
				mediaPlayer.setVolume(1.0f, 1.0f);
				if (isTitleInLoop) {
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
				}
				
			}
			
		}  else {
			
			
			if (titleTrackId != -1) {
				if(lastPlayedTrack != titleTrackId) {
					stopTitleTrack();
				}
				
				if(mediaPlayer != null && mediaPlayer .isPlaying()) {
					return;
				}
				lastPlayedTrack = titleTrackId;
				mediaPlayer = MediaPlayer.create(titleContext, titleTrackId);
				mediaPlayer.setVolume(1.0f, 1.0f);
				if (isTitleInLoop) {
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
					System.out.println("playing.....................");
				}
			}
			
		}
	}

	/**
	 * Stop Background Track
	 */
	public void stopTitleTrack() {
		// Acts only on a playing player; nulling it lets isTitleTrackPlaying report false and lets
		// the next playTitleTrack build a new one.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			System.out.println("stoping.....................");
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * initialize sound for sound library
	 * 
	 * @param context
	 *            for resources and the audio service
	 */
	public void initSounds(Context context) {
		// At most four effects play at once on the music stream; calling this again rebuilds the
		// pool and reloads every sound.
		mContext = context;
		// Initialize SoundPool
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);

		// Initialize our hashmap
		mSoundPoolMap = new HashMap<Integer, Integer>();

		// Connect to the existing AudioManager
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		loadSounds();

	}

	/**
	 * Add / Load the sound when Load Sound is Called
	 * 
	 * @param Index
	 *            for Sound
	 * @param SoundID
	 *            for resource Id
	 */
	public void addSound(int Index, int SoundID) {
		// load returns the sound ID that play needs; adding an index again replaces its mapping.
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}

	/**
	 * play Single Sound
	 * 
	 * @param index
	 *            of the soudn to be played
	 */
	public void playSound(int index) {
		if (soundOff) {
			return;
		}

		ArrayList<Integer> currentSoundIndexes = playedSoundIndexes.get(index);
		if (currentSoundIndexes == null) {
			currentSoundIndexes = new ArrayList<Integer>();
			playedSoundIndexes.put(index, currentSoundIndexes);
		}

		// Getting the user sound settings
		mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Plays once at full volume; an index never passed to addSound gives a null entry, and
		// unboxing it throws NullPointerException.
		currentSoundIndexes.add(mSoundPool.play(mSoundPoolMap.get(index).intValue(), 1f, 1f, 1, 0, 1f));

	}

	/**
	 * play looped sound
	 * 
	 * @param index
	 *            as id for sound
	 */
	public void playLoopedSound(int index) {
		if (soundOff) {
			return;
		}

		// Stopping first keeps at most one looped copy running per index.
		stopSound(index);

		ArrayList<Integer> currentSoundIndexes = playedSoundIndexes.get(index);
		if (currentSoundIndexes == null) {
			currentSoundIndexes = new ArrayList<Integer>();
			playedSoundIndexes.put(index, currentSoundIndexes);
		}

		// Getting the user sound settings
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Loop -1 repeats until the stream is stopped; the music stream's current volume step is
		// passed as both channel volumes.
		currentSoundIndexes.add(mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f));
	}

	/**
	 * stop sound
	 * 
	 * @param index
	 *            as id for sound
	 */
	public void stopSound(int index) {

		// Removal sits in finally so each ID leaves the list even if stop throws, which ends the
		// loop.
		ArrayList<Integer> currentSoundIndexes = playedSoundIndexes.get(index);
		if (currentSoundIndexes != null) {
			while (currentSoundIndexes.size() > 0) {
				/* extracting Actual ID for SOund for stopping */
				try {
					mSoundPool.stop(currentSoundIndexes.get(0));
				} finally {
					currentSoundIndexes.remove(0);
				}
			}
		}
	}

	/**
	 * stop all Sound
	 */
	public void stopSound() {
		// Visits every index ever played, including those whose lists are already empty.
		Enumeration<Integer> keys = playedSoundIndexes.keys();
		while (keys.hasMoreElements()) {
			stopSound(keys.nextElement());
		}
	}

	public boolean isTitleTrackPlaying() {
		if (mediaPlayer != null) {
			return mediaPlayer.isPlaying();
		} else {
			return false;
		}
	}
	
	
	/**
	 * Turning music on restarts it unless the game state is 9; both flags are saved afterwards.
	 */
	public void setMusicToggle() {
		musicOff = !musicOff;
		if(musicOff) {
			stopTitleTrack();
		}
		else {
			if(MancalaCanvas.getGamestate() != 9) {
				playTitleTrack();
			}
		}
		SoundManager.getInstance().saveSoundRms();
	}
	
	/**
	 * Errors from stopping are ignored so the flags still get saved.
	 */
	public void soundSwitchToggle() {
		soundOff = !soundOff;
		if(soundOff) {
			try {
				stopSound();
			}catch (Exception e) {
			}
		}
		SoundManager.getInstance().saveSoundRms();
	}
	/**
	 * Effect calls fail after this until initSounds runs again.
	 */
	public void distroySound() {
		stopTitleTrack();
		mSoundPool.release();
		mSoundPool = null;
		saveSoundRms();
	}
	public void saveSoundRms() {
		// This text is what the constructor parses back; updateRecord removes the old value before
		// adding.
		byte[] sRecord = (new String("" + soundOff)).getBytes();
		Util.updateRecord(soundRMS, sRecord);
		byte[] mRecord = (new String("" + musicOff)).getBytes();
		Util.updateRecord(musicRMS, mRecord);
	}

	/**
	 * Field initializers run before the constructor body, so the stored values read there take
	 * effect.
	 */
	private boolean	soundOff	= false;
	private boolean	musicOff	= false;

	public boolean isSoundOff() {
		return soundOff;
	}

	public boolean isMusicOff() {
		return musicOff;
	}

	
	/**
	 * Unlike soundSwitchToggle, running effects keep playing and the flag is not saved.
	 */
	public void setSoundOff(boolean value) {
		soundOff = value;
	}

	/**
	 * load All Sound
	 */
	public void loadSounds() {
		// An exception part way leaves the later sounds unloaded, and it is ignored.
		try {
			addTitleTrack(MancalaMidlet.getInstance(), R.raw.splash, true);
			addSound(SOUND_MANCALA_PLACE_COINS, R.raw.placecoins);
			addSound(SOUND_MANCALA_CAPTURE_COMPUTER, R.raw.capturecomputer);
			addSound(SOUND_MANCALA_CAPTURE_USER, R.raw.captureuser);
			addSound(SOUND_MANCALA_CONGRATULATIONS, R.raw.congratulations);
			addSound(SOUND_MANCALA_LOSE, R.raw.lose);
			addSound(SOUND_MENU_SELECTION, R.raw.menuselectionbutton);
			addSound(SOUND_COINS_COLLECT, R.raw.coinscollect);
			addSound(SOUND_GAMEPLAY_MESSAGE, R.raw.gameplaymessage);
			addSound(SOUND_BOARD_UNLOCKED, R.raw.boardunlock);
			addSound(SOUND_SEARCHING_COMPLETED, R.raw.online_searched_complited);
		} catch (Exception e) {
		}
	}
	
	/**
	 * IDs leave only through stopSound, so a one-shot effect that has finished still counts as
	 * playing.
	 */
	public boolean isPlaying(int index) {
		ArrayList<Integer> currentSoundIndexes = playedSoundIndexes.get(index);
		if (currentSoundIndexes != null && currentSoundIndexes.size()>0) {
			return true;
		}
		return false;
	}

}
