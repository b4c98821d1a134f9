package svga.parser

import android.graphics.Path

// 全局共享的单个Path实例
val sharedPath = Path()
