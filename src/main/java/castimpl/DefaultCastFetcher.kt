package castimpl

import engine.CastEngine

/** Minimal piece (owned by the cast work): the engine's default media fetcher. */
object DefaultCastFetcher : CastEngine.Fetcher
