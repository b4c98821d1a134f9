package svga.parser

/**
 * The command letters of an SVG path string, upper case absolute and lower case relative.
 */
internal object PathCommands {
    val commands: Set<String> = "MLHVCSQRTAZmlhvcsqrtaz".map { it.toString() }.toSet()
}
