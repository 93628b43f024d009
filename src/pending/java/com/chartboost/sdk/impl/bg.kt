/*
 * Computes the pixel size r6 for an ag spec inside a viewport, choosing the method by the spec's
 * j() mode. FILL takes the whole viewport. FIXED converts the spec's r() and k() dips through d6
 * and falls back to the viewport on each missing axis. ASPECT scales the spec's proportions to fit
 * within the viewport.
 */
package com.chartboost.sdk.impl

object bg {

    fun ag.b(
        densityProvider: d6,
        viewportWidth: Int,
        viewportHeight: Int,
    ): r6 = when (j()) {
        ag.b.FILL -> a(this, viewportWidth, viewportHeight)
        ag.b.FIXED -> c(this, densityProvider, viewportWidth, viewportHeight)
        ag.b.ASPECT -> a(this, densityProvider, viewportWidth, viewportHeight)
    }

    fun a(
        spec: ag,
        viewportWidth: Int,
        viewportHeight: Int,
    ): r6 {
        return r6(viewportWidth, viewportHeight)
    }

    fun c(
        spec: ag,
        densityProvider: d6,
        viewportWidth: Int,
        viewportHeight: Int,
    ): r6 {
        // Convert dips to pixels, falling back to the viewport size
        val width = spec.r()?.let { densityProvider.a(it.toInt()) } ?: viewportWidth
        val height = spec.k()?.let { densityProvider.a(it.toInt()) } ?: viewportHeight

        return r6(width, height)
    }

    fun a(
        spec: ag,
        densityProvider: d6,
        viewportWidth: Int,
        viewportHeight: Int,
    ): r6 {
        // Convert dips to pixels for aspect ratio calculation
        val specWidth = spec.r()?.let { densityProvider.a(it.toInt()) } ?: viewportWidth
        val specHeight = spec.k()?.let { densityProvider.a(it.toInt()) } ?: viewportHeight

        // Calculate aspect ratio and fit to viewport
        if (specHeight == 0 || specWidth == 0) {
            return a(spec, viewportWidth, viewportHeight)
        }

        val aspectRatio = specWidth.toFloat() / specHeight
        val viewportAspectRatio = viewportWidth.toFloat() / viewportHeight

        // For example, a 200x100 spec (ratio 2.0) in a 400x400 viewport (ratio 1.0) yields
        // 400x200, and a 100x200 spec (0.5) yields 200x400. Equal ratios take the else branch and
        // fill the height.
        val (width, height) = when {
            aspectRatio > viewportAspectRatio -> {
                // Content is wider - fit to width
                viewportWidth to (viewportWidth / aspectRatio).toInt()
            }
            else -> {
                // Content is taller - fit to height
                (viewportHeight * aspectRatio).toInt() to viewportHeight
            }
        }

        return r6(width, height)
    }
}
