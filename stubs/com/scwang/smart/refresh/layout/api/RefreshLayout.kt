// Stand-in for SmartRefreshLayout's RefreshLayout (io.github.scwang90:refresh-layout-kernel; the registry's
// builds are compiled against the old support library, which no registry here serves): the member the app calls.
package com.scwang.smart.refresh.layout.api

interface RefreshLayout {
    /** Ends the refresh that a pull started. */
    fun finishRefresh(): RefreshLayout
}
