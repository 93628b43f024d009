package app.compat

import composition.LambdaNode

/**
 * Composable lambda instances shared by the overlay.
 */
public object RemoteOverlayLambdas {
    /**
     * Both nodes render through OverlayItems.OverlayItem; only the key and lambda object differ.
     */
    public val enterLambda: LambdaNode = LambdaNode(636288403, OverlayBodyLambda, false)
    public val exitLambda: LambdaNode = LambdaNode(-1357803046, OverlayHeaderLambda, false)
}
