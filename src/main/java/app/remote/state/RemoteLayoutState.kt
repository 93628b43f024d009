package app.remote.state

import androidx.compose.foundation.layout.ColumnScope

/**
 * The older renaming's name for the receiver the remote's layouts are drawn in (the remote panel's
 * column): its spec and restart lambdas pass a RemoteLayoutState where app/remote/control's
 * renderers pass an ActionModifier; both name ColumnScope.
 */
typealias RemoteLayoutState = ColumnScope
