/*
 * DispatchAction is a zero-argument function whose integer selector picks one of thirteen branches
 * (0 to 11, then the rest). Each branch casts the two stored values to the types it needs. Some
 * branches change state: one rewrites text through its transforms, one fills a Ref, one logs a
 * wait duration and one refreshes a dialog. Others look up a slot's group trace, build a map of
 * alternative JSON names, or forward both values to another call. Nothing is shared between
 * branches except the three constructor values.
 */
package app.dispatch5

import android.content.Context
import android.os.Bundle
import android.os.HandlerThread
import android.view.View
import dramerex.EventLogHelper
import app.dispatch6.AnnotatedText
import app.ui4.Logger2
import bundles.BundleFactory
import buttons.ButtonHelper
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.ni
import com.chartboost.sdk.impl.od
import com.inmobi.media.Gp
import com.inmobi.media.Hp
import com.inmobi.media.l
import com.inmobi.media.r
import core.ValueSource
import descriptors.SerialDescriptor
import descriptors.SerialKind
import input.KeyHandler
import json.Json
import json.JsonNames
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.internal.JsonException
import naming.JsonNamesSupport
import org.json.JSONObject
import remote.common.tester.TesterLogger
import remote.common.tester.ui.KeyValueSnapshotDebugDialog
import remote.market.analytics.AnalyticsManager
import state.LifecycleEventState
import state.ObserverHolder
import state.SlotMath
import tracing.ComposerHolder
import tracing.GroupTrace
import tracing.SlotLocation
import workers.BackgroundWorker
import java.util.LinkedHashMap

/**
 * Function shared by several call sites; [field] selects which action runs on [field1] and [field2].
 */
class DispatchAction(
  @JvmField val field: Int,
  @JvmField val field1: Any?,
  @JvmField val field2: Any?
) : () -> Any? {

  /**
   * Returns the branch's value, or Unit for branches run only for effect; a value of the wrong
   * type fails its cast with ClassCastException.
   */
  override fun invoke(): Any? {
    return when (field) {
      // Falls back to field2 when the let block yields null, which includes field1 being null;
      // otherwise the computed text is also written back into it.text.
      0 -> {
        val annotated = field1 as PaywallRenderer?
        annotated?.let {
          (if (it.transforms.isEmpty()) {
            it.text
          } else {
            // The holder starts at the current text, and each transform sees what the previous one
            // left, so list order matters.
            val holder = ReferenceHolder(it.text)
            it.transforms.forEach { block ->
              block(holder)
            }
            holder.current
          }).also { result ->
            it.text = result
          }
        } ?: field2 as AnnotatedText?
      }

      1 -> {
        // The lambda runs before the Ref is touched, so a throwing lambda leaves objectRef.element
        // unchanged.
        val value = (field2 as () -> Any?).invoke()
        val objectRef = field1 as Ref.ObjectRef<Any?>
        objectRef.element = value
        Unit
      }

      2 -> {
        ButtonHelper.reset(field2 as LifecycleEventState)
        (field1 as KeyHandler).onDismiss()
        Unit
      }

      3 -> {
        // Looks for the slot holding field2 and, when found, builds the trace of its group.
        val composer = (field1 as ComposerHolder).composer
        // Stays an empty list when composer.OooOoo is false or no slot matches field2.
        var result: Any? = emptyList<Any?>()
        if (composer.OooOoo) {
          val table = composer.OooO0OO
          val reader = table.OooOo()
          var location: SlotLocation? = null
          try {
            var group = 0
            // Each group's node is checked first, then its data slots; the labelled break leaves
            // both loops at the first match.
            search@ while (group < table.Oooo0OO) {
              if (reader.OooOO0o(group)) {
                val node = reader.OooOOO(group)
                if (node === field2 || (node as? ObserverHolder)?.wrapped === field2) {
                  location = SlotLocation(group, null)
                  break
                }
              }
              val groups = reader.OooO0O0
              val start = SlotMath.dataAnchor(group, groups)
              val next = group + 1
              // Data of this group ends where the next group's data begins.
              val count = (if (next < reader.OooO0OO) groups[next * 5 + 4] else reader.OooO0o0) - start
              for (slot in 0 until count) {
                val value = reader.OooO0oo(group, slot)
                if (value === field2 || (value as? ObserverHolder)?.wrapped === field2) {
                  location = SlotLocation(group, slot)
                  break@search
                }
              }
              group++
            }
          } finally {
            // Runs in finally, so the reader is ended even if a lookup throws.
            reader.OooO0OO()
          }
          val found = location
          if (found != null) {
            val groupIndex = found.group
            val dataIndex = found.dataIndex
            // Checked again: if false, no trace is built and only the composer.OoooooO() items are
            // returned.
            if (composer.OooOoo) {
              val traceReader = table.OooOo()
              try {
                result = GroupTrace.build(traceReader, groupIndex, dataIndex)
              } finally {
                traceReader.OooO0OO()
              }
            }
            // The composer.OoooooO() elements come first, then the trace entries.
            result = (composer.OoooooO() as Iterable<Any?>) + (result as Collection<Any?>)
          }
        }
        result
      }

      4 -> {
        // Elapsed time since the stored start; a start of 1000 and a current time of 4500 give
        // 3500 ms.
        val duration = System.currentTimeMillis() - ((field1 as LifecycleEventState).value as Number).toLong()
        val bundle: Bundle = BundleFactory.create(Pair("duration", duration))
        AnalyticsManager.logEvent("wait_allowance_no_physical_remote", bundle)
        TesterLogger.log(bundle, "wait_allowance_no_physical_remote")
        EventLogHelper.logBundle("wait_allowance_no_physical_remote:", bundle, Logger2, "statstics")

        val stateObj = field2 as LifecycleEventState
        // Set only after all three logging calls have returned.
        stateObj.value = true
        Unit
      }

      // Branches 5, 6, 7, 9 and 10 return whatever the called function returns.
      5 -> bl.c(field1 as bl, field2 as List<*>)

      6 -> ni.a(field1 as ValueSource, field2 as ni)

      7 -> od.g(field1 as od, field2 as JSONObject)

      8 -> {
        val thread: HandlerThread = BackgroundWorker.handlerThread
        val value = field2 as String
        BackgroundWorker.dispatch(field1 as String, value)
        Unit
      }

      9 -> Hp.a(field1 as View, field2 as Gp)

      10 -> r.a(field1 as Context, field2 as l)

      11 -> {
        val dialog = field1 as KeyValueSnapshotDebugDialog
        val selected = dialog.selectedKey
        val tab = field2 as KeyValueSnapshotDebugDialog.SnapshotTab
        // Refreshes only when the tab's key is the one selected in the dialog; otherwise nothing
        // happens.
        if (selected == tab.key) {
          dialog.refreshKey(tab.key)
        }
        Unit
      }

      else -> {
        // Maps every alternative JSON name to the index of its element.
        val result = LinkedHashMap<String, Int>()
        val json = field2 as Json
        val configuration = json.configuration
        val descriptor = field1 as SerialDescriptor
        // Runs before any mapping, so a failing check stops the branch before a map is built.
        JsonNamesSupport.check(json, descriptor)

        for (i in 0 until descriptor.elementsCount) {
          // Elements without JsonNames are skipped; only the first such annotation on an element
          // is read.
          val names = descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().firstOrNull()?.names
            ?: continue
          for (name in names) {
            val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
            val collision = result[name]
            // A repeated name throws, whether it belongs to another element or appears twice in
            // the same element's list.
            if (collision != null) {
              val existingElementName = descriptor.getElementName(collision.toInt())
              throw JsonException(
                "The suggested name '$name' for $entity ${descriptor.getElementName(i)} is already one of the names for $entity $existingElementName in $descriptor"
              )
            }
            result[name] = i
          }
        }

        // An empty map comes back when no element has alternative names; otherwise the
        // insertion-ordered map is returned.
        if (result.isEmpty()) emptyMap<String, Int>() else result
      }
    }
  }
}
