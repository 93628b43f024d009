/*
 * Exposes one shared default AutofillSetting, built with 0, as a static field.
 */
package app.autofill

interface AutofillDefaults {
    class Defaults {
        companion object {
            @JvmField
            val DEFAULT = AutofillSetting(0)
        }
    }
}
