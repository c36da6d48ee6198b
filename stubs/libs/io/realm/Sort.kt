// Stand-in for Realm (io.realm), whose native library runs only on Android devices; this one keeps objects in memory.
package io.realm

enum class Sort { ASCENDING, DESCENDING }
