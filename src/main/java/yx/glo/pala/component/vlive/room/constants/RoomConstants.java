package yx.glo.pala.component.vlive.room.constants;

/**
 * Types and states of a live room: how a seat is applied for, the room's state, the seat actions
 * of the manager sheets and the roles those sheets are built for.
 */
public class RoomConstants {

    /** How a seat is applied for: free, or limited to the seats the owner opens. */
    public enum ApplyType {
        FREE,
        LIMITED
    }

    /** The id is the room_state the server sends: 0 normal, 1 in a PK. */
    public enum RoomState {
        NORMAL(0),
        PK(1);

        private final int id;

        RoomState(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /** The kind of seat asked for; the desc is the mc_type the server takes ("voice" or "video"). */
    public enum AskMcType {
        ASK_TYPE_AUDIO("voice");

        private final String desc;

        AskMcType(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    /** The answer to a seat application or invitation, sent as its id. */
    public enum AcceptStatus {
        REFUSE(0),
        ACCEPT(1);

        private final int id;

        AcceptStatus(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * The actions of the seat and manager sheets. The manager sheet's handler switches on the
     * ordinal, so the order is fixed: 0 invite to a seat, 1 mute, 2 take off the seat, 3 and 4
     * set and remove a manager, 5 ban speaking for 15 minutes, 7 close the seat's microphone,
     * 11 kick out, 12 lift a ban, 13 ban speaking for good, 14 and 15 take off and ban.
     */
    public enum LiveRoomActionType {
        TO_INVITE_BECOME_BROADCASTER,
        TO_INVITE_BROADCASTER,
        REMOVE_BROADCASTER,
        TO_MANAGER,
        REMOVE_MANAGER,
        TO_BANNED_SPEEK_15,
        MC_OPERATE_UP,
        MC_AUDIO_MC_CLOSE,
        MC_AUDIO_DOWNLOAD,
        MC_LOCK,
        MC_UNLOCK,
        KICK_OUT,
        UNLOCK_BANNED_SPEEK,
        TO_BANNED_SPEEK_FOREVER,
        REMOVE_BANNED_SPPEK_15,
        REMOVE_BANNED_SPPEK_FROEVER
    }

    /** The room's seat layout, stored in the room info as its id (0 while not known). */
    public enum RoomLayoutModel {
        UNKNOWN(0),
        FIEXED(1);

        private final int id;

        RoomLayoutModel(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /** A seat user's state; its ordinal is the status the seat list holds. */
    public enum UserState {
        NORMAL
    }

    /** Who opens the manager sheet: the broadcaster or a user. */
    public enum RoleType {
        BROADCAST,
        USER
    }

    /** Whether the user shown is a manager. */
    public enum AuthType {
        MANAGER,
        USER
    }

    /** Whether the user shown is banned from speaking. */
    public enum BannedType {
        NOMARL,
        ABNNED_15
    }
}
