package yx.glo.pala.utils.language

/**
 * What downloading one language file reports, event by event.
 */
sealed class FileFailure {
    /** The file at fileUrl was read to its end: its texts are all stored. */
    data class FileUrlFailure(val fileUrl: String) : FileFailure()

    /** The download or the reading failed, with the reason. */
    data class CauseFailure(val fileUrl: String, val cause: String) : FileFailure()

    /** One code of the file was stored; message names the code and its texts. */
    data class ProcessFailure(val fileUrl: String, val message: String) : FileFailure()
}
