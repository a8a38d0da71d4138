package unnamed

import android.net.Uri

class ContentUriTrigger(uri: Uri, triggerForDescendants: Boolean) {
    val uri: Uri
    val triggerForDescendants: Boolean

    init {
        this.uri = uri
        this.triggerForDescendants = triggerForDescendants
    }

    /**
     * Hashes both fields that equals compares, so equal triggers always hash alike.
     */
    override fun hashCode(): Int {
        return this.uri.hashCode() * 31 + this.triggerForDescendants.hashCode()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Requires an exact class match, so a subclass instance never equals a ContentUriTrigger.
        if (obj == null || ContentUriTrigger::class.java != obj.javaClass) {
            return false
        }
        val that: ContentUriTrigger = obj as ContentUriTrigger
        if (this.uri != that.uri) {
            return false
        }
        return if (this.triggerForDescendants != that.triggerForDescendants) false else true
    }
}
