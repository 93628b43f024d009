package castimpl

import engine.CastEngine

/** Minimal piece (owned by the cast work): the engine's default casting implementation. */
object DefaultCastImpl : CastEngine.Impl
