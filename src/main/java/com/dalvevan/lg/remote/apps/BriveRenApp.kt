/*
 * Immutable app record: id, title, type, cpid, adult flag, icon name.
 */
package com.dalvevan.lg.remote.apps

data class BriveRenApp(val id:String,val title:String,val type:String,val cpid:String,val adult:Boolean,val icon_name:String)
