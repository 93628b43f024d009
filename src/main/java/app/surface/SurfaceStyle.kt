package app.surface

/**
 * The raised look of a neumorphic key: its shadow's elevation in dp (written from its callers,
 * ButtonsKt's keys and NeumorphicPressableContent, which the first commit names and lacks).
 */
data class SurfaceStyle(val elevation: Float)
