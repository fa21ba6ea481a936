package com.garlevel.mancala;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import com.garlevel.adssdk.AdsConstants;
import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.menu.chatmenu.ChatMenu;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.profile.HallOfFame;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.avtar.AvtarDesigner;
import com.garlevel.menu.profile.oppprofile.OppProfileMenu;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.Base64;
import com.garlevel.util.CompressionUtils;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.SoundManager;
import com.google.android.gms.games.Games;
import com.server.ServerConstant;
import com.shephertz.app42.gaming.multiplayer.client.events.AllUsersEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveUserInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.MatchedRoomsEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomData;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;
import java.util.Vector;

public class MancalaCanvas extends GameCanvas implements ZoneRequestListener, RoomRequestListener, RewardedVideoAdListener {
    public static long timeCheck;
    public static boolean OnlineWithFriend = false;
    MancalaEngine mancalaEngine;
    private int previous_state;
    private String newGameName = "MancalaUpdatedRoom";
    private String userName;
    AlertDialog dialog = null;
    Vector chipsVecror = new Vector();
    public static boolean connectWithServer = false;
    boolean searchDone = false;
    boolean bringBetBoxToCenter = false;
    boolean joined = false;
    public static String opponentName = null;
    public static boolean showLeaderBoard ;
    public static int onlineUser = 0;
    int gettingUserInfoCounter = 0;
    int maxGettingUserInfoCounter = 30;



    @Override
    public void onGetLiveUserInfoDone(LiveUserInfoEvent event) {
        System.out.println("APP42: onGetLiveUserInfoDone===================  ");
        System.out.println("Custome data3: "+event.getCustomData());
        if (event.getResult() == 0 || event.getResult() == 8) {
            String[] params = null;
            String opponentUserName = null;
            if (Constants.roomName != null && Constants.roomName.equals(newGameName)) {
                params = event.getCustomData().split(":;:");
                if (params[0].equals("")) {
                    AsyncApp42ServiceApi.getMyWarpClient().getLiveUserInfo(opponentName);
                } else {
                    if (params[0].equalsIgnoreCase("Name")) {
                        params[0] = "Anonymous";
                    }
                    opponentUserName = params[0];
                    if (opponentUserName.equals("")) {
                        opponentUserName = "Anonymous";
                    }

                    int flagId;
                    int matchWon;
                    int matchPlayed;
                    String opponentPicUrl;
                    byte[] hallOfFameByteRep = null;
                    int oppAvtar = 0;
                    int xp = 0;
                    int league = 0;
                    int coins = 0;

                   if(params.length > 1){
                       flagId = Integer.parseInt(params[1]);
                       matchWon = Integer.parseInt(params[2]);
                       matchPlayed = Integer.parseInt(params[3]);
                       opponentPicUrl = params[4];
                       Constants.Opp_BUIlD_VERSION = Double.parseDouble(params[5]);
                       int origunalWon = matchWon;

                       if (matchWon < matchPlayed) {
                           matchWon = matchPlayed - 3;
                       } else {
                           matchWon = matchPlayed;
                       }

                       if (params.length > 6) {
                           Constants.opponent_Rematch_Turn_Change = Boolean.parseBoolean(params[6]);
                       }
                       if (params.length > 7) {
                           Constants.isOpponentProcessingSupported = Boolean.parseBoolean(params[7]);
                       }
                       //AvatarID
                       if (params.length > 8) {
                           int avatarID = Integer.parseInt(params[8]);
                           oppAvtar = avatarID;
                       }
                       if (params.length > 9) {
                           try {
                               Log.v("ONLINE", "Hall of Fame String received  : "+params[9]);
                               hallOfFameByteRep = CompressionUtils.decompress(Base64.decode(params[9]));
                           } catch (Exception e) {
                               e.printStackTrace();
                           }
                       } else {
                           Constants.Opp_BUIlD_VERSION = 4.1;
                       }
                       if (params.length > 10) {
                           xp = Integer.parseInt(params[10]);
                       }
                       if (params.length > 11) {
                           league = Integer.parseInt(params[11]);
                       }
                       if(params.length > 12) {
                           coins = Integer.parseInt(params[12]);
                       }
                       int levelNumber = 1;
                       if(params.length >13){
                             levelNumber = Integer.parseInt(params[13]);
                       }

                       Constants.setOppDetails(opponentUserName, flagId, origunalWon, matchWon, opponentPicUrl, oppAvtar, hallOfFameByteRep, xp, levelNumber, league,coins);
                       ProfileMenu.getInstacne().loadTrophyImages();
                       Log.v("ONLINE", "AvtarLOading "+Constants.oppAvtarID);
                       AvtarDesigner.loadAvtar(Constants.oppAvtarID);
                       OppProfileMenu.getInstance().load();
                   }

                    if (!Constants.IS_PLAYIN_WITH_FRIEND) {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            Coins.getInstance().subFormCount(LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
                        } else {
                            Coins.getInstance().subFormCount(ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
                        }

                    }

                    ProfileMenu.setNumberOfMatchesPlayed(ProfileMenu.getNumberOfMatchesPlayed() + 1);
                    ProfileMenu.getInstacne().saveProfile();

                    ChatMenu.getInstance().setPlayerNames();
                    BetMenu.getInstance().onSearchComplete();
                }
            } else {
                params = event.getCustomData().split(":;:");
                if (params[0].equalsIgnoreCase("Name")) {
                    params[0] = "Anonymous";
                }
                opponentUserName = params[0];
                if (opponentUserName.equals("")) {
                    opponentUserName = "Anonymous";
                }

                int flagId;
                int matchWon;
                int matchPlayed;
                String opponentPicUrl;
                byte[] hallOfFameByteRep = null;
                int xp = 0;
                int league = 0;
                int oppAvtar = 0;
                int coins = 0;


                if(params.length > 1){
                    flagId = Integer.parseInt(params[1]);
                    int origunalWon = Integer.parseInt(params[2]);
                    matchWon = origunalWon;
                    matchPlayed = Integer.parseInt(params[3]);
                    opponentPicUrl = params[4];
                    Constants.Opp_BUIlD_VERSION = Double.parseDouble(params[5]);
                    if (matchWon < matchPlayed) {
                        matchWon = matchPlayed - 3;
                    } else {
                        matchWon = matchPlayed;
                    }

                    if (params.length > 6) {
                        Constants.opponent_Rematch_Turn_Change = Boolean.parseBoolean(params[6]);
                    }
                    if (params.length > 7) {
                        Constants.isOpponentProcessingSupported = Boolean.parseBoolean(params[7]);
                    }
                    //Avatar
                    if (params.length > 8) {
                        int avatarID = Integer.parseInt(params[8]);
                        oppAvtar = avatarID;
                    }
                    if (params.length > 9) {
                        try {
                            Log.v("ONLINE", "Hall of Fame String received  : "+params[9]);
                            hallOfFameByteRep = CompressionUtils.decompress(Base64.decode(params[9]));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (params.length > 10) {
                        xp = Integer.parseInt(params[10]);
                    }
                    if (params.length > 11) {
                        league = Integer.parseInt(params[11]);
                    }
                    if(params.length > 12) {
                        coins = Integer.parseInt(params[12]);
                    }
                    int levelNumber = 1;
                    if(params.length >13){
                        levelNumber = Integer.parseInt(params[13]);
                    }
                    Constants.setOppDetails(opponentUserName, flagId, origunalWon, matchWon, opponentPicUrl, oppAvtar, hallOfFameByteRep, xp, levelNumber, league,coins);
                    ProfileMenu.getInstacne().loadTrophyImages();
                    Log.v("ONLINE", "AvtarLOading "+Constants.oppAvtarID);
                    AvtarDesigner.loadAvtar(Constants.oppAvtarID);
                    OppProfileMenu.getInstance().load();
                }


                if (!Constants.IS_PLAYIN_WITH_FRIEND) {
                    if (Constants.IS_PLAYIN_LEAGUE) {
                        Coins.getInstance().subFormCount(LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
                    } else {
                        Coins.getInstance().subFormCount(ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
                    }

                }

                ProfileMenu.setNumberOfMatchesPlayed(ProfileMenu.getNumberOfMatchesPlayed() + 1);
                ProfileMenu.getInstacne().saveProfile();
                ChatMenu.getInstance().setPlayerNames();
                BetMenu.getInstance().onSearchComplete();
            }

        } else {
            gettingUserInfoCounter++;

            if (gettingUserInfoCounter < maxGettingUserInfoCounter) {
                AsyncApp42ServiceApi.getMyWarpClient().getLiveUserInfo(opponentName);

            } else {
                gettingUserInfoCounter = 0;
                SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(6);
                setGamestate(23);
                if (ServerConstant.isConnectWithApp42) {
                    MancalaCanvas.getInstance().getMancalaEngine().removeListener();
                    AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(MancalaCanvas.getInstance().getRoomIdToJoin());
                } else {
                    MultiplayerHandler.getInstance().disconnectClient(5);
                }

                MancalaCanvas.getInstance().unloadingameResources();
                BetMenu.getInstance().unload();
                MancalaCanvas.getInstance().mancalaEngine.uimove.resetAll();
                MancalaCanvas.getInstance().mancalaEngine.gameWin = false;
                MancalaCanvas.getInstance().mancalaEngine.uimove.gameEnd = false;
                Constants.IS_NOT_HOST = false;
                mancalaEngine.isplayingSrategy = false;
                mancalaEngine.isplayingRules = false;
                mancalaEngine.isplayingBasics = false;
                Constants.resetOpponentDetails();

                chipsVecror.removeAllElements();
                searchDone = false;
            }
        }
    }

    @Override
    public void onGetOnlineUsersDone(AllUsersEvent event) {
        try {
            if (event.getUserNames() != null) {
                onlineUser = event.getUserNames().length;
            }
            System.out.println("Online User: "+onlineUser);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSetCustomUserDataDone(LiveUserInfoEvent liveEvent) {
        if (liveEvent.getResult() != 0) {
            String customData = ProfileMenu.Username + ":;:" + ProfileMenu.FLAG_ID + ":;:" + ProfileMenu.numberOfMatchesPlayed + ":;:"
                    + ProfileMenu.numberOfMatchesWon + ":;:" + ProfileMenu.picUrl + ":;:" + GameActivity.version + ":;:"
                    + Constants.ONLINE_REMATCH_TURN_CHANGE + ":;:" + Constants.supportProcessing + ":;:" + AvtarDesigner.getAvtarSelcted() + ":;:" + HallOfFame.getInstance().getByteData() + ":;:" + ProfileMenu.getInstacne().getCurrentXp() + ":;:"
                    + ProfileMenu.getInstacne().getLeaguesWon() + ":;:" + Coins.getInstance().getWinCoinCount()+":;:"+ProfileMenu.getInstacne().getXpLevel();
            System.out.println("Custome Data2: "+customData);
            AsyncApp42ServiceApi.getMyWarpClient().setCustomUserData(GameActivity.userName, customData);
        }

    }

    @Override
    public void onGetMatchedRoomsDone(MatchedRoomsEvent event) {
        if (event.getResult() == 0) {
            boolean isJOining = true;
            RoomData[] roomData = event.getRoomsData();
            if (roomData == null || roomData.length == 0) {
                Constants.IS_NOT_HOST = false;
                mancalaEngine.setPlayer1("interactive");
                mancalaEngine.setPlayer2("online");
                userName = Constants.GameUserName;
                if (OnlineWithFriend) {
                    if (Constants.UserInputRoomName != null) {
                        timeCheck = System.currentTimeMillis();
                        AsyncApp42ServiceApi.getMyWarpClient().createRoom(Constants.UserInputRoomName, GameActivity.userName, 2, null);
                    }
                } else {

                    timeCheck = System.currentTimeMillis();
                    AsyncApp42ServiceApi.getMyWarpClient().createRoom(newGameName, GameActivity.userName, 2, null);
                }

            } else {
                if (OnlineWithFriend) {
                    for (int i = 0; i < roomData.length; i++) {
                        if (roomData[i].getName().equals(Constants.UserInputRoomName)) {
                            Constants.IS_NOT_HOST = true;
                            mancalaEngine.setPlayer1("online");
                            mancalaEngine.setPlayer2("interactive");
                            isJOining = false;
                            timeCheck = System.currentTimeMillis();
                            AsyncApp42ServiceApi.getMyWarpClient().getLiveRoomInfo(roomData[i].getId());
                            break;
                        }
                    }
                    if (isJOining) {
                        Constants.IS_NOT_HOST = false;
                        mancalaEngine.setPlayer1("interactive");
                        mancalaEngine.setPlayer2("online");
                        userName = Constants.GameUserName;
                        if (Constants.UserInputRoomName != null) {
                            timeCheck = System.currentTimeMillis();
                            AsyncApp42ServiceApi.getMyWarpClient().createRoom(Constants.UserInputRoomName, GameActivity.userName, 2, null);
                        }
                    }
                } else {
                    for (int i = 0; i < roomData.length; i++) {
                        if (roomData[i].getName().equals(newGameName)) {
                            Constants.IS_NOT_HOST = true;
                            mancalaEngine.setPlayer1("online");
                            mancalaEngine.setPlayer2("interactive");
                            isJOining = false;
                            timeCheck = System.currentTimeMillis();
                            AsyncApp42ServiceApi.getMyWarpClient().getLiveRoomInfo(roomData[i].getId());
                            break;
                        }
                    }
                    if (isJOining) {
                        Constants.IS_NOT_HOST = false;
                        mancalaEngine.setPlayer1("interactive");
                        mancalaEngine.setPlayer2("online");
                        userName = Constants.GameUserName;
                        timeCheck = System.currentTimeMillis();
                        AsyncApp42ServiceApi.getMyWarpClient().createRoom(newGameName, GameActivity.userName, 2, null);
                    }
                }
            }
        }
    }



    public void showLeaderBoard(){

        try{
            if(GameActivity.getInstance().isSignedIn()) {
                Games.Leaderboards.submitScore(GameActivity.getInstance().getApiClient(), AdsConstants.LEADER_BOARD_GAME_WON_ID, ProfileMenu.numberOfMatchesWon);
                showLeaderBoard = false;
                GameActivity.getInstance().startActivityForResult(Games.Leaderboards.getLeaderboardIntent(GameActivity.getInstance().getApiClient(), AdsConstants.LEADER_BOARD_GAME_WON_ID), 0);
            }
        }catch(Exception e){

        }

    }


    public void start() {

        if (ServerConstant.isConnectWithApp42) {
            AsyncApp42ServiceApi.getMyWarpClient().addZoneRequestListener(this);
            AsyncApp42ServiceApi.getMyWarpClient().addRoomRequestListener(this);
            AsyncApp42ServiceApi.getMyWarpClient().addNotificationListener(mancalaEngine);
        }

        searchDone = false;
        Constants.resetOpponentDetails();
        joined = false;
        BetMenu.getInstance().setCounter(0);
        connectWithServer = false;
        userName = GameActivity.userName;
        searchDone = false;
        mancalaEngine.alertDialogForTimeOut = null;
        mancalaEngine.alertDialogForUserLeft = null;
        mancalaEngine.timeOut = false;

        Constants.chatRecieved = false;

        if (!chipsVecror.isEmpty()) {
            chipsVecror.removeAllElements();
        }

        bringBetBoxToCenter = false;

        timeCheck = System.currentTimeMillis();
        if (ServerConstant.isConnectWithApp42) {
            AsyncApp42ServiceApi.getMyWarpClient().getRoomInRange(1, 1);
        }
        Constants.IS_PLAYIN_ONLINE = true;

    }

    public void resetBetMenuParameter() {
        AsyncApp42ServiceApi.getMyWarpClient().addZoneRequestListener(this);
        AsyncApp42ServiceApi.getMyWarpClient().addRoomRequestListener(this);
        AsyncApp42ServiceApi.getMyWarpClient().addNotificationListener(mancalaEngine);
        searchDone = false;
        Constants.resetOpponentDetails();
        joined = false;
        BetMenu.getInstance().setCounter(0);
        connectWithServer = false;
        userName = GameActivity.userName;
        searchDone = false;
        mancalaEngine.alertDialogForTimeOut = null;
        mancalaEngine.alertDialogForUserLeft = null;
        mancalaEngine.timeOut = false;

        Constants.chatRecieved = false;

        if (!chipsVecror.isEmpty()) {
            chipsVecror.removeAllElements();
        }

        bringBetBoxToCenter = false;

        timeCheck = System.currentTimeMillis();
        Constants.IS_PLAYIN_ONLINE = true;
    }


    public void callOnlineMatchUP() {
        if (GameActivity.getInstance().checkInternetConnection()) {
            connectWithServer = true;
            if (ServerConstant.isConnectWithApp42) {
                AsyncApp42ServiceApi.getMyWarpClient().removeConnectionRequestListener(GameActivity.getInstance());
                AsyncApp42ServiceApi.getMyWarpClient().addConnectionRequestListener(GameActivity.getInstance());

            }

            try {

                GameActivity.getHandler().postDelayed(new Runnable() {
                    public void run() {
                        if (ServerConstant.isConnectWithApp42) {
                            // already connected: start matchmaking, otherwise connect first
                            if (AsyncApp42ServiceApi.getMyWarpClient().getConnectionState() == 0) {
                                start();
                            } else {
                                AsyncApp42ServiceApi.getMyWarpClient().connectWithUserName(GameActivity.userName);
                            }
                        } else {
                            start();
                            MultiplayerHandler.getInstance().setMultiplayer_mode(true);
                            MultiplayerHandler.isGameDisconnected = false;
                            Constants.isPlayingOnline = true;
                            MultiplayerHandler.getInstance().reset();
                            MultiplayerHandler.getInstance().init();
                        }
                    }
                }, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            GameActivity.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AlertDialog dialog = new AlertDialog.Builder(GameActivity.getInstance()).create();
                    dialog.setTitle("Check your Internet Connection");

                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog,
                                             int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                dialog.dismiss();
                                onlinematchupdismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                    dialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            onlinematchupdismiss();
                        }

                    });
                    dialog.show();
                }
            });
        }

    }


    public int getPrevious_state() {
        return previous_state;
    }

    public void setPrevious_state(int previous_state) {
        this.previous_state = previous_state;
    }
    public void onlinematchupdismiss()
    {
        setGamestate(23);
        if (ServerConstant.isConnectWithApp42) {
            MancalaCanvas.getInstance().getMancalaEngine()
                    .removeListener();
            try{
                AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(MancalaCanvas.getInstance().getRoomIdToJoin());
            }catch(Exception e){

            }
        } else {
            MultiplayerHandler.getInstance().disconnectClient(6);
        }
        MancalaCanvas.getInstance().unloadingameResources();
        BetMenu.getInstance().unload();
        MancalaCanvas.getInstance().mancalaEngine.uimove.resetAll();
        MancalaCanvas.getInstance().mancalaEngine.gameWin = false;
        MancalaCanvas.getInstance().mancalaEngine.uimove.gameEnd = false;
        Constants.IS_NOT_HOST = false;
        mancalaEngine.isplayingSrategy = false;
        mancalaEngine.isplayingRules = false;
        mancalaEngine.isplayingBasics = false;
        Constants.resetOpponentDetails();
        chipsVecror.removeAllElements();

    }

}
