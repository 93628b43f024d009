package pricing

import java.math.BigDecimal
import java.math.RoundingMode

/** A store price in micros as currency units: 4,990,000 micros is 4.99. */
fun Long.microsToUnits(): Double =
    BigDecimal(this).divide(BigDecimal(1_000_000), 6, RoundingMode.HALF_UP).toDouble()
