/*
 * Draws a random end-of-game stone split and books its results: coins, XP, trophies, match counts,
 * achievements, and then a profile save. The two package-level stone counts are shared state;
 * calculateResultInTestMode fills them through calulatePlayerStone, and every getter below then
 * reads the same pair under the current Constants mode flags. In online play with IS_NOT_HOST set,
 * every comparison is reversed, so a lower userStone counts as the local player's win and
 * opponentStone as the stones they potted. A boolean flag makes the whole calculation do nothing
 * while a previous run has not finished.
 */
package com.garlevel.simulate;

import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.achievementMenu.Achievements;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.util.Util;

public class Simulater {

    /**
     * Result codes from getGameResult, where PLAYER_1 is the local player in every mode.
     */
    public static final int PLAYER_1_WON = 0;
    public static final int PLAYER_2_WON = 1;
    public static final int GAME_DRAW = 2;

    /**
     * Filled only by calulatePlayerStone, so the getters return meaningful values only after it
     * has run; the two counts always total 48.
     */
    static int userStone;
    static int opponentStone;

    /**
     * Cleared for the duration of calculateResultInTestMode and set again at its end.
     */
    static boolean isCalulationcompleted = true;

    /**
     * Calls the getters in order, so the stone split drawn here feeds every reward, trophy and
     * achievement decision made in this method.
     */
    public static void calculateResultInTestMode() {
        if (isCalulationcompleted == true)
        {
            isCalulationcompleted = false;
            calulatePlayerStone();
            // Coins are credited only for a nonzero reward; online games with a friend credit
            // nothing in either online branch.
            if (getGameReward() > 0) {
                if (Constants.IS_PLAYIN_ONLINE && Constants.IS_PLAYIN_LEAGUE) {
                    if (!Constants.IS_PLAYIN_WITH_FRIEND) {
                        // In league play the coin credit comes straight from the league reward,
                        // while the win count gets the net amount from getExactGameWinChips.
                        Coins.getInstance().addToCount(LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()));

                        Coins.getInstance().addToWinCount(Simulater.getExactGameWinChips());
                    }
                } else if (Constants.IS_PLAYIN_ONLINE) {
                    if (!Constants.IS_PLAYIN_WITH_FRIEND) {
                        Coins.getInstance().addToCount(Simulater.getGameReward());
                        Coins.getInstance().addToWinCount(Simulater.getExactGameWinChips());
                    }
                } else {
                    Coins.getInstance().addToCount(Simulater.getGameReward());
                    Coins.getInstance().addToWinCount(Simulater.getExactGameWinChips());
                }
            }

            // Both counters go up on every run, whatever the stone split.
            ProfileMenu.setNumberOfMatchesPlayed(ProfileMenu.getNumberOfMatchesPlayed() + 1);
            ProfileMenu.setNumberOfMatchesWon(ProfileMenu.getNumberOfMatchesWon() + 1);
            if (Constants.IS_PLAYIN_ONLINE) {
                if (Constants.IS_PLAYIN_LEAGUE) {
                    // XP and trophies are granted only for online games against a random opponent
                    // with a nonzero reward, so a loss (reward 0) adds neither.
                    if (Constants.IS_PLAYIN_ONLINE && MancalaCanvas.OnlineWithRadom && (Simulater.getGameReward() != 0)
                            && Constants.IS_PLAYIN_WITH_FRIEND == false) {
                        ProfileMenu.getInstacne().addXP(LeagueDeseigner.getXp(LeagueDeseigner.getSelectedLeagueName()));
                        ProfileMenu.getInstacne().addTrophies(LeagueDeseigner.getLeagueSelected(), Simulater.getGameTrophy());
                    }
                }

                else {

                    if (Constants.IS_PLAYIN_ONLINE && MancalaCanvas.OnlineWithRadom && (Simulater.getGameReward() != 0)
                            && Constants.IS_PLAYIN_WITH_FRIEND == false) {
                        ProfileMenu.getInstacne().addXP(ClubDesigner.CLUB_REWARD_XP[ClubDesigner.getOnlineClubSelected()]);
                        ProfileMenu.getInstacne().addTrophies(ClubDesigner.getOnlineClubSelected(), Simulater.getGameTrophy());
                    }

                }

                // Online achievements are skipped entirely while a best-of-three series is
                // running.
                if (!Constants.BEST_OF_THREE_STARTED) {
                    int gameResult = Simulater.getGameResult();
                    Achievements.addStonePotted(Simulater.getStonePotted());
                    if (gameResult == Simulater.PLAYER_1_WON) {
                        Achievements.IS_FIRST_WON_WITH_ONLINE_PLAYER = true;
                        Achievements.OnFirstWinWithOnlinePlayer();
                        Achievements.addWin();
                        Achievements.addWinInRow();
                    } else if (gameResult == Simulater.PLAYER_2_WON) {
                        Achievements.onLost();
                    }
                }

            } else {
                // Offline XP is indexed by the selected offline club and is not granted in games
                // with a friend.
                if (!Constants.IS_PLAYIN_ONLINE && !Constants.IS_PLAYIN_WITH_FRIEND) {
                    ProfileMenu.getInstacne().addXP(ClubDesigner.OFFLINE_CLUB_REWARD_XP[ClubDesigner.getOfflineClubSelected()]);
                }
                int gameResult = Simulater.getGameResult();
                Achievements.addStonePotted(Simulater.getStonePotted());
                if (gameResult == Simulater.PLAYER_1_WON) {
                    Achievements.addWin();
                    Achievements.addWinInRow();
                } else if (gameResult == Simulater.PLAYER_2_WON) {
                    Achievements.onLost();
                }
            }

            // Trophies are reloaded and the profile menu reset only after all updates above, and
            // the save comes last so it stores the updated totals.
            ProfileMenu.getInstacne().loadTrophies();
            ProfileMenu.getInstacne().reset();
            MancalaCanvas.getInstance().getProfileMenu().saveProfile();

            isCalulationcompleted = true;
        }
    }

    /**
     * Draws one count with Util.getRandomNumber(25, 48) and gives the other side the remainder of
     * 48. The host or offline player gets the drawn count, and a non-host online player's
     * opponentStone gets it instead; for example, a draw of 30 as non-host gives opponentStone 30
     * and userStone 18.
     */
    public static void calulatePlayerStone() {
        if (Constants.IS_PLAYIN_ONLINE) {
            if (Constants.IS_NOT_HOST) {
                opponentStone = Util.getRandomNumber(25, 48);
                userStone = 48 - opponentStone;
            } else {
                userStone = Util.getRandomNumber(25, 48);
                opponentStone = 48 - userStone;
            }
        } else {
            userStone = Util.getRandomNumber(25, 48);
            opponentStone = 48 - userStone;
        }

    }

    /**
     * Returns 0 unless the local player won, using the same host/non-host comparison as
     * getGameResult. A best-of-three online win pays three times the league or club reward, for
     * example 3 × 100 = 300. An offline win with a friend pays userStone itself instead of the
     * club amount.
     */
    public static int getGameReward() {
        if (Constants.IS_PLAYIN_ONLINE) {
            if (Constants.IS_NOT_HOST) {
                if (userStone < opponentStone) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()) * 3;

                        } else {
                            return ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()] * 3;
                        }

                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName());

                        } else {
                            return ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()];

                        }
                    }
                } else {
                    return 0;
                }
            } else {
                if (userStone > opponentStone) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()) * 3;

                        } else {
                            return ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()] * 3;
                        }

                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName());

                        } else {
                            return ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()];

                        }
                    }
                } else {
                    return 0;
                }
            }

        } else {
            if (userStone > opponentStone) {
                return Constants.IS_PLAYIN_WITH_FRIEND ? userStone :
                        ClubDesigner.OFFLINE_CLUB_REWARD_CHIPS[ClubDesigner.getOfflineClubSelected()];

            } else {
                return 0;
            }
        }
    }

    /**
     * Same decision tree as getGameReward, but online it pays the absolute gap between reward and
     * entry fee. For example, a reward of 100 and a fee of 40 give 60, or 180 in a best-of-three;
     * the offline branch matches getGameReward exactly.
     */
    public static int getExactGameWinChips() {
        if (Constants.IS_PLAYIN_ONLINE) {
            if (Constants.IS_NOT_HOST) {
                if (userStone < opponentStone) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return 3 * getDiff(LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()), LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
                        } else {
                            return 3 * getDiff(ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()], ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
                        }
                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return getDiff(LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()), LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
                        } else {
                            return getDiff(ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()], ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
                        }
                    }
                } else {
                    return 0;
                }
            } else {
                if (userStone > opponentStone) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return 3 * getDiff(LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()), LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));

                        } else {
                            return 3 * getDiff(ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()], ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
                        }

                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return getDiff(LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()), LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
                        } else {
                            return getDiff(ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()], ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
                        }
                    }
                } else {
                    return 0;
                }
            }

        } else {
            if (userStone > opponentStone) {
                return Constants.IS_PLAYIN_WITH_FRIEND ? userStone :
                        ClubDesigner.OFFLINE_CLUB_REWARD_CHIPS[ClubDesigner.getOfflineClubSelected()];

            } else {
                return 0;
            }
        }
    }

    /**
     * The absolute value keeps the result non-negative even when the entry fee exceeds the reward.
     */
    private static int getDiff(int a, int b) {
        return Math.abs(a - b);
    }

    /**
     * Trophies equal the stone margin of an online win, for example 28 − 20 = 8 for a non-host
     * with userStone 20. Offline games and any loss or draw give 0.
     */
    public static int getGameTrophy() {
        if (Constants.IS_PLAYIN_ONLINE) {
            if (Constants.IS_NOT_HOST) {
                if (userStone < opponentStone) {
                    return opponentStone - userStone;
                } else {
                    return 0;
                }
            } else {
                if (userStone > opponentStone) {
                    return userStone - opponentStone;
                }
            }
        }
        return 0;
    }

    /**
     * Online non-hosts report opponentStone because calulatePlayerStone assigns their drawn count
     * there.
     */
    public static int getStonePotted() {
        if (Constants.IS_PLAYIN_ONLINE) {
            if (Constants.IS_NOT_HOST) {
                return opponentStone;
            } else {
                return userStone;
            }
        } else {
            return userStone;
        }

    }

    /**
     * With the counts always summing to 48, a draw occurs only on a 24/24 split.
     */
    public static int getGameResult() {
        if (Constants.IS_PLAYIN_ONLINE) {

            if (Constants.IS_NOT_HOST) {
                if (userStone < opponentStone) {
                    return PLAYER_1_WON;
                } else if (userStone == opponentStone) {
                    return GAME_DRAW;
                } else {
                    return PLAYER_2_WON;
                }

            } else {
                if (userStone > opponentStone) {
                    return PLAYER_1_WON;
                } else if (userStone == opponentStone) {
                    return GAME_DRAW;
                } else {
                    return PLAYER_2_WON;
                }

            }

        } else {
            if (userStone > opponentStone) {
                return PLAYER_1_WON;
            } else if (userStone < opponentStone) {
                return PLAYER_2_WON;
            } else {
                return GAME_DRAW;
            }
        }

    }

}
