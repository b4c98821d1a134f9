/*
 * Holds the parsed body of an HTTP response that lists games. It extends the shared base response
 * and nests a GameConfig under data, which carries a list of p2p games, a list of party games and
 * one default party game, with no logic beyond getters and setters.
 */
package yx.glo.pala.common.game.bean;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.game.Game;

public class GameListResponse extends HttpBaseResponse {

    private GameConfig data;

    public GameConfig getData() {
        return data;
    }

    public void setData(GameConfig data) {
        this.data = data;
    }

    public static class GameConfig {

        private List<Game> p2p;
        private List<Game> party;
        /**
         * Unlike the two lists above, this is one game.
         */
        private Game party_default;

        public List<Game> getP2p() {
            return p2p;
        }

        public List<Game> getParty() {
            return party;
        }

        public Game getParty_default() {
            return party_default;
        }

        public void setP2p(List<Game> p2p) {
            this.p2p = p2p;
        }

        public void setParty(List<Game> party) {
            this.party = party;
        }

        public void setParty_default(Game party_default) {
            this.party_default = party_default;
        }
    }
}
