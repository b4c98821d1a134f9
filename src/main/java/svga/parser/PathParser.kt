/*
 * Turns an SVG-style path string into an android Path, building it once and copying the cached
 * result into the target on later calls. writeTo splits the text at command letters, remembers the
 * latest command, and hands each run of numbers to applyCommand. applyCommand draws one segment
 * and keeps the absolute end point in lastPoint, so relative moves and H or V can be resolved.
 */
package svga.parser

import android.graphics.Path
import app.media.layout.PointWithValue
import java.util.StringTokenizer

internal class PathParser(originValue: String) {

    /**
     * Commas become spaces so number runs split on spaces alone; for example "10,20" becomes "10
     * 20".
     */
    private val pathData: String = originValue.let {
        if (it.contains(",")) it.replace(",", " ") else it
    }
    private var path: Path? = null
    private var lastPoint = PointWithValue(0f, 0f, 0f)

    fun writeTo(toPath: Path) {
        path?.let { toPath.set(it) } ?: run {
            val newPath = Path()
            var currentMethod = ""
            // With delimiters returned as tokens, each command letter comes out on its own between
            // number runs: "M10 20L30 40" gives "M", "10 20", "L", "30 40".
            val st = StringTokenizer(pathData, "MLHVCSQRTAZmlhvcsqrtaz", true)

            while (st.hasMoreTokens()) {
                val tk = st.nextToken()
                if (tk.isEmpty()) continue

                if (PathCommands.commands.contains(tk)) {
                    // Z takes no numbers, so it is applied at once with empty arguments; other
                    // letters wait for the number run that follows.
                    if (tk == "Z" || tk == "z") {
                        applyCommand(newPath, tk, StringTokenizer("", ""))
                    }
                    currentMethod = tk
                } else {
                    // Numbers that come before any command letter run with an empty method, which
                    // matches no branch and draws nothing.
                    applyCommand(newPath, currentMethod, StringTokenizer(tk, " "))
                }
            }
            path = newPath
            toPath.set(newPath)
        }
    }

    private fun applyCommand(
        finalPath: Path,
        method: String,
        args: StringTokenizer
    ) {
        // 方法内变量，不设为成员变量
        var index = 0
        // Values the run doesn't supply stay 0.
        var x1 = 0f
        var y1 = 0f
        var x2 = 0f
        var y2 = 0f
        var x3 = 0f
        var y3 = 0f
        // A token that isn't a number ends the loop; the values read so far are kept and the
        // segment is still drawn. Only the first six numbers are read, so "M10 20 30 40" moves to
        // (10,20) and ignores the rest.
        try {
            while (args.hasMoreTokens()) {
                val token = args.nextToken()
                if (token.isEmpty()) continue

                if (index == 0) x1 = token.toFloat()
                if (index == 1) y1 = token.toFloat()
                if (index == 2) x2 = token.toFloat()
                if (index == 3) y2 = token.toFloat()
                if (index == 4) x3 = token.toFloat()
                if (index == 5) y3 = token.toFloat()
                index++
            }
        } catch (e: Exception) {
        }


        // Letters other than M, L, C, Q, H, V and Z, in either case, match no branch and add
        // nothing to the path.
        if (method == "M") {
            finalPath.moveTo(x1, y1)
            // lastPoint stays absolute even for relative commands: after M10 20 then l5 5 it is
            // (15,25).
            lastPoint = PointWithValue(x1, y1, 0f)
        } else if (method == "m") {
            finalPath.rMoveTo(x1, y1)
            lastPoint = PointWithValue(lastPoint.x + x1, lastPoint.y + y1, 0f)
        }

        if (method == "L") {
            finalPath.lineTo(x1, y1)
            lastPoint = PointWithValue(x1, y1, 0f)
        } else if (method == "l") {
            finalPath.rLineTo(x1, y1)
            lastPoint = PointWithValue(lastPoint.x + x1, lastPoint.y + y1, 0f)
        }

        if (method == "C") {
            finalPath.cubicTo(x1, y1, x2, y2, x3, y3)
            lastPoint = PointWithValue(x3, y3, 0f)
        } else if (method == "c") {
            finalPath.rCubicTo(x1, y1, x2, y2, x3, y3)
            lastPoint = PointWithValue(lastPoint.x + x3, lastPoint.y + y3, 0f)
        }

        if (method == "Q") {
            finalPath.quadTo(x1, y1, x2, y2)
            lastPoint = PointWithValue(x2, y2, 0f)
        } else if (method == "q") {
            finalPath.rQuadTo(x1, y1, x2, y2)
            lastPoint = PointWithValue(lastPoint.x + x2, lastPoint.y + y2, 0f)
        }

        // H keeps the current y, so from (15,25) "H40" draws to (40,25).
        if (method == "H") {
            finalPath.lineTo(x1, lastPoint.y)
            lastPoint = PointWithValue(x1, lastPoint.y, 0f)
        } else if (method == "h") {
            finalPath.rLineTo(x1, 0f)
            lastPoint = PointWithValue(lastPoint.x + x1, lastPoint.y, 0f)
        }

        // V reads its single value from x1 because it is the first number in its run.
        if (method == "V") {
            finalPath.lineTo(lastPoint.x, x1)
            lastPoint = PointWithValue(lastPoint.x, x1, 0f)
        } else if (method == "v") {
            finalPath.rLineTo(0f, x1)
            lastPoint = PointWithValue(lastPoint.x, lastPoint.y + x1, 0f)
        }

        // Closing leaves lastPoint unchanged.
        if (method == "Z") {
            finalPath.close()
        } else if (method == "z") {
            finalPath.close()
        }
    }
}
