package app.annotation

/** Marks a type that is not part of the public surface; written from the types that carry it. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class HiddenApi
