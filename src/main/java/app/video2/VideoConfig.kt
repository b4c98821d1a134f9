package app.video2

interface VideoConfig {

    // Fall back to defaults when a value is missing or not positive.
    companion object Validator {
        fun width(width: Int?) =
            if (width == null || width <= 0) 856 else width

        fun height(height: Int?) =
            if (height == null || height <= 0) 480 else height

        fun fps(fps: Int?) =
            if (fps == null || fps <= 0) 15 else fps

        /**
         * Unlike the other values, bitrate falls back to 0, so a result of zero remains possible.
         */
        fun bitrate(bitrate: Int?) =
            if (bitrate == null || bitrate <= 0) 0 else bitrate
    }
}
