package app.cast.browse

// span of the spacer row: all columns of the grid
class ItemKeyLambda(val columns: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // columns is the grid's own count, so the span follows 3 or 4 columns.
        val packed = OooOO0.OooOoO0_2.OooO0O0(columns)
        return Oooo0O0.OooO0OO_2(packed)
    }
}
