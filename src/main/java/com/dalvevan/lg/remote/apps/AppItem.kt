/*
 * Holds an app entry whose device, rank and favorite state can change.
 */
package com.dalvevan.lg.remote.apps

data class AppItem(val id:String?,var deviceId:String?,val title:String?,val icon:String?,var systemApp:Boolean?,val installTime:Long,var rank:Int,var favorite:Boolean,var favoriteTime:Long)
