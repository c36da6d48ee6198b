/*
 * Maps each purchase option to a product identifier read by index from Config.products.
 */
package com.teldebex.noteai.iap

import com.teldebex.noteai.manager.Config

enum class TypeIAPSelect(val value: String) {
    /**
     * Indices do not follow declaration order, and Config.products needs at least six entries.
     */
    WEEK(Config.products[3]),
    ONETIME(Config.products[0]),
    YEAR(Config.products[1]),
    MONTH(Config.products[2]),
    ANNUAL(Config.products[4]),
    DISCOUNT(Config.products[5])
}
