/*
 * Bundles the badge and decoration data attached to a user: head badge, level text, entry effect,
 * ride, welcome, party and message bubbles, room tags, room badges, party theme background and
 * user card. It implements Serializable so a whole record and its nested objects can go through
 * Intents or streams. A non-null nested object whose type is not Serializable makes writing throw
 * NotSerializableException. Fields are only stored and returned; no method derives one value from
 * another.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.data.bean.http.pay.PayProportionResponse;

//用户信息里面的勋章
public class RoomHonor implements Serializable{
    /**
     * Both are longs. setTime takes a long, but setSecond takes an int that widens on assignment,
     * so second can only be set within int range.
     */
    private long second,time;
    private Head head;//头像勋章
    private TextBean text;//等级数据
    private EntryRoom entryroom;//进场特效
    private DriverRoom driver_room;// 房间内座驾
    private LiveWelBubble name_plade;// 房间内欢迎气泡
    private PayProportionResponse.HonourProDucts.ProductsBean party_bubble;// 房间内派对气泡
    private MessageBubble message_bubble;// 消息气泡
    /**
     * Tags are boxed Integers, so a null entry throws NullPointerException if unboxed to int.
     */
    private List<Integer> tags;// 房间内标签
    private HonorRoom room;//房间勋章
    /**
     * Kept apart from the single HonorRoom in room; setting one leaves the other unchanged.
     */
    private List<HonorRoom> u;
    private String color;
    private PartyTheme party_theme_background;// 房间派对主题背景
    private UserCard card;

    public String getColor() {
        return color;
    }

    public TextBean getText() {
        return text;
    }

    public void setText(TextBean text) {
        this.text = text;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public UserCard getCard() {
        return card;
    }

    public void setCard(UserCard card) {
        this.card = card;
    }

    public void setU(List<HonorRoom> u) {
        this.u = u;
    }

    public List<HonorRoom> getU() {
        return u;
    }

    public long getSecond() {
        return second;
    }

    public EntryRoom getEntryroom() {
        return entryroom;
    }

    public void setEntryroom(EntryRoom entryroom) {
        this.entryroom = entryroom;
    }

    public DriverRoom getDriver_room() {
        return driver_room;
    }

    public void setDriver_room(DriverRoom driver_room) {
        this.driver_room = driver_room;
    }

    public LiveWelBubble getName_plade() {
        return name_plade;
    }

    public void setName_plade(LiveWelBubble name_plade) {
        this.name_plade = name_plade;
    }

    public PayProportionResponse.HonourProDucts.ProductsBean getParty_bubble() {
        return party_bubble;
    }

    public void setParty_bubble(PayProportionResponse.HonourProDucts.ProductsBean party_bubble) {
        this.party_bubble = party_bubble;
    }

    public MessageBubble getMessage_bubble() {
        return message_bubble;
    }

    public void setMessage_bubble(MessageBubble message_bubble) {
        this.message_bubble = message_bubble;
    }

    /**
     * The int argument widens to long, so any value above Integer.MAX_VALUE must arrive some other
     * way.
     */
    public void setSecond(int second) {
        this.second = second;
    }

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public List<Integer> getTags() {
        return tags;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    public long getTime() {
        return time;
    }

    public HonorRoom getRoom() {
        return room;
    }

    public void setRoom(HonorRoom room) {
        this.room = room;
    }

    public PartyTheme getParty_theme_background() {
        return party_theme_background;
    }

    public void setParty_theme_background(PartyTheme party_theme_background) {
        this.party_theme_background = party_theme_background;
    }

    public void setTime(long time) {
        this.time = time;
    }


    /**
     * Static nested class, so it can be created and serialized without an outer RoomHonor. It must
     * stay Serializable because the text field is written with the outer record.
     */
    public static class TextBean implements Serializable{
        private int id;
        private String color;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
