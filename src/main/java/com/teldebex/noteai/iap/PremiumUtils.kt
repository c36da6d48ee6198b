package com.teldebex.noteai.iap

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import androidx.core.text.HtmlCompat
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

object PremiumUtils {
    enum class PeriodType {
        Year,
        Month,
        Week,
        Day;

        /**
         * This is the number of periods in one year, used to convert between periods.
         */
        fun toAnnualFactor(): Double {
            return when (this) {
                Year -> 1.0
                Month -> 12.0
                Week -> 52.0
                Day -> 365.0
            }
        }

        override fun toString(): String = when (this) {
            Year -> "Year"
            Month -> "Month"
            Week -> "Week"
            Day -> "Day"
        }
    }

    private const val TAG = "PremiumUtils"

    @JvmStatic
    fun formatBoldTextWithColor(context: Context, text: CharSequence, colorHex: String = "#4a9fd8"): android.text.Spanned {
        Log.d(TAG, "Formatting text: '$text' (type: ${text.javaClass.simpleName}, length: ${text.length})")
        val spannable = SpannableStringBuilder(text)
        // The span array is a snapshot, so colour spans added in the loop are not revisited.
        val spans = spannable.getSpans(0, spannable.length, Any::class.java)
        Log.d(TAG, "Total spans found: ${spans.size}")
        for (span in spans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            Log.d(TAG, "Found span: ${span.javaClass.simpleName} at $start-$end")
            if (span is android.text.style.StyleSpan) {
                Log.d(TAG, "StyleSpan style: ${span.style} (BOLD=1, BOLD_ITALIC=3)")
                // BOLD_ITALIC counts as bold too.
                if (span.style == Typeface.BOLD || span.style == Typeface.BOLD_ITALIC) {
                    Log.d(TAG, "Applying color $colorHex to bold span at $start-$end")
                    spannable.setSpan(
                        ForegroundColorSpan(Color.parseColor(colorHex)),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else if (span.javaClass.simpleName.contains("Bold", ignoreCase = true)) {
                Log.d(TAG, "Potential bold span detected by name: ${span.javaClass.simpleName}")
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor(colorHex)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        
        // Nếu không tìm thấy span và text có chứa <b> literal
        if (spans.isEmpty() && text.toString().contains("<b>")) {
            Log.d(TAG, "No spans found but <b> tags detected literally. Parsing as HTML.")
            // After parsing, <b> becomes StyleSpans, which the recursive call colours.
            return formatBoldTextWithColor(context, androidx.core.text.HtmlCompat.fromHtml(text.toString(), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY), colorHex)
        }
        return spannable
    }

    @JvmStatic
    fun normalizePrettyPrice(prettyPrice: String, currencyCode: String): String {
        // The symbol comes from the default locale, so the same code can yield different text on
        // different devices.
        val symbol = java.util.Currency.getInstance(currencyCode).getSymbol(java.util.Locale.getDefault())
        return symbol + prettyPrice.replace(symbol, "").trim()
    }
    /**
     * Tách phần số trong chuỗi giá
     */
    private fun extractNumericPart(prettyPrice: String): String {
        // Spaces, symbols and letters are dropped, so grouping by spaces disappears here.
        return prettyPrice.filter { it.isDigit() || it == '.' || it == ',' }
    }

    /**
     * Hàm chính: chuyển giá sang dạng trên từng đơn vị thời gian
     *
     * @param originalPrettyPrice Chuỗi giá gốc từ Billing, ví dụ: "$79.99", "1.234,56 ₽"
     * @param currencyCode Mã tiền tệ ISO, ví dụ: "USD", "RUB"
     * @param originalPeriod Chu kỳ gốc (Year, Month, Week, Day)
     * @param targetPeriod Chu kỳ đích (Year, Month, Week, Day)
     * @return Chuỗi giá đã tính lại per period; ký hiệu tiền tệ đứng sau số nếu chuỗi gốc có ký hiệu phía sau, ngược lại đứng trước
     */
    fun prettyPricePerPeriod(
        originalPrettyPrice: String,
        currencyCode: String,
        originalPeriod: PeriodType,
        targetPeriod: PeriodType
    ): String {
        // Chuẩn hóa khoảng trắng, đặc biệt là non-breaking space ( ) thành ' '
        val cleaned = originalPrettyPrice.replace('\u00A0', ' ').trim()
        // This throws IllegalArgumentException for a code that is not ISO 4217.
        val currency = Currency.getInstance(currencyCode)
        var symbolStr = currency.getSymbol(Locale.getDefault())
        
        // Tách phần số trong chuỗi giá
        val numericPart = extractNumericPart(cleaned)
        
        // Xác định vị trí symbol so với số: prefix (trước), suffix (sau) hoặc blank (không có)
        val prefixSymbol = cleaned.substringBefore(numericPart, "").trim()
        val suffixSymbol = cleaned.substringAfter(numericPart, "").trim()
        
        // Ưu tiên giữ nguyên symbol đi kèm nếu có (nhưng nếu symbol blank thì dùng currency symbol)
        when {
            // The symbol text from the original string wins over the locale symbol, and a suffix
            // wins over a prefix.
            suffixSymbol.isNotBlank() -> symbolStr = suffixSymbol
            prefixSymbol.isNotBlank() -> symbolStr = prefixSymbol
        }
        
        // Không có symbol phía sau thì symbol được đặt trước số
        val blankPosition = suffixSymbol.isBlank()

        val hasDot = numericPart.contains('.')
        val hasComma = numericPart.contains(',')
        
        // Phát hiện ký tự phân tách hàng nghìn và ký tự phân tách thập phân
        val (thousandSep, decimalSep) = when {
            hasDot && hasComma -> {
                // Whichever separator comes last is the decimal one: "1.234,56" gives thousands
                // '.', decimal ','.
                if (numericPart.lastIndexOf(',') > numericPart.lastIndexOf('.'))
                    Pair('.', ',')  // kiểu EU: 1.234,56 → , làm decimal
                else
                    Pair(',', '.')  // kiểu US/UK: 1,234.56
            }
            hasDot -> {
                val lastDotIndex = numericPart.lastIndexOf('.')
                val digitsAfterLastDot = numericPart.length - lastDotIndex - 1
                // Exactly three digits after a lone separator means thousands: "1.234" parses as
                // 1234, while "79.99" parses as 79.99.
                if (digitsAfterLastDot == 3)
                    Pair('.', null)  // . là phân tách hàng nghìn
                else
                    Pair(null, '.')  // . là phân tách thập phân
            }
            hasComma -> {
                val lastCommaIndex = numericPart.lastIndexOf(',')
                val digitsAfterLastComma = numericPart.length - lastCommaIndex - 1
                if (digitsAfterLastComma == 3)
                    Pair(',', null)  // , là phân tách hàng nghìn
                else
                    Pair(null, ',')  // , là phân tách thập phân
            }
            else -> Pair(null, null) // không có ký tự phân tách (số nguyên)
        }

        // Chuyển numericPart thành số thực không phụ thuộc locale
        var cleanedNumeric = numericPart
        thousandSep?.let { cleanedNumeric = cleanedNumeric.replace(it.toString(), "") }
        decimalSep?.let { cleanedNumeric = cleanedNumeric.replace(it, '.') } // chuẩn hóa về dạng US để toDouble() hiểu
        // If parsing fails, all separators are dropped; a string with no digits gives 0.0.
        val priceValue = cleanedNumeric.toDoubleOrNull() ?: run {
            // Nếu vẫn lỗi, lấy tất cả chữ số
            cleanedNumeric.filter { it.isDigit() }.toDoubleOrNull() ?: 0.0
        }

        // Tính toán theo annual factor
        val resultValue = priceValue * originalPeriod.toAnnualFactor() / targetPeriod.toAnnualFactor()

        // Thiết lập symbol và ký tự phân tách cho DecimalFormatSymbols
        val symbols = DecimalFormatSymbols().apply {
            currencySymbol = symbolStr
            // The output reuses the separators seen in the input, with ',' and '.' when none were
            // detected.
            groupingSeparator = thousandSep ?: ','
            decimalSeparator = decimalSep ?: '.'
        }

        // Số chữ số thập phân dựa trên currency + kích thước giá trị
        val baseFraction = currency.defaultFractionDigits.coerceIn(0, 2) // VD: USD=2, JPY=0, VND=0

        // Xây dựng pattern động; chỉ bắt buộc phần thập phân khi giá trị < 1
        val minFraction = if (resultValue < 1.0) maxOf(2, baseFraction) else 0
        val maxFraction = maxOf(2, baseFraction)
        val decimalPattern = if (maxFraction > 0) "." + "#".repeat(maxFraction) else ""
        val valuePattern = if (blankPosition) {
            "¤ #,##0$decimalPattern" // symbol trước
        } else {
            "#,##0$decimalPattern ¤" // symbol sau
        }

        val formatter = DecimalFormat(valuePattern, symbols).apply {
            // Truncates instead of rounding, so 1.538 shows as 1.53.
            roundingMode = RoundingMode.DOWN
            minimumFractionDigits = minFraction
            maximumFractionDigits = maxFraction
        }

        return formatter.format(resultValue)
    }
}
