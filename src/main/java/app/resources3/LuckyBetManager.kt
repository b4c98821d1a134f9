/*
 * Keeps one shared set of chosen numbers and computes their rewards from per-number weights and
 * level multipliers taken from GameController. Callers add or remove numbers, then call settle().
 * settle() first recomputes the top number and ratio cap, then picks or adjusts the level, then
 * sums the rewards. selectLevel uses whatever cap the last settle left. reset clears the numbers
 * and the level but keeps currentRatio, ratioCap and topNumber.
 */
package app.resources3

import com.velnovo.brameren.model.GameRoundInfo
import java.util.LinkedList
import kotlin.math.abs

class LuckyBetManager private constructor() {

    /**
     * roundInfo mirrors the lucky numbers and chosen level, so it is always written through
     * chosenLevel's setter.
     */
    val roundInfo = GameRoundInfo()

    /**
     * Duplicates are ignored, so each number counts once in sumReward.
     */
    fun addNumber(number: Int) {
        if (luckyNums.contains(number)) {
            return
        }
        luckyNums.add(number)
    }

    fun getReward(num: Int): Int {
        return calcReward(num, currentRatio)
    }

    /**
     * The reward is the weight times the ratio, truncated toward zero; for example, weight 10 at
     * ratio 2.5 gives 25. num is used directly as an index into rateTable.
     */
    fun calcReward(num: Int, ration: Double): Int {
        if (GameController.getInstance().getGlobalPlayInfo().getUserInfo().getUser_coin() <= 0) {
            return 0
        }
        return (rateTable[num] * ration).toInt()
    }

    fun settle(): Int {
        if (luckyNums.size < 1) return 0
        // This must run first, because it sets topNumber and ratioCap, which the following steps
        // use.
        updateTopNumber()
        val level = GameController.getInstance().getLevelCount(topNumber)
        lastResult = level
        // A level of -1 means none was chosen, so the level derived from the top number is used.
        if (chosenLevel < 0) {
            chosenLevel = level
        }
        currentRatio = calcRatio(chosenLevel)
        if (currentRatio >= ratioCap) {
            currentRatio = ratioCap
        }
        if (GameController.getInstance().getGlobalPlayInfo().getUserInfo().getUser_coin() <= 0) {
            return 0
        }
        var rate = calcRatio(chosenLevel)
        // This branch runs only when the cap lowered currentRatio. It steps down to the first
        // level within the cap, then goes back up one. For example, with level 3 = 300, level 2 =
        // 200 and a cap of 250, it ends at level 3 with the ratio pinned at 250.
        if (rate > currentRatio) {
            while (rate > currentRatio) {
                if (chosenLevel <= 0) {
                    break
                }
                chosenLevel = chosenLevel - 1
                rate = calcRatio(chosenLevel)
            }
            chosenLevel = chosenLevel + 1
            currentRatio = ratioCap
        } else {
            while (rate < currentRatio) {
                chosenLevel = chosenLevel + 1
                rate = calcRatio(chosenLevel)
            }
        }
        return sumReward(currentRatio)
    }

    fun sumReward(ration: Double): Int {
        return luckyNums.sumOf { calcReward(it, ration) }
    }

    fun canRaise(level: Int): Boolean {
        if (luckyNums.size <= 0) return false
        val _ratio = ratioCap
        if (luckyNums.size == 1) {
            return !(currentRatio >= _ratio)
        }
        return !(currentRatio >= _ratio)
    }

    fun isLevelValid(level: Int): Boolean {
        if (luckyNums.size <= 0) return false
        return level >= 0
    }

    /**
     * The weight table is read once, when the singleton is built, and is indexed by the lucky
     * number.
     */
    private val rateTable = GameController.getInstance().binomialWeights
    val luckyNums = LinkedList<Int>()
    private var round = 0
    var chosenLevel = -1
        set(value) {
            field = value
            roundInfo.chose_lv = value
        }
    /**
     * The private setter means only settle and selectLevel change this value, and each leaves it
     * at or below ratioCap.
     */
    var currentRatio = 1.0
        private set
    private var ratio = 1.0
    var isPlaying = false
    private var topNumber = 0
    private var lastResult = -1
    /**
     * This is a default until updateTopNumber replaces it with max bet divided by the total
     * weight. For example, a max bet of 1000 and a total weight of 40 give a cap of 25, so the
     * summed reward stays near the max bet.
     */
    private var ratioCap = 2656.0

    /**
     * The multiplier index is clamped to the range 0 to size-1, and the result is scaled by the
     * base rate. Levels past the end reuse the last multiplier times (level - size + 1). For
     * example, with 5 multipliers, level 6 gives multipliers[4]*2*rate.
     */
    fun calcRatio(level: Int): Double {
        val baseRatio = GameController.getInstance().rate
        var level2 = level
        val offset = GameController.getInstance().getMultipliers().size - level2
        if (level2 >= GameController.getInstance().getMultipliers().size) {
            level2 = GameController.getInstance().getMultipliers().size - 1
        }
        if (level2 < 0) {
            level2 = 0
        }
        if (offset > 0) {
            return GameController.getInstance().getMultipliers()[if (level2 >= 0) level2 else 0] * baseRatio
        }
        if (level2 >= GameController.getInstance().getMultipliers().size) {
            level2 = GameController.getInstance().getMultipliers().size - 1
        }
        return GameController.getInstance()
            .getMultipliers()[if (level2 >= 0) level2 else 0] * (abs(offset) + 1) * baseRatio
    }

    fun removeNumber(num: Int) {
        luckyNums.remove(num)
    }

    /**
     * Clearing the list in place keeps roundInfo.lucky_num referring to the same list object.
     */
    fun reset() {
        ratio = 1.0
        chosenLevel = -1
        round = 0
        isPlaying = false
        luckyNums.clear()
    }

    /**
     * Negative levels become 0, and the cap comes from the most recent updateTopNumber.
     */
    fun selectLevel(level: Int) {
        chosenLevel = level
        if (chosenLevel < 0) {
            chosenLevel = 0
        }
        currentRatio = calcRatio(chosenLevel)
        if (ratioCap <= currentRatio) {
            currentRatio = ratioCap
        }
    }

    /**
     * topNumber becomes the first number with the strictly largest weight; on ties, the earlier
     * number wins.
     */
    fun updateTopNumber() {
        var maxWeight = 0
        var total = 0
        for (num in luckyNums) {
            val weight = rateTable[num]
            total += weight
            if (maxWeight >= weight) continue
            maxWeight = weight
            topNumber = num
        }
        ratioCap = GameController.getInstance().getMaxBet() / (total * 1.0f).toDouble()
    }

    companion object {
        @JvmField
        val instance: LuckyBetManager = LuckyBetManager()
        fun getInstance(): LuckyBetManager {
            return instance
        }
    }

    /**
     * This runs after every property initializer above, so it sees the starting list and the level
     * of -1.
     */
    init {
        roundInfo.lucky_num = luckyNums
        roundInfo.chose_lv = chosenLevel
    }

}
