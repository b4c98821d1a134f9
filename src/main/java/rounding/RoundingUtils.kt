package rounding

/**
 * 四舍五入工具
 */
class RoundingUtils : NumberRounding()
