/*
 * Strips accents and case: NFD splits accented letters into a base letter plus combining marks,
 * the regex removes the marks, and root-locale lowercasing follows, so "Café" becomes "cafe".
 */
package com.dramevia.util

import java.text.Normalizer
import java.util.Locale

object StringUtil {
    private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    fun normalize(str: String): String {
        val nfdNormalizedString = Normalizer.normalize(str, Normalizer.Form.NFD)
        return REGEX_UNACCENT.replace(nfdNormalizedString, "").toLowerCase(Locale.ROOT)
    }
}
