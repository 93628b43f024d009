package app.dispatch2

import runtime.Mapper

// Mapper whose default comes from SwitchFunction case 0 (nearest Activity lookup)
object MapperHolder {
    /**
     * Built once and shared by every caller of MAPPER.
     */
    val MAPPER = Mapper(SwitchFunction(0))
}
