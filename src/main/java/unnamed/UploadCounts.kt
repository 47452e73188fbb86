/*
 * How many uploaded records the server accepted, marked duplicate or rejected.
 */
package unnamed

data class UploadCounts(val accepted: Int, val duplicates: Int, val rejected: Int)
