/*
 * Holds server-supplied game settings in one shared instance and answers lookups against them.
 * setGameConfig stores lists of P2P and party games. The lookup methods pick one of those lists by
 * position type, copy it into a local list, and scan for the first game whose id matches. Until
 * setGameConfig is called, the lookups return null, an empty string or false, and UNKNOWN selects
 * no list, so it never matches. buildQuery is independent of the stored config. It composes a
 * request query from login and client info, adding source fields that depend on the position type
 * and on whether a live room id is set.
 */
package yx.glo.pala.component.vlive.helper.game;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.login.LoginHelper;

import yx.glo.pala.component.vlive.LiveRoomManager;

import constants.ParamKeys;
import client.ClientInfo;

import yx.glo.pala.common.game.bean.GameConfigResponse;
import yx.glo.pala.common.game.bean.GameListResponse;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.game.Game;

public class GameManager {
    /**
     * Chooses which configured list a lookup searches: P2P uses getP2p and PARTY uses getParty.
     */
    public enum GamePostionType {
        P2P,
        PARTY,
        UNKNOWN
    }
    public enum GameType {
        LuckNum,
        LuckR,
    }
    GameConfigResponse.GameCfgBean gameCfg;
    GameListResponse.GameConfig gameConfig;
    int count = 0;
    /**
     * Each constant pairs a display name with the numeric id compared against Game.getId(). LuckR
     * and LuckR_Web share a name but use ids 3 and 200, and THIRDPART uses -1.
     */
    public enum GameID {
        TrurthTalk("私密真心话",1),
        DayLottery("每日抽奖",2),
        LuckR("幸运转盘",3),
        LuckNum("幸运数字",4),
        RACING("竞速游戏",5),
        THIRDPART("三方游戏",-1),
        LuckR_Web("幸运转盘",200),
        ;
        GameID(String n, int id) {
            this.name = n;
            this.id = id;
        }
        String name = "";
        int id = 0;
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
    /**
     * The holder class creates the instance when it is first loaded, so every call returns the
     * same object.
     */
    public static GameManager getInstance() {
        return SingletonHolder.instance;
    }

    public GameConfigResponse.GameCfgBean getGameCfg() {
        return gameCfg;
    }

    /**
     * Returns the first game in the chosen list whose id equals gid's id. It returns null when the
     * config or that list is missing, when the type is UNKNOWN, or when nothing matches.
     */
    public Game getGame(GameManager.GamePostionType type, GameManager.GameID gid) {
        Game res = null;
        if (gameConfig == null) {
            return null;
        }
        List<Game> list = new ArrayList<>();
        switch (type) {
            case P2P: {
                if (gameConfig.getP2p() != null) {
                    list.addAll(gameConfig.getP2p());
                }
                break;
            }
            case PARTY: {
                if (gameConfig.getParty() != null) {
                    list.addAll(gameConfig.getParty());
                }
                break;
            }
        }
        if (list.size()>0) {
            for (Game game : list) {
                if (game.getId() == gid.getId()){
                    res = game;
                    break;
                }
            }
        }
        if (res!=null){
            return res;
        }
        return null;
    }


    public GameListResponse.GameConfig getGameConfig() {
        return gameConfig;
    }

    /**
     * Runs the same search with a raw int id and returns the match's uri_param. With no config or
     * no match the result is "".
     */
    public String getUriParamById(GamePostionType type, int id) {
        String res = "";
        if (gameConfig == null) {
            return "";
        }
        List<Game> list = new ArrayList<>();
        switch (type) {
            case P2P: {
                if (gameConfig.getP2p() != null) {
                    list.addAll(gameConfig.getP2p());
                }
                break;
            }
            case PARTY: {
                if (gameConfig.getParty() != null) {
                    list.addAll(gameConfig.getParty());
                }
                break;
            }
        }
        if (list.size()>0) {
            for (Game game : list) {
                if (game.getId() == id){
                    res = game.getUri_param();
                    break;
                }
            }
        }
        if (!"".equals(res)){
            return res;
        }
        return "";
    }
    /**
     * Same as getUriParamById, but takes the id from a GameID; LuckNum, for example, searches for
     * id 4.
     */
    public String getUriParamByGameId(GamePostionType type, GameManager.GameID id) {
        String res = "";
        if (gameConfig == null) {
            return "";
        }
        List<Game> list = new ArrayList<>();
        switch (type) {
            case P2P: {
                if (gameConfig.getP2p() != null) {
                    list.addAll(gameConfig.getP2p());
                }
                break;
            }
            case PARTY: {
                if (gameConfig.getParty() != null) {
                    list.addAll(gameConfig.getParty());
                }
                break;
            }
        }
        if (list.size()>0) {
            for (Game game : list) {
                if (game.getId() == id.getId()){
                    res = game.getUri_param();
                    break;
                }
            }
        }
        if (!"".equals(res)){
            return res;
        }
        return "";

    }
    public int getCount() {
        return count;
    }

    /**
     * Returns query pairs joined by '&' with no leading '?'. P2P appends from=social. PARTY inside
     * a room appends from=live and the room id as data_id. PARTY outside a room appends from=3 and
     * the user's uid as data_id. UNKNOWN adds neither pair.
     */
    public String buildQuery(GamePostionType type) {
        // Values are joined as plain strings, without URL encoding.
        String url = ParamKeys.UID + "=" + UserLoginInfo.getInstance().getUid() + "&" + ParamKeys.TOKEN + "=" + UserLoginInfo.getInstance().getToken();
        url = url + "&_app=nalachat";
        url = url + "&lang=" + ClientInfo.getInstance().getLanguage();
        url = url + "&version_code=" + LoginHelper.getInstance().getVersionCode();
        url = url + "&" + ParamKeys.CLIENT_PARAM + "=" + ClientInfo.getInstance().getClientParam();
        if (type == GamePostionType.P2P) {
            url += "&from=social";
        }
        else if (type == GamePostionType.PARTY) {
            if (TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())) {
                url += "&from=3";
                url += "&data_id=" + UserLoginInfo.getInstance().getUid();
            }
            else {
                url += "&from=live";
                url += "&data_id=" + LiveRoomManager.getInstance().getRoomId();
            }
        }
        return url;
    }

    /**
     * Searches only the party list, whatever list other lookups use, and answers with a boxed
     * Boolean.
     */
    public Boolean isPartyGame(int id) {
        if (gameConfig == null) {
            return false;
        }
        if (gameConfig.getParty() == null) {
            return false;
        }
        if (gameConfig.getParty() != null) {
            for (Game game : gameConfig.getParty()) {
                if (game.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports the is_valid flag of the first matching game. A game that is missing from the chosen
     * list, or any lookup before the config is set, counts as not valid.
     */
    public boolean isGameValid(GamePostionType type, GameID gid) {
        if (gameConfig == null) {
            return false;
        }

        List<Game> list = new ArrayList<>();
        switch (type) {
            case P2P: {
                if (gameConfig.getP2p() != null) {
                    list.addAll(gameConfig.getP2p());
                }
                break;
            }
            case PARTY: {
                if (gameConfig.getParty() != null) {
                    list.addAll(gameConfig.getParty());
                }
                break;
            }
        }
        if (list.size()>0) {
            for (Game game : list) {
                if (game.getId() == gid.getId()){
                    return game.is_valid();
                }
            }
        }
        return false;
    }

    public void setGameConfig(GameListResponse.GameConfig gameConfig) {
        this.gameConfig = gameConfig;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGameCfg(GameConfigResponse.GameCfgBean gameCfg) {
        this.gameCfg = gameCfg;
    }

    static class SingletonHolder {
        static final GameManager instance = new GameManager();
    }

    enum DisplayState {
        IDLE,
        FULL,
        SMALLWINDOW
    }

    /**
     * Starts as IDLE. It is package-private, so classes in this package can read or change it
     * directly.
     */
    DisplayState displayState = DisplayState.IDLE;

}
