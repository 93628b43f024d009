/*
 * Builds an apps screen from Compose functions that create layout nodes directly through a
 * Composer. AppsScreen is the entry point: it reads an AppsUiState, starts a focus effect and a
 * refresh-rotation effect, draws a title bar, and shows SearchBar only in the list display state.
 * Below that, it picks one body by display-state ordinal: ConnectPrompt, EmptyState in three
 * forms, or the AppList grid of AppItemRow cells. Each function packs per-parameter change flags
 * into an int, passes shifted slices of those flags to its children, and can skip its body when
 * every slot reads as unchanged. Each one then ends by storing a restart object built from its own
 * arguments.
 */
package app.compose.form



import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width

import animation.AnimatedValue
import animation.Animations

import dramerex.o00O0Oo_2

import android.content.Context

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import callbacks.HideKeyboardLambda
import callbacks.RefreshActionLambda

import checks.Failures

import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.feature.channel.apps.AppItem
import com.dalvevan.lg.remote.presentation.channel.AppsViewModel
import com.dalvevan.lg.remote.receiver.fire.ReceiverSupplier

import composelambdas.ComposableBlocks

import connectprompt.ConnectPromptRestart

import effects.EffectTask
import effects.Effects

import fonts.FontWeights

import graphics.BasicShapes
import graphics.Brushes
import graphics.ColorValue

import grid.GridColumns
import grid.GridStates
import grid.Grids
import grid.UpgradeActionLambda

import imageloading.DefaultPictureLoaderProvider
import imageloading.PictureLoader
import imageloading.PictureLoaderImpl
import imageloading.SharedPictureLoader

import itemrow.AppItemRowRestart

import kotlin.NoWhenBranchMatchedException

import layoutkit.Arrangements
import layoutkit.Boxes
import layoutkit.ColumnLayout
import layoutkit.ListHelpers
import layoutkit.RowLayout
import layoutkit.Spacers

import listcopy.ListCopies

import listquery.ListLookups

import locals.UiLocals

import painting.Painters

import remoteimage.RemoteImages

import resources.StringResources

import scaling.ContentScaling

import shapes.CornerShapes

import styling.TextAppearance

import textinput.InputOptions
import textinput.KeyActionLambda
import textinput.KeyActions
import textinput.TextInputs

import textlayout.TextAlignment

import titlebar.TitleBars

import typography.Texts


import util.Helpers

import visuals.Borders
import visuals.Clipping
import visuals.ImageComposables
import visuals.QueryCallbackLambda
import visuals.ViewFactoryLambda
import visuals.ViewUpdateLambda

/**
 * Draws one grid cell for an app. The cell is a clickable column with a rounded frame for the
 * icon, an optional favorite star in the frame's top-end corner, and the app title below. onClick
 * is attached to the padded cell, and onFavoriteClick only to the star.
 */
fun AppItemRow(item: AppItem, favoriteCount: Int, onClick: Function0<Unit>, onFavoriteClick: Function0<Unit>, composer: Composer, changed: Int) {
    val impl = composer.startRestartGroup(-279703887)
    // Each parameter owns a slot in dirty, and the slot takes one of two values. item uses 2 or 4,
    // favoriteCount 16 or 32, a constant false 128 or 256, onClick 1024 or 2048, and
    // onFavoriteClick 8192 or 16384. The higher value is chosen when the impl call for that
    // argument returns true.
    val dirty = changed or (if (impl.OooOoO0(item)) 4 else 2) or (if (impl.OooO0Oo(favoriteCount)) 32 else 16) or (if (impl.OooO00o(false)) 256 else 128) or (if (impl.OooOoO0(onClick)) 2048 else 1024) or (if (impl.OooOoO0(onFavoriteClick)) 16384 else 8192)
    // The mask 0x2493 keeps bit 0 and the low marker bit of all five slots. It equals 9362
    // (2+16+128+1024+8192) only when bit 0 is clear and every slot holds its lower value. Any
    // higher value, or bit 0, makes the second argument true. When OooOOo0 returns false, only
    // OooOooo runs in the else branch.
    if (impl.OooOOo0(dirty and 1, (dirty and 0x2493) != 9362)) {
        val emptyModifier = Modifier.Companion
        val fillWidth = emptyModifier.fillMaxWidth(1.0F)
        // 6dp is used for both side paddings of the cell and for the gap between the frame and the
        // title.
        val spacing = 6f
        // The padded, full-width cell is wrapped with onClick as its click handler.
        val rootModifier = androidx.compose.foundation.ClickableKt.OooO0O0(fillWidth.padding(start = androidx.compose.ui.unit.Dp(spacing), end = androidx.compose.ui.unit.Dp(spacing), bottom = androidx.compose.ui.unit.Dp(16f)), null, onClick, 15)
        val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
        val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, horizontalAlignment, impl, 48)
        // Every layout in this document follows the same node pattern. It captures the composite
        // key hash, the current locals and the materialized modifier. It then creates or reuses
        // the node and writes the measure policy, locals, key hash and modifier into it, in that
        // order.
        val keyHash = impl.OoooO.hashCode()
        val locals = impl.Oooo0oo()
        val materialized = impl.materializeModifier(rootModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        impl.OooOoo0()
        // When OoooO0O is true, a new node is built from nodeFactory; otherwise OooOOOo is called
        // and the existing node is reused.
        if (impl.OoooO0O) {
            impl.OooOoo(nodeFactory)
        } else {
            impl.OooOOOo()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        Helpers.updateState(impl, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        Helpers.updateState(impl, locals, setLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on the OoooO0O path, or when the value from OooOo0o differs
        // from it. It is stored with updateRememberedValue before it is applied, so the next pass
        // compares against the new hash.
        if (impl.OoooO0O || !(impl.OooOo0o() == keyHash)) {
            impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        Helpers.updateState(impl, materialized, setModifier)
        // aspectRatio 1.3333334 makes the frame height three quarters of its width: a 160dp cell
        // gets a 120dp frame. The 10dp rounded clip sits on the frame, so it also trims the icon
        // and star drawn inside it.
        val imageFrame = Clipping.clip(emptyModifier.fillMaxWidth(1.0F).aspectRatio(1.3333334F), CornerShapes.rounded(10f))
        val frameColor = dramerex.OooO0oo_2.OooO0Oo(4281542446L)
        val rectangle = BasicShapes.rectangle
        val frameModifier = imageFrame.background(frameColor, rectangle)
        val boxPolicy = Boxes.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
        val boxKeyHash = impl.OoooO.hashCode()
        val boxLocals = impl.Oooo0oo()
        val boxMaterialized = impl.materializeModifier(frameModifier)
        impl.OooOoo0()
        if (impl.OoooO0O) {
            impl.OooOoo(nodeFactory)
        } else {
            impl.OooOOOo()
        }
        Helpers.updateState(impl, boxPolicy, setMeasurePolicy)
        Helpers.updateState(impl, boxLocals, setLocals)
        if (impl.OoooO0O || !(impl.OooOo0o() == boxKeyHash)) {
            impl.updateRememberedValue(boxKeyHash); impl.apply(boxKeyHash, setKeyHash)
        }
        Helpers.updateState(impl, boxMaterialized, setModifier)
        val boxScope = androidx.compose.foundation.layout.BoxScopeInstance
        val icon = item.icon
        val title = item.title
        // The image fills the whole frame and draws its own background colour behind the picture,
        // so transparent icons are shown over that colour.
        val imageModifier = emptyModifier.fillMaxSize(1.0F).background(dramerex.OooO0oo_2.OooO0OO(1090519039), rectangle)
        val crop = ContentScaling.Presets.crop
        // Both painters load the same default drawable. asyncImage receives placeholder once and
        // fallback twice, so all three of those painter arguments show the default app icon.
        val placeholder = Painters.painter(R.drawable.icon_app_default, impl, 0)
        val fallback = Painters.painter(R.drawable.icon_app_default, impl, 0)
        val center = androidx.compose.ui.Alignment.Center
        // The Android context is read on every composition, but it is used only when a loader must
        // be built.
        val context = impl.consume(AndroidCompositionLocals_androidKt.OooO0O0_5) as Context
        // Reuse the shared image loader, or create one once and publish it atomically.
        val reference = SharedPictureLoader.reference
        val current = reference.get()
        var loader: PictureLoader?
        if (current is PictureLoader) {
            loader = current
        } else {
            loader = null
        }
        if (loader == null) {
            // created remembers a loader built during this call. A retry after a lost
            // compareAndSet reuses it, so no second one is built.
            var created: PictureLoader? = null
            l1@ while (true) {
                val value = reference.get()
                // Another caller may have stored a loader since the first read. It is taken as is,
                // and compareAndSet then replaces it with itself, which ends the loop.
                if (value is PictureLoader) {
                    loader = value
                } else if (created == null) {
                    // Providers are tried in this order: a Provider stored in the reference, then
                    // the application context if it implements Provider, then
                    // DefaultPictureLoaderProvider.INSTANCE.
                    val provider: SharedPictureLoader.Provider? = if (value is SharedPictureLoader.Provider) value else null
                    val newLoader: PictureLoaderImpl
                    if (provider != null) {
                        newLoader = provider.create(context)
                    } else {
                        val applicationContext = context.applicationContext
                        val appProvider: SharedPictureLoader.Provider? = if (applicationContext is SharedPictureLoader.Provider) applicationContext else null
                        newLoader = if (appProvider != null) appProvider.create(context) else DefaultPictureLoaderProvider.INSTANCE.create(context)
                    }
                    loader = newLoader
                    created = loader
                } else {
                    loader = created
                }
                // The inner loop retries compareAndSet while the reference still holds the value
                // read at the top. Once it holds something else, the outer loop reads again. If
                // that new value is a loader, it is used and the loader built here is dropped.
                do {
                    if (reference.compareAndSet(value, loader)) {
                        break@l1
                    }
                } while (reference.get() == value)
            }
        }
        // The icon is loaded through the resolved loader into imageModifier, centred and cropped
        // to fill the frame.
        RemoteImages.asyncImage(icon, title, loader, imageModifier, placeholder, fallback, fallback, center, crop, impl, 3072, 48, 0)
        // The star is hidden only when ten or more favorites exist and this app is not one of
        // them. With favoriteCount 10, a non-favorite app shows no star. A favorite app still
        // shows its yellow star, so it can be removed. At favoriteCount 9, every app shows a star.
        if (favoriteCount >= 10 && !item.favorite) {
            // Each branch opens a group with its own key through Oooo0o0 and closes it with
            // OoooO(false), so the star and no-star forms are kept apart.
            impl.Oooo0o0(430439925)
            impl.OoooO(false)
        } else {
            impl.Oooo0o0(430044954)
            // The star is yellow or gray with a matching description. Its 28dp tap target is
            // aligned to the frame's top end through the box scope and calls onFavoriteClick.
            ImageComposables.image(Painters.painter(if (item.favorite) R.drawable.icon_star_yellow else R.drawable.icon_star_gray, impl, 0),
                if (item.favorite) "Remove favorite" else "Add favorite",
                androidx.compose.foundation.ClickableKt.OooO0O0((boxScope.OooO0O0(emptyModifier, androidx.compose.ui.Alignment.TopEnd)).size(androidx.compose.ui.unit.Dp(28f)), null, onFavoriteClick, 15),
                null, ContentScaling.Presets.fit, 0.0F, impl, 24576, 104)
            impl.OoooO(false)
        }
        // An empty keyed group follows. OoooO(true) then pairs with the OooOoo0 that opened the
        // frame box.
        impl.Oooo0o0(430700821)
        impl.OoooO(false)
        impl.OoooO(true)
        val rawTitle = item.title
        // A null title is shown as an empty string rather than skipped, so the text node is still
        // created for every cell.
        val text = rawTitle ?: ""
        val titleModifier = emptyModifier.fillMaxWidth(1.0F)
        // The title has a 5dp inset on each side, and the shared 6dp gap above it separates it
        // from the frame.
        val textInset = 5f
        Texts.text(text, titleModifier.padding(start = androidx.compose.ui.unit.Dp(textInset), top = androidx.compose.ui.unit.Dp(spacing), end = androidx.compose.ui.unit.Dp(textInset)),
            ColorValue.white, o00O0Oo_2.OooOOO(14), null, null, 0L, null, TextAlignment(3), 0L, 2,
            false, 1, 0, null, null, impl, 24960, 24960, 240616)
        // Closes the outer column opened for the cell.
        impl.OoooO(true)
    } else {
        impl.OooOooo()
    }
    // o000oOoO may return null. Only when it does not is an AppItemRowRestart stored into it,
    // holding the original arguments and the caller's changed value rather than dirty.
    val scope = impl.o000oOoO()
    if (scope != null) {
        scope.OooO0Oo = AppItemRowRestart(item, favoriteCount, onClick, onFavoriteClick, changed)
    }
}

/**
 * Lays out the apps as a vertical grid of AppItemRow cells and adds a scroll effect tied to the
 * query and the list. modifier goes to the grid itself.
 */
fun AppList(list: List<AppItem>, query: String, wide: Boolean, favoriteCount: Int, onAppClick: Function1<AppItem, Unit>, onFavoriteClick: Function1<AppItem, Unit>, modifier: Modifier, composer: Composer, changed: Int) {
    val impl = composer.startRestartGroup(499682483)
    var dirty: Int
    // Unlike AppItemRow, each slot here is computed only when the caller left it zero in changed;
    // a nonzero slot from the caller is taken as given. The slots are: list 6, query 0x30, wide
    // 0x180, constant false 0xc00, favoriteCount 0x6000, onAppClick 0x30000, onFavoriteClick
    // 0x180000 and modifier 0xc00000.
    if ((changed and 6) == 0) {
        dirty = (if (impl.OooOoO0(list)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.Oooo0OO(query)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.OooO00o(wide)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.OooO00o(false)) 2048 else 1024)
    }
    // always is true, so the last term of contentChanged reduces to the onFavoriteClick slot test.
    val always = true
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.OooO0Oo(favoriteCount)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (impl.OooOoO0(onAppClick)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (impl.OooOoO0(onFavoriteClick)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (impl.Oooo0OO(modifier)) 8388608 else 4194304)
    }
    // 0x492493 keeps bit 0 and the low bit of all eight slots. 4793490 is that mask without bit 0,
    // so the body can be skipped only when every slot holds its lower marker and bit 0 is clear.
    if (impl.OooOOo0(dirty and 1, (dirty and 0x492493) != 4793490)) {
        val items = ListCopies.toMutableList(list)
        val gridState = GridStates.rememberGridState(impl)
        val first = ListLookups.firstOrNull(list)
        val firstId = first?.id
        val count = list.size
        // The scroll effect is rebuilt when the query slot reads 32, or when the impl checks on
        // list or gridState return true. Otherwise the remembered instance from OooOo0o is reused.
        val scrollKeysChanged = ((dirty and 0x70) == 32) or impl.OooOoO0(list) or impl.Oooo0OO(gridState)
        var scrollEffect = impl.OooOo0o()
        val empty = Composer.Empty
        if (scrollKeysChanged || scrollEffect == empty) {
            scrollEffect = GridScrollEffect(query, list, gridState, null)
            impl.OooOOo(scrollEffect)
        }
        val block = scrollEffect as Function2<*, *, *>
        val effectScope = Effects.defaultScope
        // The EffectTask is recreated when any of count, query or firstId checks true. For
        // example, a new search that still returns 12 apps but starts with a different id
        // recreates it.
        val queryChanged = impl.Oooo0OO(query) or impl.Oooo0OO(firstId)
        val taskKeysChanged = impl.Oooo0OO(count) or queryChanged
        var task = impl.OooOo0o()
        if (taskKeysChanged || task == empty) {
            task = EffectTask(impl.OoooO0, block)
            impl.OooOOo(task)
        }
        val effectTask = task as EffectTask
        // The grid has 3 fixed columns, or 4 when wide is true.
        val columns = GridColumns.FixedCount(if (wide) 4 else 3)
        val gap = 10f
        // The grid content gets 10dp side gaps and a 16dp top inset, with no bottom padding.
        val contentPadding = androidx.compose.foundation.layout.PaddingValues(start = androidx.compose.ui.unit.Dp(gap), top = androidx.compose.ui.unit.Dp(16f), end = androidx.compose.ui.unit.Dp(gap))
        // The content lambda is rebuilt when items checks true, or when the favoriteCount (16384),
        // constant-false (2048), onAppClick (131072) or onFavoriteClick (1048576) slot reads its
        // higher value. Every cell depends on these values.
        val contentChanged = impl.OooOoO0(items) or ((0xe000 and dirty) == 16384) or ((dirty and 0x1c00) == 2048) or ((0x70000 and dirty) == 131072) or ((0x380000 and dirty) == 1048576 && always)
        var content = impl.OooOo0o()
        if (contentChanged || content == empty) {
            content = AppGridContent(items, favoriteCount, onAppClick, onFavoriteClick)
            impl.OooOOo(content)
        }
        // Only the modifier slot is passed on. dirty shr 18 moves bits 0xc00000 down to 0x30, the
        // slot of verticalGrid's second argument, so 8388608 becomes 32.
        Grids.verticalGrid(columns, modifier, gridState, contentPadding, null, null, null, false, null, content as Function1<*, *>, impl, dirty shr 18 and 0x70, 1008)
    } else {
        impl.OooOooo()
    }
    // The restart object is stored only when a scope exists, and it gets the caller's changed
    // value.
    val scope = impl.o000oOoO()
    if (scope != null) {
        scope.OooO0Oo = AppListRestart(list, query, wide, favoriteCount, onAppClick, onFavoriteClick, modifier, changed)
    }
}

/**
 * Values flow downward from here. The display state chooses the body, wide sets the grid column
 * count, and the callbacks go to the title bar, search bar, connect prompt, overlay and grid.
 */
fun AppsScreen(uiState: AppsUiState, wide: Boolean, favoriteCount: Int, onUpgrade: Function0<Unit>,
    onRefresh: Function0<Unit>, onQueryChange: Function1<String, Unit>, onHideKeyboard: Function0<Unit>, onConnect: Function0<Unit>, onAppClick: Function1<AppItem, Unit>, onFavoriteClick: Function1<AppItem, Unit>, composer: Composer, changed: Int) {
    val impl = composer.startRestartGroup(709426115)
    // Ten parameters do not fit in one int. dirty holds the first nine, from uiState at 2/4 to
    // onAppClick at 268435456/536870912, and dirty1 holds onFavoriteClick in its own first slot.
    // The 0x180 slot is not filled by the checks in this line.
    val dirty = changed or (if (impl.OooOoO0(uiState)) 4 else 2) or (if (impl.OooO00o(wide)) 32 else 16) or (if (impl.OooO0Oo(favoriteCount)) 2048 else 1024) or (if (impl.OooOoO0(onUpgrade)) 16384 else 8192) or (if (impl.OooOoO0(onRefresh)) 131072 else 65536) or (if (impl.OooOoO0(onQueryChange)) 1048576 else 524288) or (if (impl.OooOoO0(onHideKeyboard)) 8388608 else 4194304) or (if (impl.OooOoO0(onConnect)) 67108864 else 33554432) or (if (impl.OooOoO0(onAppClick)) 536870912 else 268435456)
    val dirty1 = if (impl.OooOoO0(onFavoriteClick)) 4 else 2
    // The body is skipped only when dirty, masked by 0x12492493, equals 306783378 and dirty1 holds
    // exactly 2.
    if (impl.OooOOo0(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
        // The focus manager and keyboard controller come from composition locals. They feed the
        // focus effect and the search callbacks.
        val focusManager = impl.consume(UiLocals.focusManager)
        val keyboardController = impl.consume(UiLocals.keyboardController)
        val showUpgrade = uiState.showUpgrade
        // The focus effect is passed to launchedEffect with showUpgrade as its key. The
        // FocusEffect instance itself is rebuilt when uiState or focusManager checks true.
        val showUpgradeKey = showUpgrade
        val focusKeysChanged = impl.OooOoO0(uiState) or impl.OooOoO0(focusManager)
        var focusEffect = impl.OooOo0o()
        val empty = Composer.Empty
        if (focusKeysChanged || focusEffect == empty) {
            focusEffect = FocusEffect(uiState, focusManager, null)
            impl.OooOOo(focusEffect)
        }
        Effects.launchedEffect(impl, showUpgradeKey, focusEffect as Function2<*, *, *>)
        val emptyModifier = Modifier.Companion
        val fillSize = emptyModifier.fillMaxSize(1.0F)
        val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, androidx.compose.ui.Alignment.Start, impl, 0)
        val keyHash = impl.OoooO.hashCode()
        val locals = impl.Oooo0oo()
        val materialized = impl.materializeModifier(fillSize)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        impl.OooOoo0()
        if (impl.OoooO0O) {
            impl.OooOoo(nodeFactory)
        } else {
            impl.OooOOOo()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        Helpers.updateState(impl, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        Helpers.updateState(impl, locals, setLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (impl.OoooO0O || !(impl.OooOo0o() == keyHash)) {
            impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        Helpers.updateState(impl, materialized, setModifier)
        // The rotation animatable starts at 0 and is created only while its slot is Empty, so
        // later passes reuse it. RefreshActionLambda and RotationEffect share this one instance.
        var rotationValue = impl.OooOo0o()
        if (rotationValue == empty) {
            rotationValue = Animations.animatable(0.0F)
            impl.OooOOo(rotationValue)
        }
        val rotation = rotationValue as AnimatedValue
        // RotationEffect is passed to launchedEffect with refreshKey as its key. It is rebuilt
        // when uiState or rotation checks true.
        val refreshKey = uiState.refreshKey
        val rotationKeysChanged = impl.OooOoO0(uiState) or impl.OooOoO0(rotation)
        var rotationEffect = impl.OooOo0o()
        if (rotationKeysChanged || rotationEffect == empty) {
            rotationEffect = RotationEffect(uiState, rotation, null)
            impl.OooOOo(rotationEffect)
        }
        Effects.launchedEffect(impl, refreshKey, rotationEffect as Function2<*, *, *>)
        // The refresh action gets uiState, onRefresh and the shared rotation. The upgrade action
        // gets uiState and onUpgrade. Each is held by ComposableBlocks.remember under its own key.
        TitleBars.titleBar(StringResources.string(R.string.apps_title, impl),
            ComposableBlocks.remember(1416418570, RefreshActionLambda(uiState, onRefresh, 3, rotation), impl),
            ComposableBlocks.remember(-187040312, UpgradeActionLambda(5, uiState, onUpgrade), impl),
            uiState.titleBarState, impl, 3120, 4)
        val listState = AppsViewModel.DisplayState.List
        val displayState = uiState.displayState
        // The search bar appears only in the list display state. Every other state opens an empty
        // keyed group.
        if (displayState == listState) {
            impl.Oooo0o0(-196891802)
            // cancel is rebuilt when the onHideKeyboard slot reads 8388608, or when
            // keyboardController or focusManager checks true. All three are handed to
            // HideKeyboardLambda.
            val cancelKeysChanged = ((dirty and 0x1c00000) == 8388608) or impl.Oooo0OO(keyboardController) or impl.OooOoO0(focusManager)
            var cancel = impl.OooOo0o()
            if (cancelKeysChanged || cancel == empty) {
                cancel = HideKeyboardLambda(keyboardController, onHideKeyboard, 2, focusManager)
                impl.OooOOo(cancel)
            }
            val onCancel = cancel as Function0<Unit>
            // The clear callback depends only on onQueryChange and is rebuilt when that slot reads
            // 1048576.
            val queryCallbackChanged = if ((dirty and 0x380000) == 1048576) 1 else 0
            var clear = impl.OooOo0o()
            if (queryCallbackChanged != 0 || clear == empty) {
                clear = QueryCallbackLambda(8, onQueryChange)
                impl.OooOOo(clear)
            }
            val onClear = clear as Function0<Unit>
            val doneKeysChanged = impl.Oooo0OO(keyboardController) or impl.OooOoO0(focusManager)
            var done = impl.OooOo0o()
            if (doneKeysChanged || done == empty) {
                // The done callback is built from keyboardController and focusManager alone; no
                // caller callback is involved.
                done = ReceiverSupplier(2, keyboardController, focusManager)
                impl.OooOOo(done)
            }
            val onDone = done as Function0<Unit>
            val showCancel = uiState.showCancel
            val showClear = uiState.showClear
            // dirty shr 9 and 0x1c00 moves the onQueryChange slot from 0x380000 down to 0x1c00,
            // SearchBar's fourth slot, so 1048576 becomes 2048. All other SearchBar slots stay
            // zero, so SearchBar checks those itself.
            SearchBar(uiState.query, showCancel, showClear, onQueryChange, onCancel, onClear, onDone, impl, dirty shr 9 and 0x1c00)
            impl.OoooO(false)
        } else {
            impl.Oooo0o0(-196366135)
            impl.OoooO(false)
        }
        // A layout weight must be above zero. With the constant 1.0, the failure branch is not
        // taken.
        if (!(1.0F > 0.0)) {
            Failures.illegalArgument("invalid weight; must be greater than zero")
        }
        // The body box takes all the height left after the title bar and search bar (weight 1 with
        // fill true), the full width, and 8dp of bottom padding.
        val contentModifier = ((LayoutWeightElement(1.0F, true)).fillMaxWidth(1.0F)).padding(bottom = androidx.compose.ui.unit.Dp(8f))
        val boxPolicy = Boxes.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
        val boxKeyHash = impl.OoooO.hashCode()
        val boxLocals = impl.Oooo0oo()
        val boxMaterialized = impl.materializeModifier(contentModifier)
        impl.OooOoo0()
        if (impl.OoooO0O) {
            impl.OooOoo(nodeFactory)
        } else {
            impl.OooOOOo()
        }
        Helpers.updateState(impl, boxPolicy, setMeasurePolicy)
        Helpers.updateState(impl, boxLocals, setLocals)
        if (impl.OoooO0O || !(impl.OooOo0o() == boxKeyHash)) {
            impl.updateRememberedValue(boxKeyHash); impl.apply(boxKeyHash, setKeyHash)
        }
        Helpers.updateState(impl, boxMaterialized, setModifier)
        val boxScope = androidx.compose.foundation.layout.BoxScopeInstance
        val ordinal = displayState.ordinal
        val center = androidx.compose.ui.Alignment.Center
        // The ordinal picks the body. 0 is the connect prompt, 1 the unsupported message, 2 a
        // retry message, 3 the no-apps title and text, and 4 the app grid.
        when (ordinal) {
            0 -> {
                impl.Oooo0o0(-848246659)
                // dirty shr 24 and 0xe brings the onConnect slot down to ConnectPrompt's first
                // slot, so 67108864 becomes 4. ConnectPrompt checks its modifier slot itself.
                ConnectPrompt(onConnect, boxScope.OooO0O0(emptyModifier, center), impl, dirty shr 24 and 0xe)
                impl.OoooO(false)
            }
            1 -> {
                impl.Oooo0o0(-848242467)
                val message = StringResources.string(R.string.channel_unsupported_tv, impl)
                // EmptyState takes changed first and defaults second. defaults 1 marks title as
                // defaulted, so only the message row is shown.
                EmptyState(0, 1, impl, boxScope.OooO0O0(emptyModifier, center), null, message)
                impl.OoooO(false)
            }
            2 -> {
                impl.Oooo0o0(-848235318)
                // This case has the same shape with a fixed message. changed 48 sets both bits of
                // the message slot (0x30), so EmptyState takes that slot as given and does not
                // compare the message.
                EmptyState(48, 1, impl, boxScope.OooO0O0(emptyModifier, center), null, "please try again later")
                impl.OoooO(false)
            }
            3 -> {
                impl.Oooo0o0(-848228757)
                val title = StringResources.string(R.string.no_app, impl)
                val message = StringResources.string(R.string.no_app_info, impl)
                // defaults 0 keeps the title, so both the title row and the message row render.
                EmptyState(0, 0, impl, boxScope.OooO0O0(emptyModifier, center), title, message)
                impl.OoooO(false)
            }
            4 -> {
                impl.Oooo0o0(-848220359)
                val gridModifier = emptyModifier.fillMaxSize(1.0F)
                // The flags are built from dirty. wide and favoriteCount move by shl 3 (2048
                // becomes 16384). onAppClick moves by shr 12 (536870912 becomes 131072), and
                // onFavoriteClick comes from dirty1 by shl 18 (4 becomes 1048576). 0xc00c00 fills
                // the constant-false and modifier slots, so AppList skips those checks. list and
                // query stay zero, so AppList checks them.
                val shifted = dirty shl 3
                AppList(uiState.apps, uiState.query, wide, favoriteCount, onAppClick, onFavoriteClick, gridModifier, impl,
                    shifted and 0xe000 or (shifted and 0x380 or 0xc00c00) or (dirty shr 12 and 0x70000) or (dirty1 shl 18 and 0x380000))
                impl.OoooO(false)
            }
            else -> {
                impl.Oooo0o0(-848248679)
                impl.OoooO(false)
                // Any ordinal outside 0 to 4 closes its group and throws
                // NoWhenBranchMatchedException.
                throw NoWhenBranchMatchedException()
            }
        }
        // When the upgrade state is shown over the list, a full-size clickable empty box is placed
        // as the body box's last child, so it lies over the body. Any tap on it calls
        // onHideKeyboard.
        if (showUpgrade && displayState == listState) {
            impl.Oooo0o0(-524726620)
            Boxes.emptyBox(androidx.compose.foundation.ClickableKt.OooO0O0(emptyModifier.fillMaxSize(1.0F), null, onHideKeyboard, 15), impl, 0)
            impl.OoooO(false)
        } else {
            impl.Oooo0o0(-524635325)
            impl.OoooO(false)
        }
        // Closes the body box. The native ad row below is then added to the outer column, under
        // the body.
        impl.OoooO(true)
        if (uiState.showNativeAd) {
            impl.Oooo0o0(-194901850)
            val adModifier = ((emptyModifier.fillMaxWidth(1.0F)).padding(horizontal = androidx.compose.ui.unit.Dp(16f))).padding(bottom = androidx.compose.ui.unit.Dp(10f))
            // The view factory is created only while its slot is Empty, so the same factory is
            // kept. The update lambda is rebuilt when uiState checks true.
            var factoryValue = impl.OooOo0o()
            if (factoryValue == empty) {
                factoryValue = ViewFactoryLambda(6)
                impl.OooOOo(factoryValue)
            }
            val factory = factoryValue as Function1<*, *>
            val updateChanged = impl.OooOoO0(uiState)
            var updateValue = impl.OooOo0o()
            if (updateChanged || updateValue == empty) {
                updateValue = ViewUpdateLambda(7, uiState)
                impl.OooOOo(updateValue)
            }
            androidx.compose.ui.viewinterop.AndroidView(factory, adModifier, updateValue as Function1<*, *>)
            impl.OoooO(false)
        } else {
            impl.Oooo0o0(-194458519)
            impl.OoooO(false)
        }
        impl.OoooO(true)
    } else {
        impl.OooOooo()
    }
    val scope = impl.o000oOoO()
    if (scope != null) {
        scope.OooO0Oo = AppsScreenRestart(uiState, wide, favoriteCount, onUpgrade, onRefresh, onQueryChange, onHideKeyboard, onConnect, onAppClick, onFavoriteClick, changed)
    }
}

/**
 * Shows a centred column asking for a connection: a 54dp icon, a bold message 13dp below it, and a
 * gradient connect button 21dp below the message that calls onConnect.
 */
fun ConnectPrompt(onConnect: Function0<Unit>, modifier: Modifier, composer: Composer, changed: Int) {
    val impl = composer.startRestartGroup(1570855386)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (impl.OooOoO0(onConnect)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.Oooo0OO(modifier)) 32 else 16)
    }
    // 0x13 covers bit 0 and the low bits of both slots. 18 (2+16) means both slots read unchanged.
    if (impl.OooOOo0(dirty and 1, (dirty and 0x13) != 18)) {
        // The 5dp rounded shape is shared by the button's clip and its border, so the fill and the
        // outline share the same corners.
        val shape = CornerShapes.rounded(5f)
        val padded = modifier.padding(horizontal = androidx.compose.ui.unit.Dp(24f))
        val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
        val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.center, horizontalAlignment, impl, 54)
        val keyHash = impl.OoooO.hashCode()
        val locals = impl.Oooo0oo()
        val materialized = impl.materializeModifier(padded)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        impl.OooOoo0()
        if (impl.OoooO0O) {
            impl.OooOoo(nodeFactory)
        } else {
            impl.OooOOOo()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        Helpers.updateState(impl, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        Helpers.updateState(impl, locals, setLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (impl.OoooO0O || !(impl.OooOo0o() == keyHash)) {
            impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        Helpers.updateState(impl, materialized, setModifier)
        val connectIcon = Painters.painter(R.drawable.icon_connect, impl, 0)
        val emptyModifier = Modifier.Companion
        ImageComposables.image(connectIcon, null, emptyModifier.size(androidx.compose.ui.unit.Dp(54f)), null, null, 0.0F, impl, 432, 120)
        val message = StringResources.string(R.string.please_connect_your_lg, impl)
        val messageModifier = emptyModifier.padding(top = androidx.compose.ui.unit.Dp(13f))
        val textColor = ColorValue.white
        Texts.text(message, messageModifier, textColor, o00O0Oo_2.OooOOO(16), FontWeights.bold, null, 0L, null,
            TextAlignment(3), 0L, 0, false, 0, 0, null, null, impl, 1597872, 0, 261032)
        val buttonShape = Clipping.clip(emptyModifier.padding(top = androidx.compose.ui.unit.Dp(21f)), shape)
        val backgroundColors = arrayOfNulls<ColorValue>(2)
        val backgroundStart = dramerex.OooO0oo_2.OooO0Oo(4290254406L)
        backgroundColors[0] = ColorValue(backgroundStart)
        val backgroundEnd = dramerex.OooO0oo_2.OooO0Oo(4287431725L)
        backgroundColors[1] = ColorValue(backgroundEnd)
        // The button fill is a two-colour gradient brush drawn inside the clipped rounded shape. A
        // 1dp two-colour gradient border follows, and then onConnect is attached with 37dp by 16dp
        // padding around the label.
        val buttonBackground = androidx.compose.foundation.BackgroundKt.OooO00o(buttonShape, Brushes.Builders.gradient(ListHelpers.listOf(backgroundColors)), null, 6)
        val borderColors = arrayOfNulls<ColorValue>(2)
        val borderStart = dramerex.OooO0oo_2.OooO0OO(2026356928)
        borderColors[0] = ColorValue(borderStart)
        val borderEnd = dramerex.OooO0oo_2.OooO0OO(1253814962)
        borderColors[1] = ColorValue(borderEnd)
        val buttonModifier = androidx.compose.foundation.ClickableKt.OooO0O0(Borders.border(buttonBackground, 1f, Brushes.Builders.gradient(ListHelpers.listOf(borderColors)), shape), null, onConnect, 15).padding(horizontal = androidx.compose.ui.unit.Dp(37f), vertical = androidx.compose.ui.unit.Dp(16f))
        // The button box centres its label.
        val boxPolicy = Boxes.boxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
        val boxKeyHash = impl.OoooO.hashCode()
        val boxLocals = impl.Oooo0oo()
        val boxMaterialized = impl.materializeModifier(buttonModifier)
        impl.OooOoo0()
        if (impl.OoooO0O) {
            impl.OooOoo(nodeFactory)
        } else {
            impl.OooOOOo()
        }
        Helpers.updateState(impl, boxPolicy, setMeasurePolicy)
        Helpers.updateState(impl, boxLocals, setLocals)
        if (impl.OoooO0O || !(impl.OooOo0o() == boxKeyHash)) {
            impl.updateRememberedValue(boxKeyHash); impl.apply(boxKeyHash, setKeyHash)
        }
        Helpers.updateState(impl, boxMaterialized, setModifier)
        Texts.text(StringResources.string(R.string.connect, impl), null, textColor, o00O0Oo_2.OooOOO(16),
            FontWeights.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 1597824, 0, 262058)
        // The first OoooO(true) closes the button box and the second closes the column.
        impl.OoooO(true)
        impl.OoooO(true)
    } else {
        impl.OooOooo()
    }
    val scope = impl.o000oOoO()
    if (scope != null) {
        scope.OooO0Oo = ConnectPromptRestart(onConnect, modifier, changed)
    }
}

/**
 * A search row holds a weighted 40dp field, then a clear icon or a spacer of the same size, then
 * an optional cancel label. The field keeps no text of its own: query comes from the caller and
 * edits go out through onQueryChange.
 */
fun SearchBar(query: String, showCancel: Boolean, showClear: Boolean, onQueryChange: Function1<String, Unit>, onCancel: Function0<Unit>, onClear: Function0<Unit>, onDone: Function0<Unit>, composer: Composer, changed: Int) {
    val impl = composer.startRestartGroup(-1600666848)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (impl.Oooo0OO(query)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.OooO00o(showCancel)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.OooO00o(showClear)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.OooOoO0(onQueryChange)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.OooOoO0(onCancel)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (impl.OooOoO0(onClear)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (impl.OooOoO0(onDone)) 1048576 else 524288)
    }
    // 0x92493 covers bit 0 and the low bits of all seven slots. 599186 means every slot holds its
    // lower marker.
    if (impl.OooOOo0(dirty and 1, (0x92493 and dirty) != 599186)) {
        val emptyModifier = Modifier.Companion
        val fillWidth = emptyModifier.fillMaxWidth(1.0F)
        val edge = 16f
        val inset = 10f
        // The row has 16dp side padding and a 10dp top inset, with no bottom padding.
        val rowModifier = fillWidth.padding(start = androidx.compose.ui.unit.Dp(edge), top = androidx.compose.ui.unit.Dp(inset), end = androidx.compose.ui.unit.Dp(edge))
        val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        val arrangement = Arrangements.start
        val rowPolicy = RowLayout.rowMeasurePolicy(arrangement, verticalAlignment, impl, 48)
        val keyHash = impl.OoooO.hashCode()
        val locals = impl.Oooo0oo()
        val materialized = impl.materializeModifier(rowModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        impl.OooOoo0()
        if (impl.OoooO0O) {
            impl.OooOoo(nodeFactory)
        } else {
            impl.OooOOOo()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        Helpers.updateState(impl, rowPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        Helpers.updateState(impl, locals, setLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (impl.OoooO0O || !(impl.OooOo0o() == keyHash)) {
            impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        Helpers.updateState(impl, materialized, setModifier)
        val weight = 1.0F
        if (!(1.0F > 0.0)) {
            Failures.illegalArgument("invalid weight; must be greater than zero")
        }
        // The field takes the row width left after the clear slot and the cancel label, and is
        // 40dp tall. It is clipped to 10dp corners before its background is drawn, so the
        // background shows the rounding.
        val fieldBackground = Clipping.clip((LayoutWeightElement(if (1.0F > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)).height(androidx.compose.ui.unit.Dp(40f)), CornerShapes.rounded(inset)).background(dramerex.OooO0oo_2.OooO0OO(452984831), BasicShapes.rectangle)
        val gap = 8f
        val fieldModifier = fieldBackground.padding(start = androidx.compose.ui.unit.Dp(edge), end = androidx.compose.ui.unit.Dp(gap))
        val fieldRowPolicy = RowLayout.rowMeasurePolicy(arrangement, verticalAlignment, impl, 48)
        val fieldKeyHash = impl.OoooO.hashCode()
        val fieldLocals = impl.Oooo0oo()
        val fieldMaterialized = impl.materializeModifier(fieldModifier)
        impl.OooOoo0()
        if (impl.OoooO0O) {
            impl.OooOoo(nodeFactory)
        } else {
            impl.OooOOOo()
        }
        Helpers.updateState(impl, fieldRowPolicy, setMeasurePolicy)
        Helpers.updateState(impl, fieldLocals, setLocals)
        if (impl.OoooO0O || !(impl.OooOo0o() == fieldKeyHash)) {
            impl.updateRememberedValue(fieldKeyHash); impl.apply(fieldKeyHash, setKeyHash)
        }
        Helpers.updateState(impl, fieldMaterialized, setModifier)
        ImageComposables.image(Painters.painter(R.drawable.icon_edit_search, impl, 0), null,
            emptyModifier.size(androidx.compose.ui.unit.Dp(18f)), null, null, 0.0F, impl, 432, 120)
        // An 8dp gap separates the search icon from the input area.
        Spacers.spacer(impl, emptyModifier.width(androidx.compose.ui.unit.Dp(gap)))
        if (!(1.0F > 0.0)) {
            Failures.illegalArgument("invalid weight; must be greater than zero")
        }
        // This inner box takes the rest of the field's width. The placeholder and the text field
        // are both its children with CenterStart alignment, so the placeholder sits where the
        // typed text will appear.
        val element = LayoutWeightElement(if (1.0F > Float.MAX_VALUE) Float.MAX_VALUE else 1.0F, true)
        val boxPolicy = Boxes.boxMeasurePolicy(androidx.compose.ui.Alignment.CenterStart, false)
        val boxKeyHash = impl.OoooO.hashCode()
        val boxLocals = impl.Oooo0oo()
        val boxMaterialized = impl.materializeModifier(element)
        impl.OooOoo0()
        if (impl.OoooO0O) {
            impl.OooOoo(nodeFactory)
        } else {
            impl.OooOOOo()
        }
        Helpers.updateState(impl, boxPolicy, setMeasurePolicy)
        Helpers.updateState(impl, boxLocals, setLocals)
        if (impl.OoooO0O || !(impl.OooOo0o() == boxKeyHash)) {
            impl.updateRememberedValue(boxKeyHash); impl.apply(boxKeyHash, setKeyHash)
        }
        Helpers.updateState(impl, boxMaterialized, setModifier)
        // The placeholder renders only while query is empty. The other branch opens an empty keyed
        // group.
        if (query.length == 0) {
            impl.Oooo0o0(810942532)
            Texts.text(StringResources.string(R.string.search, impl), null,
                dramerex.OooO0oo_2.OooO0OO(1308622847), o00O0Oo_2.OooOOO(16), null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, impl, 24960, 0, 262122)
        } else {
            impl.Oooo0o0(-630506480)
        }
        impl.OoooO(false)
        val textFieldModifier = emptyModifier.fillMaxWidth(1.0F)
        val textColor = ColorValue.white
        val textStyle = TextAppearance(textColor, o00O0Oo_2.OooOOO(16), null, 0L, 0, 0L, null, null, 16777212)
        val inputOptions = InputOptions(119)
        // keyAction wraps onDone and is rebuilt only when the onDone slot reads 1048576.
        val doneChanged = if ((dirty and 0x380000) == 1048576) 1 else 0
        var keyAction = impl.OooOo0o()
        if (doneChanged != 0 || keyAction == Composer.Empty) {
            keyAction = KeyActionLambda(6, onDone)
            impl.OooOOo(keyAction)
        }
        val onKeyAction = keyAction as Function1<*, *>
        // The query slot is kept as is (dirty and 0xe). onQueryChange moves from 0xc00 to the
        // second slot by shr 6, so 2048 becomes 32. The constant 0x61b0180 is ORed in for the
        // remaining arguments.
        TextInputs.textField(query, onQueryChange, textFieldModifier, false, textStyle, inputOptions, KeyActions(62, onKeyAction), true, 0, 0, null, null,
            null, null, impl, dirty and 0xe or 0x61b0180 or (dirty shr 6 and 0x70))
        impl.OoooO(true)
        // When the clear icon is hidden, a 20dp spacer takes the same width as the 20dp icon. The
        // field width therefore stays fixed as the clear icon appears and disappears.
        if (showClear) {
            impl.Oooo0o0(944397176)
            ImageComposables.image(Painters.painter(R.drawable.icon_delete, impl, 0), "Clear search",
                androidx.compose.foundation.ClickableKt.OooO0O0(emptyModifier.size(androidx.compose.ui.unit.Dp(20f)), null, onClear, 15), null, null, 0.0F, impl, 48, 120)
            impl.OoooO(false)
        } else {
            impl.Oooo0o0(1138847829)
            Spacers.spacer(impl, emptyModifier.width(androidx.compose.ui.unit.Dp(20f)))
            impl.OoooO(false)
        }
        impl.OoooO(true)
        // The cancel label sits 8dp after the field and calls onCancel.
        if (showCancel) {
            impl.Oooo0o0(-2128849025)
            Texts.text(StringResources.string(R.string.cancel, impl),
                androidx.compose.foundation.ClickableKt.OooO0O0(emptyModifier.padding(start = androidx.compose.ui.unit.Dp(gap)), null, onCancel, 15),
                textColor, o00O0Oo_2.OooOOO(16), null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, impl, 24960, 24576, 245736)
            impl.OoooO(false)
        } else {
            impl.Oooo0o0(-2128596282)
            impl.OoooO(false)
        }
        impl.OoooO(true)
    } else {
        impl.OooOooo()
    }
    val scope = impl.o000oOoO()
    if (scope != null) {
        scope.OooO0Oo = SearchBarRestart(query, showCancel, showClear, onQueryChange, onCancel, onClear, onDone, changed)
    }
}

/**
 * Shows a centred block with a 54dp no-app icon, an optional bold title and a message. Parameter
 * order puts changed and defaults first; bit 0 of defaults marks title as defaulted.
 */
fun EmptyState(changed: Int, defaults: Int, composer: Composer, modifier: Modifier, title: String?, message: String) {
    val impl = composer.startRestartGroup(322499470)
    val titleDefault = defaults and 1
    var dirty: Int
    var currentTitle: String?
    if (titleDefault != 0) {
        dirty = changed or 6
        currentTitle = title
    } else {
        currentTitle = title
        dirty = changed or (if (impl.Oooo0OO(title)) 4 else 2)
    }
    // The message slot is checked only when changed leaves it zero. The modifier is always checked
    // and adds 256 or 128.
    val flags = ((if ((changed and 0x30) == 0) dirty or (if (impl.Oooo0OO(message)) 32 else 16) else dirty)) or (if (impl.Oooo0OO(modifier)) 256 else 128)
    // 0x93 covers bit 0 and the three slots' low bits. 146 is 2+16+128, which means every slot
    // reads unchanged.
    if (impl.OooOOo0(flags and 1, (flags and 0x93) != 146)) {
        if (titleDefault != 0) {
            currentTitle = null
        }
        val padded = modifier.padding(horizontal = androidx.compose.ui.unit.Dp(47f))
        val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
        val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.center, horizontalAlignment, impl, 54)
        val keyHash = impl.OoooO.hashCode()
        val locals = impl.Oooo0oo()
        val materialized = impl.materializeModifier(padded)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        impl.OooOoo0()
        if (impl.OoooO0O) {
            impl.OooOoo(nodeFactory)
        } else {
            impl.OooOOOo()
        }
        // Here the node properties are written through Updater.set rather than
        // Helpers.updateState, in the same order as elsewhere.
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (impl.OoooO0O || !(impl.OooOo0o() == keyHash)) {
            impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
        val noAppIcon = Painters.painter(R.drawable.icon_no_app, impl, 0)
        val emptyModifier = Modifier.Companion
        ImageComposables.image(noAppIcon, null, emptyModifier.size(androidx.compose.ui.unit.Dp(54f)), null, null, 0.0F, impl, 432, 120)
        // With a title, the message sits 8dp under it. Without one, the message takes the 18dp gap
        // directly under the icon.
        if (currentTitle != null) {
            impl.Oooo0o0(-1537256183)
            Texts.text(currentTitle,
                emptyModifier.padding(top = androidx.compose.ui.unit.Dp(18f)),
                ColorValue.white, o00O0Oo_2.OooOOO(16), FontWeights.bold, null, 0L, null,
                TextAlignment(3), 0L, 0, false, 0, 0, null, null, impl, flags and 0xe or 0x1861b0, 0, 261032)
            // flags shr 3 and 0xe moves the message slot from 0x30 to the first slot of
            // Texts.text, so 32 becomes 4.
            Texts.text(message,
                emptyModifier.padding(top = androidx.compose.ui.unit.Dp(8f)),
                dramerex.OooO0oo_2.OooO0OO(1308622847), o00O0Oo_2.OooOOO(14), null, null, 0L, null,
                TextAlignment(3), 0L, 0, false, 0, 0, null, null, impl, flags shr 3 and 0xe or 0x61b0, 0, 261096)
            impl.OoooO(false)
        } else {
            impl.Oooo0o0(-1536979942)
            Texts.text(message,
                emptyModifier.padding(top = androidx.compose.ui.unit.Dp(18f)),
                dramerex.OooO0oo_2.OooO0OO(1308622847), o00O0Oo_2.OooOOO(14), null, null, 0L, null,
                TextAlignment(3), 0L, 0, false, 0, 0, null, null, impl, flags shr 3 and 0xe or 0x61b0, 0, 261096)
            impl.OoooO(false)
        }
        impl.OoooO(true)
    } else {
        impl.OooOooo()
    }
    val scope = impl.o000oOoO()
    if (scope != null) {
        // The restart object stores currentTitle. That value is null whenever the default flag was
        // set and the body ran.
        scope.OooO0Oo = EmptyStateRestart(changed, defaults, modifier, currentTitle, message)
    }
}
