/*
 * Implements a three-way callback picked by kind, reading its inputs from three untyped slots that
 * each kind casts differently. Kind 0 is one scroll step: it signs and converts a float delta,
 * scrolls through a ScrollAnimation, and cancels a Job when less was consumed than requested. Kind
 * 1 walks TextContextMenuData components in order and turns items, remote actions and dividers
 * into MenuEntryRegistry entries. Any other kind fills a TextContextMenuState with cut, copy,
 * paste, select-all and autofill items, each gated on the text field's selection, editability or
 * clipboard, and places them between two dividers.
 */
package app.cast.dispatch;

import android.app.RemoteAction;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.textclassifier.TextClassification;

import java.util.List;

import autofill.ShareAction;
import kotlin.Unit;
import clipboard.ClipState;
import composables.ActionRunnerHolder;
import contextmenu.ActionAdapters.CallbackAdapter;
import contextmenu.ActionAdapters.ItemAdapter;
import contextmenu.IconAdapter;
import contextmenu.ItemClickAction;
import contextmenu.RemoteActionIconAdapter;
import contextmenu.RemoteActionLabelAdapter;
import contextmenu.StopModAdapter;
import coroutines.CoroutineScope;
import coroutines.Job;
import kotlin.jvm.functions.Function1;
import app.remote.compose.MenuEntryRegistry;
import app.remote.compose.MenuStyles;
import menulist.MenuItemList;
import text.contextmenu.state.TextContextMenuState;
import selection.SelectAllLambda;
import snapshot.SnapshotState;
import text.ActionLambda;
import text.LambdaHolder;
import text.TextActionType;
import app.callbacks.ActionRunner;
import textfield.CopyAction;
import textfield.CutAction;
import textfield.PasteAction;
import textfield.TextActionState;
import app.service.TextContextMenuComponent;
import app.service.TextContextMenuData;
import textmenu.TextContextMenuDivider;
import app.service.TextContextMenuItem;
import textmenu.TextContextMenuKeys;
import app.service.TextContextMenuRemoteActionItem;
import textmenu.TextContextMenuSession;
import textrange.TextRanges;
import ui.Log;
import ui.SelectAllAction;

public final class ActionHandler implements Function1 {

    /**
     * Kind 0 casts this to DeviceInfo, kind 1 to TextContextMenuData, and any other kind to
     * TextActionState.
     */
    public final Object first;

    /**
     * Kind 0 casts this to Job, kind 1 to Context (null suppresses remote-action entries), and any
     * other kind to CoroutineScope.
     */
    public final Object second;

    /**
     * Kind 0 casts this to ScrollAnimation, kind 1 to TextContextMenuSession, and any other kind
     * to Context.
     */
    public final Object third;

    /**
     * Values 0 and 1 have their own branches; every other value takes the text-field menu branch.
     */
    public final int kind;

    /**
     * Always builds a kind-0 handler, storing its arguments in the slots case 0 casts: device info
     * first, job second, animation third.
     */
    public ActionHandler(DeviceInfo deviceInfo, ScrollSmoothing scrollSmoothing, Job job, ScrollAnimation scrollAnimation) {
        this.kind = 0;
        this.first = deviceInfo;
        this.second = job;
        this.third = scrollAnimation;
    }

    /**
     * The slot objects must match the casts of the chosen kind, or invoke fails with a
     * ClassCastException.
     */
    public ActionHandler(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        Object thirdArg = this.third;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (this.kind) {
            case 0:
                {
                    // The argument must be a Float; it is the requested scroll amount in the
                    // caller's sign convention.
                    float floatValue = ((Float) obj).floatValue();
                    DeviceInfo deviceInfo = (DeviceInfo) firstArg;
                    // The sign is +1 when reverseDirection is set and -1 otherwise, so a request
                    // of 10 becomes a delta of -10 when not reversed.
                    float f = deviceInfo.reverseDirection ? 1.0f : -1.0f;
                    float delta = f * floatValue;
                    ScrollController scrollController = deviceInfo.scrollController;
                    // The float delta is converted to the controller's offset form and passed
                    // through its reverse step before it reaches the animation.
                    long offset = scrollController.reverseIfNeeded(scrollController.toOffset(delta));
                    // The amount scrollBy actually used goes back through the same reverse and
                    // conversion and is multiplied by the same sign, so it can be compared with
                    // the original request.
                    float consumed = scrollController.toFloat(scrollController.reverseIfNeeded(((ScrollAnimation) thirdArg).scrollBy(offset))) * f;
                    // Only magnitudes are compared: with a request of 10 and 4 consumed, the job
                    // is cancelled with a message holding both numbers; a full 10 leaves it
                    // running.
                    if (Math.abs(consumed) < Math.abs(floatValue)) {
                        Log.cancel((Job) secondArg, "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + floatValue + ")");
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The argument is the registry that collects the built entries.
                    MenuEntryRegistry menuEntryRegistry = (MenuEntryRegistry) obj;
                    List components = ((TextContextMenuData) firstArg).components;
                    int size = components.size();
                    // Components are handled in list order, so menu order follows the data; types
                    // other than the three checked here add nothing.
                    for (int index = 0; index < size; index++) {
                        TextContextMenuComponent textContextMenuComponent = (TextContextMenuComponent) components.get(index);
                        if (textContextMenuComponent instanceof TextContextMenuItem) {
                            TextContextMenuItem textContextMenuItem = (TextContextMenuItem) textContextMenuComponent;
                            ItemAdapter itemAdapter = new ItemAdapter(textContextMenuItem);
                            ActionRunnerHolder iconHolder;
                            // A leadingIcon of 0 means the entry gets no icon holder.
                            if (textContextMenuItem.leadingIcon == 0) {
                                iconHolder = null;
                            } else {
                                iconHolder = new ActionRunnerHolder(-1930700965, new CallbackAdapter(textContextMenuItem), true);
                            }
                            // The click action carries both the item and the session.
                            MenuEntryRegistry.addEntry(menuEntryRegistry, itemAdapter, iconHolder, new ItemClickAction(0, textContextMenuItem, (TextContextMenuSession) thirdArg), 6);
                        } else if (textContextMenuComponent instanceof TextContextMenuRemoteActionItem) {
                            // Below API 28 remote-action items are dropped from the menu.
                            if (Build.VERSION.SDK_INT >= 28) {
                                TextContextMenuRemoteActionItem remoteActionItem = (TextContextMenuRemoteActionItem) textContextMenuComponent;
                                Context context = (Context) secondArg;
                                if (context != null) {
                                    int actionIndex = remoteActionItem.actionIndex;
                                    TextClassification textClassification = remoteActionItem.textClassification;
                                    // A negative actionIndex means no single RemoteAction was
                                    // chosen.
                                    if (actionIndex < 0) {
                                        // No specific action: use the classification's own label, icon and intent
                                        StopModAdapter stopModAdapter = new StopModAdapter(textClassification);
                                        Drawable icon = textClassification.getIcon();
                                        ActionRunnerHolder iconHolder = icon == null ? null : new ActionRunnerHolder(-1123224187, new IconAdapter(icon), true);
                                        // ActionRunner kind 1 receives the context together with
                                        // the classification.
                                        MenuEntryRegistry.addEntry(menuEntryRegistry, stopModAdapter, iconHolder, new ActionRunner(1, context, textClassification), 6);
                                    } else {
                                        // A non-negative actionIndex must lie within getActions(),
                                        // or List.get throws.
                                        RemoteAction action = textClassification.getActions().get(actionIndex);
                                        boolean isFirstAction = actionIndex == 0;
                                        RemoteActionLabelAdapter labelAdapter = new RemoteActionLabelAdapter(action);
                                        ActionRunnerHolder iconHolder;
                                        // The first action always shows its icon
                                        if (!isFirstAction && !action.shouldShowIcon()) {
                                            iconHolder = null;
                                        } else {
                                            iconHolder = new ActionRunnerHolder(-1261173016, new RemoteActionIconAdapter(action), true);
                                        }
                                        MenuEntryRegistry.addEntry(menuEntryRegistry, labelAdapter, iconHolder, new ActionLambda(1, action), 6);
                                    }
                                }
                            }
                        } else if (textContextMenuComponent instanceof TextContextMenuDivider) {
                            // Dividers add the shared SEPARATOR straight onto the entries list
                            // rather than going through addEntry.
                            ActionRunnerHolder separator = MenuStyles.SEPARATOR;
                            menuEntryRegistry.entries.add(separator);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The argument is the menu state whose items list receives the entries.
                    TextContextMenuState textContextMenuState = (TextContextMenuState) obj;
                    TextContextMenuDivider divider = TextContextMenuDivider.DIVIDER;
                    // The same divider object is appended again at the end, so the action items
                    // sit between two dividers even when no item qualifies.
                    textContextMenuState.items.add(divider);
                    TextActionType autofill = TextActionType.Autofill;
                    TextActionState textActionState = (TextActionState) firstArg;
                    // Cut needs a non-empty selection and an editable field; because of the &&,
                    // editability is read only when the selection is non-empty.
                    boolean canCut = !TextRanges.isCollapsed(textActionState.getTextFieldValue().selection)
                            && ((Boolean) ((SnapshotState) textActionState.editable).getValue()).booleanValue();
                    CutAction cutAction = new CutAction(textActionState, null);
                    CoroutineScope scope = (CoroutineScope) secondArg;
                    // The callback is built whether or not the item is added; it pairs the scope
                    // with the cut action and is wrapped by DispatchLambda kind 4.
                    LambdaHolder cutLauncher = new LambdaHolder(scope, cutAction);
                    Context context = (Context) thirdArg;
                    Resources resources = context.getResources();
                    DispatchLambda onCut = new DispatchLambda(4, cutLauncher, null);
                    MenuItemList<TextContextMenuComponent> itemList = textContextMenuState.items;
                    if (canCut) {
                        Object cutKey = TextContextMenuKeys.CUT;
                        // The label comes from the platform string and the icon from the theme
                        // attribute for the cut drawable.
                        String label = resources.getString(android.R.string.cut);
                        itemList.add(new TextContextMenuItem(cutKey, label, android.R.attr.actionModeCutDrawable, onCut));
                    }
                    TextActionType autofill2 = TextActionType.Autofill;
                    // Copy only needs a non-empty selection, so a read-only field still offers it.
                    boolean collapsed = TextRanges.isCollapsed(textActionState.getTextFieldValue().selection);
                    CopyAction copyAction = new CopyAction(textActionState, null);
                    LambdaHolder copyLauncher = new LambdaHolder(scope, copyAction);
                    Resources resources1 = context.getResources();
                    DispatchLambda onCopy = new DispatchLambda(4, copyLauncher, null);
                    if (!collapsed) {
                        Object copyKey = TextContextMenuKeys.COPY;
                        String label = resources1.getString(android.R.string.copy);
                        itemList.add(new TextContextMenuItem(copyKey, label, android.R.attr.actionModeCopyDrawable, onCopy));
                    }
                    TextActionType autofill3 = TextActionType.Autofill;
                    ClipState clipState;
                    boolean canPaste;
                    // Paste needs an editable field, a non-null clip entry, and a clip description
                    // with a text MIME type; the clip entry is read only when the field is
                    // editable.
                    if (((Boolean) ((SnapshotState) textActionState.editable).getValue()).booleanValue()
                            && (clipState = (ClipState) ((SnapshotState) textActionState.clipEntry).getValue()) != null
                            && clipState.clipData.getDescription().hasMimeType("text/*")) {
                        canPaste = true;
                    } else {
                        canPaste = false;
                    }
                    PasteAction pasteAction = new PasteAction(textActionState, null);
                    LambdaHolder pasteLauncher = new LambdaHolder(scope, pasteAction);
                    Resources resources2 = context.getResources();
                    DispatchLambda onPaste = new DispatchLambda(4, pasteLauncher, null);
                    if (canPaste) {
                        Object pasteKey = TextContextMenuKeys.PASTE;
                        String label = resources2.getString(android.R.string.paste);
                        itemList.add(new TextContextMenuItem(pasteKey, label, android.R.attr.actionModePasteDrawable, onPaste));
                    }
                    TextActionType autofill4 = TextActionType.Autofill;
                    // Select all is offered when the selection length differs from the text
                    // length: for "hello" a 0..5 selection (length 5) hides it and a 1..3
                    // selection (length 2) shows it.
                    boolean canSelectAll = TextRanges.getLength(textActionState.getTextFieldValue().selection)
                            != textActionState.getTextFieldValue().annotatedString.text.length();
                    SelectAllAction selectAllAction = new SelectAllAction(3, textActionState);
                    SelectAllLambda selectAllLambda = new SelectAllLambda(3, textActionState);
                    Resources resources3 = context.getResources();
                    // Unlike the other items, this callback combines two objects built over the
                    // same state.
                    DispatchLambda onSelectAll = new DispatchLambda(4, selectAllLambda, selectAllAction);
                    if (canSelectAll) {
                        Object selectAllKey = TextContextMenuKeys.SELECT_ALL;
                        String label = resources3.getString(android.R.string.selectAll);
                        itemList.add(new TextContextMenuItem(selectAllKey, label, android.R.attr.actionModeSelectAllDrawable, onSelectAll));
                    }
                    // The autofill item is considered only on API 26 and higher.
                    if (Build.VERSION.SDK_INT >= 26) {
                        TextActionType autofillType = TextActionType.Autofill;
                        // Autofill needs an editable field and a collapsed selection, the reverse
                        // of the selection rule for cut and copy.
                        boolean canAutofill = ((Boolean) ((SnapshotState) textActionState.editable).getValue()).booleanValue()
                                && TextRanges.isCollapsed(textActionState.getTextFieldValue().selection);
                        ShareAction shareAction = new ShareAction(5, textActionState);
                        Resources resources4 = context.getResources();
                        DispatchLambda onAutofill = new DispatchLambda(4, shareAction, null);
                        if (canAutofill) {
                            // Key, title and icon all come from the Autofill entry of
                            // TextActionType.
                            Object autofillKey = autofillType.key;
                            String label = resources4.getString(autofillType.titleResId);
                            itemList.add(new TextContextMenuItem(autofillKey, label, autofillType.iconAttr, onAutofill));
                        }
                    }
                    // The closing divider is appended whatever items were added before it.
                    itemList.add(divider);
                    return Unit.INSTANCE;
                }
        }
    }
}
