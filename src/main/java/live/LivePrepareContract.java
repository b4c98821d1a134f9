package live;

import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyInfoDepository;

/**
 * Keeps a beauty strength the engine has just applied, in the beauty item store that the engine
 * replays when its beauty config is applied again.
 */
public class LivePrepareContract {

    public static void saveBeautyStrength(int param, float value) {
        BeautyInfoDepository.Companion.getInstance().saveBeautyItems(param, value);
    }
}
