package com.garlevel.mancala;

import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.menu.achievementMenu.AchievementMenu;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.freecoins.FreeCoin;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.leagueMenu.LeagueMenu;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.editProfile.UserOldDatamenu;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;
import java.util.Vector;

/**
 * This is the game canvas. It drives screen state changes and the match reward calculations, and
 * it listens for multiplayer zone and room events and rewarded video results.
 */
public class MancalaCanvas extends GameCanvas implements ZoneRequestListener, RoomRequestListener,
        RewardedVideoAdListener {


    public static int gamestate;

    static boolean ShowMainMenuloading = false;
    static boolean ShowMainMenuAd = false;

    static int ShowMainMenuloadingCounter = 0;

    int loadingCounter = 0;
    int boardloadingCounter = 0;
    Vector chipsVecror = new Vector();
    public ScrollableContainer shopContainer;
    /**
     * This is kept as a static field so the last computed trophy count can be returned again after
     * the opponent leaves.
     */
    public static int TROPHYIES_AFTER_WIN;

    public void setLoadingCounter(int loadingCounter) {
        this.loadingCounter = loadingCounter;
    }


    public void setGamestate(int gamestate) {
        loadingCounter = 0;
        // The board loading counter restarts only when entering state 34. The general loading
        // counter restarts on every change.
        if (gamestate == 34) {

            boardloadingCounter = 0;
        }

        // Between this check and the next one, the previous state is updated for every target,
        // including 35 and 19. It always records the state being left, because gamestate is not
        // overwritten until the end of the method.
        if (gamestate != 35) {
            setPrevious_state(getGamestate());

        }


        if (gamestate != 19) {
            setPrevious_state(getGamestate());
        }

        if (gamestate == 2) {


            // The main menu clears the friend and league flags, so the next game's reward and chip
            // calculations do not use the previous mode.
            Constants.IS_PLAYIN_WITH_FRIEND = false;
            Constants.IS_PLAYIN_LEAGUE = false;

            // Coming back to the main menu from a screen outside this group shows the loading/ad screen.
            switch (getPrevious_state()) {
                case 33:
                case 0:
                case 1:
                case 2:
                case 4:
                    break;
                default:
                    // The loading and ad screen is shown only when there is a connection and the
                    // menu was not reached through a back action.
                    if (GameActivity.getInstance().checkInternetConnection() && !Constants.IS_MENU_SCREEN_FROM_BACK) {
                        ShowMainMenuloading = true;
                        ShowMainMenuAd = true;
                        ShowMainMenuloadingCounter = 0;
                    }


                    break;
            }
        }


        // Banner ads are hidden on the first group of screens and shown on the second.
        switch (gamestate) {


            case 5:
            case 7:
            case 14:
            case 16:
            case 8:
            case 11:
            case 15:
            case 19:
            case 20:
            case 0:
            case 24:
            case 23:
            case 25:
            case 26:
            case 12:
                GameActivity.disableAdvertise();
                break;

            case 2:
            case 6:
            case 3:
            case 13:
            case 9:
                GameActivity.enableAdvertise();
                break;

        }


        if (gamestate == 20) {
            // The shop container is realigned on each entry to state 20.
            com.garlevel.miniframework.Util.reallignContainer(shopContainer);
        }


        if (gamestate == 21) {
            FreeCoin.getInstance().reset();
        }


        switch (gamestate) {
            case 2:
            case 6:
            case 3:
            case 19:
            case 13:
            case 20:
            case 24:
            case 12:
                SoundManager.getInstance().playTitleTrack();
                break;
        }


        // This runs after the enable switch above, so on the "lres" and "mres" resource
        // directories the banner stays hidden even for screens that would enable it.
        if (Resources.getResDirectory().equals("lres") || Resources.getResDirectory().equals("mres")) {
            GameActivity.disableAdvertise();
        }

        switch (gamestate) {

            case 2:
                ProfileMenu.HIDE_PLAY_BUTTON = false;

                MainMenu.getInstance().prepareDisplay();
                break;


            case 36:

                UserOldDatamenu.getInstance().reset();
                break;

            case 32:

                LeagueMenu.getInstance().reset();
                LeagueMenu.getInstance().prepareDisplay();
                break;

            case 31:
                AchievementMenu.getInstance().reset();
                AchievementMenu.getInstance().prepareDisplay();
                break;

            case 19:
            case 35:


                ProfileMenu.HIDE_PLAY_BUTTON = false;


                break;

            case 12:
                System.out.println("SCREEN CHANGE:: 8888888 " + MultiplayerHandler.isConnectOld + " : "
                        + Constants.GRAY_OUT_BUTTON);
                // This reads the state being left, because the new value is only stored further
                // down. So the win menu keeps its contents when entering 12 from 18, or while
                // basics or rules are being played.
                if (!MancalaEngine.isplayingBasics && !MancalaEngine.isplayingRules && MancalaCanvas.gamestate != 18) {
                    WinMenu.getInstance().reset();
                }
                break;

            case 15:
                getInstance().resetRules();
                break;

        }
        // Any state other than 12 marks the win menu as not loaded, so it is set up again on the
        // next visit.
        if (gamestate != 12) {
            WinMenu.WinMenuLoaded = false;
        }

        MancalaCanvas.gamestate = gamestate;

        // By this point the previous state is the screen just left. Leaving screen 20 resets the
        // main menu whatever the new state is.
        if (getPrevious_state() == 20) {
            MainMenu.getInstance().reset();
        }
    }


    public boolean isAllChipsMoved() {
        // With no chips in the list, this reports false, so an empty move never counts as
        // finished.
        if (chipsVecror.isEmpty()) {
            return false;
        }
        for (int i = 0; i < chipsVecror.size(); i++) {
            if (!((ChipsMove) chipsVecror.elementAt(i)).isOver()) {
                return false;
            }
        }
        return true;
    }

    /**
     * This returns the trophies for the finished game. Only online wins earn any, and offline
     * games always give 0.
     */
    public static int getGameTrophy() {


        if (Constants.IS_PLAYIN_ONLINE) {
            if (Constants.IS_NOT_HOST) {
                // The non-host's own score is display index 1, and the host's is index 0. Every
                // win and loss test here mirrors the host branch below.
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeThrophy();
                    } else {
                        // When the opponent has left, the stored value from a previous calculation
                        // is returned as is. Otherwise it is the winning margin. For example, 30
                        // to 18 gives 12.
                        if (!Constants.IS_OPP_LEFT) {
                            TROPHYIES_AFTER_WIN = getInstance().mancalaEngine.gs.getDisplayScore(1)
                                    - getInstance().mancalaEngine.gs.getDisplayScore(0);
                        }
                        return TROPHYIES_AFTER_WIN;

                    }
                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeThrophy();
                    } else {
                        return 0;
                    }
                } else {
                    // A drawn game outside a best-of-three series falls through to the final
                    // return of 0.
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeThrophy();
                    }
                }
            } else {
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeThrophy();
                    } else {
                        if (!Constants.IS_OPP_LEFT) {
                            TROPHYIES_AFTER_WIN = getInstance().mancalaEngine.gs.getDisplayScore(0)
                                    - getInstance().mancalaEngine.gs.getDisplayScore(1);
                        }
                        return TROPHYIES_AFTER_WIN;
                    }

                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeThrophy();
                    } else {
                        return 0;
                    }
                } else {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeThrophy();
                    }
                }
            }

        }


        return 0;
    }


    private static int getBestOfThreeThrophy() {
        if (Constants.BEST_OF_THREE_MATCH_USER_SCORE > Constants.BEST_OF_THREE_MATCH_OPP_SCORE) {
            if (Constants.IS_NOT_HOST) {
                // If the opponent left, the value from an earlier call is returned unchanged
                // instead of the last game's margin.
                if (!Constants.IS_OPP_LEFT) {
                    TROPHYIES_AFTER_WIN = Math.abs(getInstance().mancalaEngine.gs.getDisplayScore(1)
                            - getInstance().mancalaEngine.gs.getDisplayScore(0));
                }
            } else {
                if (!Constants.IS_OPP_LEFT) {
                    TROPHYIES_AFTER_WIN = Math.abs(getInstance().mancalaEngine.gs.getDisplayScore(0)
                            - getInstance().mancalaEngine.gs.getDisplayScore(1));
                }

            }

            return TROPHYIES_AFTER_WIN;
        } else if (Constants.BEST_OF_THREE_MATCH_OPP_SCORE > Constants.BEST_OF_THREE_MATCH_USER_SCORE) {
        }


        return 0;

    }

    /**
     * This returns the chips gained beyond the entry fee. Losses, and online ties outside a
     * series, give 0.
     */
    public static int getExactGameWinChips() {

        if (Constants.IS_PLAYIN_ONLINE) {
            if (Constants.IS_NOT_HOST) {
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeExactWinchips();
                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            // Net chips won is the reward minus what was paid to enter. For
                            // example, reward 200 and fee 100 give 100.
                            return getDiff(LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()), LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));

                        } else {
                            return getDiff(ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()], ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
                        }
                    }
                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeExactWinchips();
                    } else {
                        return 0;
                    }
                } else {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeExactWinchips();
                    } else {
                        return 0;
                    }
                }
            } else {
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeExactWinchips();
                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return getDiff(LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()), LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));

                        } else {
                            return getDiff(ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()], ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
                        }


                    }

                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeExactWinchips();
                    } else {
                        return 0;
                    }
                } else {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeExactWinchips();
                    } else {
                        return 0;
                    }
                }
            }

        } else {
            // Offline, only games against the computer or a friend pay out. Any other offline game
            // returns 0.
            if (MancalaEngine.getPlayer2().equals("computer") || Constants.IS_PLAYIN_WITH_FRIEND) {


                if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.IS_PLAYIN_WITH_FRIEND) {
                        // With a friend, the payout is player 0's board score rather than a club
                        // reward.
                        return getInstance().mancalaEngine.gs.getDisplayScore(0);
                    } else {
                        return ClubDesigner.OFFLINE_CLUB_REWARD_CHIPS[ClubDesigner.getOfflineClubSelected()];
                    }


                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {


                }
                // else tie

                return 0;
            } else {
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {


                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {


                }
                // else tie

                return 0;
            }
        }
    }

    /**
     * The result is an absolute difference, so argument order does not matter. For example, (100,
     * 200) and (200, 100) both give 100.
     */
    private static int getDiff(int first, int second) {
        return Math.abs(first - second);
    }


    /**
     * This returns the gross chips for the finished game. A win pays the full reward, an online
     * tie refunds the entry fee, and a loss gives 0.
     */
    public static int getGameReward() {
        if (Constants.IS_PLAYIN_ONLINE) {
            if (Constants.IS_NOT_HOST) {
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeReward();
                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName());

                        } else {
                            return ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()];
                        }
                    }
                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {

                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeReward();
                    } else {
                        return 0;
                    }
                } else {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        // On a drawn single game the entry fee is returned rather than a reward.
                        return getBestOfThreeReward();
                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName());

                        } else {
                            return ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()];
                        }
                    }
                }
            } else {
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {

                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeReward();
                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName());

                        } else {
                            return ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()];
                        }


                    }

                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {

                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeReward();
                    } else {
                        return 0;
                    }
                } else {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeReward();
                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName());

                        } else {
                            return ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()];
                        }
                    }
                }
            }

        } else {
            if (MancalaEngine.getPlayer2().equals("computer") || Constants.IS_PLAYIN_WITH_FRIEND) {


                if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.IS_PLAYIN_WITH_FRIEND) {
                        return getInstance().mancalaEngine.gs.getDisplayScore(0);
                    } else {
                        return ClubDesigner.OFFLINE_CLUB_REWARD_CHIPS[ClubDesigner.getOfflineClubSelected()];
                    }


                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {


                }
                // else tie

                return 0;
            } else {
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {


                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {


                }
                // else tie

                return 0;
            }
        }
    }

    private static int getBestOfThreeReward() {
        if (Constants.BEST_OF_THREE_MATCH_USER_SCORE > Constants.BEST_OF_THREE_MATCH_OPP_SCORE) {
            if (Constants.IS_PLAYIN_LEAGUE) {
                // A series win pays three times the full reward. For example, a reward of 200
                // gives 600.
                return 3 * LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName());
            } else {
                return (3 * ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()]);
            }


        } else if (Constants.BEST_OF_THREE_MATCH_OPP_SCORE > Constants.BEST_OF_THREE_MATCH_USER_SCORE) {

            return 0;
        }

        // The series is level, so three entry fees are returned. For example, a fee of 50 gives
        // 150.
        if (Constants.IS_PLAYIN_LEAGUE) {
            return 3 * LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName());
        } else {
            return (3 * ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
        }


    }

    private static int getBestOfThreeExactWinchips() {
        if (Constants.BEST_OF_THREE_MATCH_USER_SCORE > Constants.BEST_OF_THREE_MATCH_OPP_SCORE) {
            if (Constants.IS_PLAYIN_LEAGUE) {
                // A series win pays three times the net gain. For example, reward 200 and fee 100
                // give 3 * 100 = 300. A series loss or tie gives 0.
                return 3 * getDiff(LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()), LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));

            } else {
                return (3 * getDiff(ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()], ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]));
            }
        } else if (Constants.BEST_OF_THREE_MATCH_OPP_SCORE > Constants.BEST_OF_THREE_MATCH_USER_SCORE) {

            return 0;
        }

        return 0;
    }

}
