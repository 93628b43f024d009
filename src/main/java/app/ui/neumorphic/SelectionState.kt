package app.ui.neumorphic

/** The half of an up/down rocker (drawUpDownControl) that a press holds down. */
enum class SelectionState { Top, Bottom }
