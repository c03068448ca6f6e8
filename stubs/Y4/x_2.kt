package Y4

import java.io.File

/**
 * Stand-in for Play Core's asset-pack storage: where a pack version's files lie under [root], and
 * how they are deleted.
 */
class x_2(private val root: File) {
    /** The folder of a pack version's files. */
    fun d(packName: String, version: Int, versionTag: Long): File = File(root, "$packName/$version/$versionTag")

    /** The folder where a pack version's files are merged. */
    fun k(packName: String, version: Int, versionTag: Long): File = File(root, "_merge/$packName/$version/$versionTag")

    companion object {
        @JvmStatic
        fun h(file: File) {
            file.deleteRecursively()
        }
    }
}
