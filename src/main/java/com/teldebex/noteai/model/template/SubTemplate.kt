/*
 * Holds four mutable strings, each empty by default, so an instance can be built bare and filled
 * later.
 */
package com.teldebex.noteai.model.template

class SubTemplate(
    var icon: String = "",
    var title: String = "",
    var description: String = "",
    var description2: String = "",
)
