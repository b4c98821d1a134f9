/*
 * Declares the three menu list tiers, compact, standard and full, that each room style supplies.
 */
package room.menu;

import java.util.List;

import yx.glo.pala.data.bean.RoomMenu;

public interface RoomMenuSource {

    List<RoomMenu> getCompactMenus();

    List<RoomMenu> getStandardMenus();

    List<RoomMenu> getFullMenus();
}
